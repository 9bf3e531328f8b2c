/*
 * Holds typed references to an image, a RecyclerView, a panel and a label inside the
 * recyclerPanel2Layout layout, whose root is a ConstraintLayout. inflate builds the tree and
 * delegates to bind. bind finds the four children by id, throws a NullPointerException naming the
 * first one missing, and passes them to the private constructor. Fields are final and never null
 * after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class RecyclerPanelBinding2 {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final RecyclerView recyclerView;

  public final CircularRevealLinearLayout panel;

  public final MaterialTextView label;

  private RecyclerPanelBinding2(final ConstraintLayout rootView,
      final ImageView image, final RecyclerView recyclerView,
      final CircularRevealLinearLayout panel, final MaterialTextView label) {
    this.rootView = rootView;
    this.image = image;
    this.recyclerView = recyclerView;
    this.panel = panel;
    this.label = label;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so no parent-derived layout params are applied.
   */
  public static RecyclerPanelBinding2 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, which requires a non-null
   * parent.
   */
  public static RecyclerPanelBinding2 inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.recyclerPanel2Layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order sets which id is named when several are absent: image is checked first, label
   * last.
   */
  public static RecyclerPanelBinding2 bind(final View rootView) {
    int viewId;
    viewId = R.id.image;
    final ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.recyclerView;
    final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // Here panel is a child found by id, not the root; a layout that puts R.id.panel on the root
    // fails, because ViewBindings.findChildViewById does not return the root itself.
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

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new RecyclerPanelBinding2((ConstraintLayout) rootView, image, recyclerView, panel,
        label);
  }

}
