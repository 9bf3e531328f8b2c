/*
 * Binds the main_panel layout, a ConstraintLayout root with fifteen required descendants, from an
 * AdsView and a card to text views, a RecyclerView and two divider views. The inflate overloads
 * build the layout and hand the root to bind. bind fetches each child by ID in a fixed sequence
 * and casts it. It either builds the binding with every field set or throws a NullPointerException
 * naming the first ID it could not find. Views after the missing one are never looked up, so each
 * failure reports one absent ID.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

public final class MainPanelBinding {
  private final ConstraintLayout rootView;

  public final AdsView adsView;

  public final MaterialCardView card;

  public final ConstraintLayout contentLayout;

  public final ShapeableImageView avatar;

  public final ImageView primaryIcon;

  public final ImageView secondaryIcon;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final CircularRevealLinearLayout panel;

  public final TextView captionText;

  public final MaterialTextView headlineText;

  public final MaterialTextView footnoteText;

  public final View topDivider;

  public final View bottomDivider;

  private MainPanelBinding(ConstraintLayout rootView, AdsView adsView, MaterialCardView card,
      ConstraintLayout contentLayout, ShapeableImageView avatar, ImageView primaryIcon,
      ImageView secondaryIcon, RecyclerView recyclerView, TextView titleText, TextView subtitleText,
      CircularRevealLinearLayout panel, TextView captionText, MaterialTextView headlineText,
      MaterialTextView footnoteText, View topDivider, View bottomDivider) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.card = card;
    this.contentLayout = contentLayout;
    this.avatar = avatar;
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.panel = panel;
    this.captionText = captionText;
    this.headlineText = headlineText;
    this.footnoteText = footnoteText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with a null parent and no attachment, which leaves the root detached and
   * its layout_ attributes without a parent to interpret them.
   */
  public static MainPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because attaching there
    // would return the parent instead of the panel root. addView below does the attaching, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainPanelBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is updated before each search, so breaking out leaves the offending ID in id for the
    // message built after the block.
    missingId: {
      id = R.id.ads_view;
      AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.primary_icon;
      ImageView primaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      // The view with ID secondary_image becomes secondaryIcon. Only ImageView is required, so any
      // ImageView subclass in the layout satisfies the cast.
      id = R.id.secondary_image;
      ImageView secondaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.panel_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.panel_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.panel;
      CircularRevealLinearLayout panel =
          (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.headline_text;
      MaterialTextView headlineText =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.body_text;
      // footnoteText holds the view with ID body_text, and headlineText the one with ID
      // headline_text.
      MaterialTextView footnoteText =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      // The dividers are kept as plain View, so no cast is needed and a view of any type with
      // these IDs is accepted.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root cast comes last, so a root of
      // another type gives ClassCastException instead of the missing-view message.
      return new MainPanelBinding((ConstraintLayout) rootView, adsView, card, contentLayout, avatar,
          primaryIcon, secondaryIcon, recyclerView, titleText, subtitleText, panel, captionText,
          headlineText, footnoteText, topDivider, bottomDivider);
    }
    // For example, if every view up to panel_title is found but panel_subtitle is absent, id
    // equals R.id.panel_subtitle, and getResourceName turns it into a package:id/panel_subtitle
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
