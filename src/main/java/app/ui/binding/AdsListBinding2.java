/*
 * Holds typed references to the views of the adsList2Layout layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind, which finds
 * each required child by id, throws on the first one missing, and passes them all to the private
 * constructor. The root, a CircularRevealLinearLayout, is also exposed as panel, so both names
 * refer to one object. The binding keeps no other state: every field is final and set once, at
 * bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

public final class AdsListBinding2 {
  private final CircularRevealLinearLayout rootView;

  public final AdsView adsView;

  public final ImageView image;

  public final CircularRevealLinearLayout panel;

  public final RecyclerView list;

  public final MaterialTextView headline;

  /**
   * Filled from the view with id R.id.label, not an id named after this field, so renaming that id
   * in the layout breaks this field.
   */
  public final MaterialTextView subtitle;

  public final MaterialTextView caption;

  public final MaterialTextView footer;

  /**
   * Private, so bind is the only way to build an instance, and bind throws before reaching here if
   * any lookup returns null; every field is therefore non-null.
   */
  private AdsListBinding2(final CircularRevealLinearLayout rootView, final
      AdsView adsView, final ImageView image, final CircularRevealLinearLayout
      panel, final RecyclerView list, final MaterialTextView headline,
      final MaterialTextView subtitle, final MaterialTextView caption,
      final MaterialTextView footer) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.image = image;
    this.panel = panel;
    this.list = list;
    this.headline = headline;
    this.subtitle = subtitle;
    this.caption = caption;
    this.footer = footer;
  }

  public CircularRevealLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  public static AdsListBinding2 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a non-null parent still supplies layout params;
   * the root is then added by hand only when attachToParent is true, and parent must be non-null
   * in that case because addView is called on it.
   */
  public static AdsListBinding2 inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.adsList2Layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view. viewId is reassigned before
   * each lookup so the message names the id that failed: a layout with adsView but no image throws
   * on the second check, naming image. rootView must be a CircularRevealLinearLayout, or the casts
   * throw ClassCastException.
   */
  public static AdsListBinding2 bind(final View rootView) {
    int viewId;
    viewId = R.id.adsView;
    final AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, viewId);
    if (adsView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.image;
    final ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // The root view doubles as the panel.
    final CircularRevealLinearLayout panel = (CircularRevealLinearLayout) rootView;

    viewId = R.id.recyclerView;
    final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.headline;
    final MaterialTextView headline = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
    if (headline == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.label;
    final MaterialTextView subtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.caption;
    final MaterialTextView caption = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
    if (caption == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.footer;
    final MaterialTextView footer = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
    if (footer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // The same rootView instance goes in as both the root and panel.
    return new AdsListBinding2((CircularRevealLinearLayout) rootView, adsView, image, panel, list,
        headline, subtitle, caption, footer);
  }

}
