/*
 * Binds image_pair_layout, exposing its two image children and the root frame. inflate creates the
 * layout, and bind looks up preview_image then cover_image, throwing NullPointerException with the
 * resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class ImagePairBinding2 {
    private final CircularRevealFrameLayout root;

    public final ShapeableImageView firstImage;

    public final ShapeableImageView ivPremium;

    public final CircularRevealFrameLayout bottomFrame;

    private ImagePairBinding2(CircularRevealFrameLayout root, ShapeableImageView firstImage,
            ShapeableImageView ivPremium, CircularRevealFrameLayout bottomFrame) {
        this.root = root;
        this.firstImage = firstImage;
        this.ivPremium = ivPremium;
        this.bottomFrame = bottomFrame;
    }

    public CircularRevealFrameLayout getRoot() {
        return root;
    }

    public static ImagePairBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches; addView below does that only on request, and needs a non-null
        // parent when it does.
        View root = inflater.inflate(R.layout.image_pair_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImagePairBinding2 bind(View rootView) {
        int id;
        // The labeled block gives one exit for every failed lookup, and id keeps the last ID tried
        // for the error message.
        missingId: {
            id = R.id.preview_image;
            ShapeableImageView firstImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }
            id = R.id.cover_image;
            ShapeableImageView ivPremium = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPremium == null) {
                break missingId;
            }
            // bottomFrame is not a separate child: it is the root view itself, the same object
            // getRoot() returns.
            CircularRevealFrameLayout rootFrame = (CircularRevealFrameLayout) rootView;
            return new ImagePairBinding2((CircularRevealFrameLayout) rootView, firstImage, ivPremium, rootFrame);
        }
        // getResourceName turns the numeric ID into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
