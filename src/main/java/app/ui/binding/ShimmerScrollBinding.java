/*
 * Binds a layout whose root is a NestedScrollView containing a cover image, a shimmer container
 * and a text view. Only bind is offered, so the caller inflates the layout and passes its root.
 * bind looks up cover_image, shimmer_layout and headline_text in that order and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class ShimmerScrollBinding {
  private final NestedScrollView rootView;

  public final ShapeableImageView coverImage;

  public final NestedScrollView scrollView;

  public final ShimmerFrameLayout shimmerLayout;

  public final MaterialTextView placeholderText;

  private ShimmerScrollBinding(NestedScrollView rootView, ShapeableImageView coverImage,
      NestedScrollView scrollView, ShimmerFrameLayout shimmerLayout,
      MaterialTextView placeholderText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.scrollView = scrollView;
    this.shimmerLayout = shimmerLayout;
    this.placeholderText = placeholderText;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ShimmerScrollBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cover_image;
      ShapeableImageView coverImage =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // scrollView is the root itself, taken by cast because the ID search covers only
      // descendants, so it and getRoot return the same view.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout =
          (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.headline_text;
      // The view with ID headline_text is stored as placeholderText.
      MaterialTextView placeholderText =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      return new ShimmerScrollBinding((NestedScrollView) rootView, coverImage, scrollView,
          shimmerLayout, placeholderText);
    }
    // For instance, a root whose subtree lacks shimmer_layout leaves id at R.id.shimmer_layout,
    // and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
