/*
 * Binds the views of the item_shimmer layout, whose root is a CircularRevealLinearLayout. inflate
 * creates the tree unattached, optionally adds it to parent and calls bind. bind looks up the
 * image, icon, body layout, shimmer container and title in that order, and constructs the holder
 * only when each one exists. The root fills both rootView and bottomLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemShimmerBinding {
    private final CircularRevealLinearLayout rootView;

    public final ShapeableImageView image;

    public final ImageView ivPremium;

    /**
     * Found by R.id.body_layout, the same id ItemBannerBinding uses for its bodyLayout field.
     */
    public final CircularRevealLinearLayout topLayout;

    /**
     * The root itself, so bottomLayout and getRoot() refer to the same view.
     */
    public final CircularRevealLinearLayout bottomLayout;

    public final ShimmerFrameLayout shimmerLayout;

    public final MaterialTextView title;

    private ItemShimmerBinding(CircularRevealLinearLayout rootView,
            ShapeableImageView image, ImageView ivPremium,
            CircularRevealLinearLayout topLayout,
            CircularRevealLinearLayout bottomLayout,
            ShimmerFrameLayout shimmerLayout,
            MaterialTextView title) {
        this.rootView = rootView;
        this.image = image;
        this.ivPremium = ivPremium;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.shimmerLayout = shimmerLayout;
        this.title = title;
    }

    public CircularRevealLinearLayout getRoot() {
        return rootView;
    }

    public static ItemShimmerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind always gets the layout root. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.item_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The casts throw ClassCastException if the layout holds a different widget type at an id. The
     * null checks only cover views that are absent.
     */
    public static ItemShimmerBinding bind(View rootView) {
        int id;
        id = R.id.image;
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.icon;
            ImageView ivPremium = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPremium != null) {
                id = R.id.body_layout;
                CircularRevealLinearLayout topLayout = (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (topLayout != null) {
                    // The root cast needs no lookup and no null check. id still holds
                    // R.id.body_layout until the shimmer lookup reassigns it.
                    CircularRevealLinearLayout bottomLayout = (CircularRevealLinearLayout) rootView;

                    id = R.id.shimmer_layout;
                    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);

                    if (shimmerLayout != null) {
                        id = R.id.title;
                        // Last lookup. Reaching the constructor means all five ids resolved under
                        // the root.
                        MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            return new ItemShimmerBinding((CircularRevealLinearLayout) rootView, image, ivPremium, topLayout, bottomLayout, shimmerLayout, title);
                        }
                    }
                }
            }
        }
        // If image, icon and body_layout resolve but shimmer_layout does not, id is
        // R.id.shimmer_layout and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
