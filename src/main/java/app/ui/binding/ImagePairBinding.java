/*
 * Binds the image_pair layout, whose root is a CircularRevealFrameLayout holding two
 * ShapeableImageViews. inflate builds the layout and calls bind. bind finds first_image, then
 * secondary_image, and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class ImagePairBinding {
  private final CircularRevealFrameLayout rootView;

  public final ShapeableImageView imageFirst;

  public final ShapeableImageView ivPremium;

  public final CircularRevealFrameLayout frame;

  private ImagePairBinding(CircularRevealFrameLayout rootView, ShapeableImageView imageFirst,
      ShapeableImageView ivPremium, CircularRevealFrameLayout frame) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.ivPremium = ivPremium;
    this.frame = frame;
  }

  public CircularRevealFrameLayout getRoot() {
    return rootView;
  }

  public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps bind working on the frame
    // root rather than on the parent.
    View root = inflater.inflate(R.layout.image_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImagePairBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.first_image;
      ShapeableImageView imageFirst =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      // The view with ID secondary_image is stored in ivPremium. The same ID name appears in other
      // layouts, but the search here covers only this root's descendants.
      id = R.id.secondary_image;
      ShapeableImageView ivPremium =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      // The root is not found by ID but cast directly, so frame is the same object as rootView and
      // as the value getRoot returns.
      CircularRevealFrameLayout frame = (CircularRevealFrameLayout) rootView;
      return new ImagePairBinding((CircularRevealFrameLayout) rootView, imageFirst, ivPremium,
          frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
