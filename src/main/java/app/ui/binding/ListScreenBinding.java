/*
 * Holds typed references to the views of the listScreenLayout layout, whose root is a
 * ConstraintLayout. inflate builds the tree and delegates to bind. bind finds seven children by id
 * in field order, throws a NullPointerException naming the first id that is absent, and passes the
 * results to the private constructor. content, panel and the rest are all descendants found by
 * lookup, so none of them is the root under another name. All fields are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class ListScreenBinding {
  private final ConstraintLayout rootView;

  public final TextView title;

  public final View divider;

  public final ConstraintLayout content;

  public final ImageView image;

  public final RecyclerView list;

  public final CircularRevealLinearLayout panel;

  public final MaterialTextView label;

  /**
   * Private, so every instance comes from bind with all views already checked for null.
   */
  private ListScreenBinding(final ConstraintLayout rootView,
      final TextView title, final View divider,
      final ConstraintLayout content, final ImageView image,
      final RecyclerView list, final CircularRevealLinearLayout panel,
      final MaterialTextView label) {
    this.rootView = rootView;
    this.title = title;
    this.divider = divider;
    this.content = content;
    this.image = image;
    this.list = list;
    this.panel = panel;
    this.label = label;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListScreenBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added after inflation, so parent must be non-null;
   * when it is false, a non-null parent still supplies layout params.
   */
  public static ListScreenBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.listScreenLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in a fixed order, so a layout missing both heading and label reports heading,
   * since it is checked first.
   */
  public static ListScreenBinding bind(final View rootView) {
    int viewId;
    // The title field is filled from R.id.heading, so the layout id and the field name differ.
    viewId = R.id.heading;
    final TextView title = (TextView) ViewBindings.findChildViewById(rootView, viewId);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.divider;
    // divider is kept as a plain View with no cast, so any view type with this id is accepted.
    final View divider = ViewBindings.findChildViewById(rootView, viewId);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.content;
    final ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.image;
    final ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.recyclerView;
    final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.panel;
    final CircularRevealLinearLayout panel = (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, viewId);
    if (panel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.label;
    final MaterialTextView label = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
    // child lookup has already passed.
    return new ListScreenBinding((ConstraintLayout) rootView, title, divider, content, image, list,
        panel, label);
  }

}
