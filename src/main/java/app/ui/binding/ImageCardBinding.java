/*
 * View binding for the image card layout: inflate builds the view tree and bind looks up its five
 * required children, wrapping them in an immutable holder whose root is a SquareLayout. Callers
 * reach the children through the public final fields and the root through getRoot. Any missing
 * child makes bind throw instead of returning a partial binding.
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

public final class ImageCardBinding {
    public final MaterialCardView cardView;
    public final ImageView overlayView;
    public final ProgressBar progressBar;
    public final ShapeableImageView photoView;
    public final ImageView badgeView;
    private final SquareLayout rootView;

    private ImageCardBinding(SquareLayout rootView, ShapeableImageView photoView, ImageView overlayView, ImageView badgeView, MaterialCardView cardView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.overlayView = overlayView;
        this.badgeView = badgeView;
        this.cardView = cardView;
        this.progressBar = progressBar;
    }

    public SquareLayout getRoot() {
        return this.rootView;
    }

    public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the parent only supplies layout parameters; attaching is
        // done by the explicit addView below, which needs a non-null parent when attachToParent is
        // true.
        View viewInflate = inflater.inflate(R.layout.image_card, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static ImageCardBinding bind(View rootView) {
        // i always holds the ID being looked up, so when a lookup fails the exception below names
        // that view; for example, a missing overlay_view leaves i at R.id.overlay_view.
        int i = R.id.photo_image;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
        if (shapeableImageView != null) {
            i = R.id.overlay_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = R.id.badge_view;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView2 != null) {
                    i = R.id.accent_view;
                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
                    if (materialCardView != null) {
                        i = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                        if (progressBar != null) {
                            // The root is cast to SquareLayout, so a layout with a different root
                            // type fails here with ClassCastException.
                            return new ImageCardBinding((SquareLayout) rootView, shapeableImageView, imageView, imageView2, materialCardView, progressBar);
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }
}
