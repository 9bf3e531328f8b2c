/*
 * Holds typed references to the views of the editor_screen layout. The inflate overloads create
 * the layout and hand its root to bind. bind fetches each required child in a fixed order, casts
 * it to its declared type and passes them all to the private constructor. A missing child stops
 * the lookups and raises a NullPointerException naming that ID, so a constructed binding has every
 * field non-null. The root must be a CoordinatorLayout; getRoot returns it, and it is also stored
 * as coordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;
import org.lantavel.photokeyboard.inputmethod.ui.view.QkEditText;

public final class EditorScreenBinding {
  private final CoordinatorLayout rootView;

  public final AdsView adsView;

  public final TextView titleText;

  public final ImageButton closeButton;

  public final LinearLayout toolbar;

  public final ImageView iconFirst;

  public final ImageView iconSecond;

  public final ImageView iconThird;

  public final CircularRevealLinearLayout panel;

  public final CoordinatorLayout coordinatorLayout;

  public final QkEditText inputField;

  public final RecyclerView listView;

  private EditorScreenBinding(CoordinatorLayout rootView, AdsView adsView, TextView titleText,
      ImageButton closeButton, LinearLayout toolbar, ImageView iconFirst, ImageView iconSecond,
      ImageView iconThird, CircularRevealLinearLayout panel, CoordinatorLayout coordinatorLayout,
      QkEditText inputField, RecyclerView listView) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.toolbar = toolbar;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.panel = panel;
    this.coordinatorLayout = coordinatorLayout;
    this.inputField = inputField;
    this.listView = listView;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached.
   */
  public static EditorScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditorScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so the inflater returns the editor root, which bind needs, while
    // parent still supplies LayoutParams. addView does the attaching, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.editor_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditorScreenBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each lookup writes its ID into id first, so a break leaves id naming the absent view. The
    // throw after the block is reached only that way.
    missingId: {
      id = R.id.ads_view;
      // A view with this ID but another type fails the cast with ClassCastException instead of the
      // missing-view message.
      AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.editor_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The view with ID primary_icon is stored as iconFirst.
      id = R.id.primary_icon;
      ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.icon_third;
      ImageView iconThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.editor_panel;
      CircularRevealLinearLayout panel =
          (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast. A root of
      // another type throws ClassCastException here, before input_field and list_view are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.input_field;
      QkEditText inputField = (QkEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new EditorScreenBinding((CoordinatorLayout) rootView, adsView, titleText, closeButton,
          toolbar, iconFirst, iconSecond, iconThird, panel, coordinatorLayout, inputField, listView);
    }
    // If only input_field is absent, id equals R.id.input_field, and getResourceName gives a
    // package:id/input_field string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
