/*
 * Binds the image_card3 layout. inflate creates it, and bind looks up seven required children
 * under the ConstraintLayout root, stopping at the first absent one with a NullPointerException
 * that names its ID. Several fields have names that differ from the IDs they are read from.
 * ivNewTheme receives the view with ID icon_left, ivHotTheme icon_right, layoutSelect
 * secondary_image and ivPremium badge.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class ImageCardBinding3 {
  private final ConstraintLayout rootView;

  public final ShapeableImageView avatar;

  public final ImageView ivNewTheme;

  public final ImageView ivHotTheme;

  public final ImageView layoutSelect;

  public final ImageView ivPremium;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  private ImageCardBinding3(ConstraintLayout rootView, ShapeableImageView avatar,
      ImageView iconLeft, ImageView iconRight, ImageView thumbnail, ImageView badge,
      MaterialTextView titleText, MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivNewTheme = iconLeft;
    this.ivHotTheme = iconRight;
    this.layoutSelect = thumbnail;
    this.ivPremium = badge;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists, so callers pass a parent and an attach flag. The
   * parent supplies LayoutParams, while addView does the attaching so that bind gets the card root
   * rather than the parent.
   */
  public static ImageCardBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_card3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageCardBinding3 bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Example: if avatar and icon_left are found but icon_right is not, id still holds
    // R.id.icon_right at the break, and that name goes into the exception message.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.secondary_image;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.card_title;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      MaterialTextView subtitleText =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException rather than a missing-view error.
      return new ImageCardBinding3((ConstraintLayout) rootView, avatar, iconLeft, iconRight,
          thumbnail, badge, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
