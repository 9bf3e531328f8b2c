/*
 * Holds typed references to an image and a card inside the cardImageLayout layout, whose root is a
 * FrameLayout. inflate builds the tree and calls bind, which finds both children by id, throws if
 * either is missing, and passes them to the private constructor. Only one inflate overload exists,
 * so callers must always pass a parent argument and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class CardImageBinding {
  private final FrameLayout rootView;

  public final ShapeableImageView image;

  public final MaterialCardView card;

  private CardImageBinding(final FrameLayout rootView,
      final ShapeableImageView image, final MaterialCardView card) {
    this.rootView = rootView;
    this.image = image;
    this.card = card;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Attaches manually only when attachToParent is true; a null parent is then unusable, since
   * addView is called on it.
   */
  public static CardImageBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.cardImageLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardImageBinding bind(final View rootView) {
    int viewId;
    // The ids cross over: image comes from R.id.cardImage and card from R.id.imageCard.
    viewId = R.id.cardImage;
    final ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, viewId);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.imageCard;
    final MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, viewId);
    if (card == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    return new CardImageBinding((FrameLayout) rootView, image, card);
  }

}
