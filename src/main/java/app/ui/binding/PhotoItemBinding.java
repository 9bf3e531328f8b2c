/*
 * Binds a photo item whose root is a SquareLayout holding a photo, an icon, a badge, a card and a
 * progress bar, each found by id in bind. The only inflate form takes a parent and an attach flag.
 * A missing id raises a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.SquareLayout;

public final class PhotoItemBinding {
  private final SquareLayout rootView;

  /**
   * photo
   */
  public final ShapeableImageView photo;

  /**
   * icon
   */
  public final ImageView icon;

  /**
   * badge
   */
  public final ImageView badge;

  /**
   * cardView
   */
  public final MaterialCardView card;

  /**
   * card
   */
  public final ProgressBar progress;

  private PhotoItemBinding(SquareLayout rootView, ShapeableImageView photo, ImageView icon,
      ImageView badge, MaterialCardView card, ProgressBar progress) {
    this.rootView = rootView;
    this.photo = photo;
    this.icon = icon;
    this.badge = badge;
    this.card = card;
    this.progress = progress;
  }

  public SquareLayout getRoot() {
    return rootView;
  }

  public static PhotoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; addView below does it when asked, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SquareLayout, or the cast in the return throws after all five lookups
   * succeed.
   */
  public static PhotoItemBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The card field comes from R.id.cardView, while R.id.card, looked up next, supplies the
      // progress bar.
      id = R.id.cardView;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card;
      // The result is typed as ProgressBar, so if R.id.card belongs to a view of another type,
      // this fails with a ClassCastException instead of the missing-view error.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new PhotoItemBinding((SquareLayout) rootView, photo, icon, badge, card, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
