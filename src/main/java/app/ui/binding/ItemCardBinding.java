/*
 * Binds the views of the item_card layout, whose root is a CircularRevealRelativeLayout. inflate
 * creates the tree without attaching it and optionally adds it to parent before calling bind. bind
 * resolves the photo, two image views, the card and a shimmer container under the root, casts each
 * one, and builds the holder only if all five exist. The root fills both rootView and
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding {
    private final CircularRevealRelativeLayout rootView;

    public final ShapeableImageView photo;

    /**
     * Found by R.id.image, so it shares that id with fields of other item bindings but is cast
     * here to ShapeableImageView.
     */
    public final ShapeableImageView thumb;

    public final ShapeableImageView ivPremium;

    public final MaterialCardView card;

    /**
     * The root itself, not a child lookup, so it is the same view getRoot() returns.
     */
    public final CircularRevealRelativeLayout contentLayout;

    /**
     * The card's shimmer container is found by R.id.shimmer_layout as a ShimmerFrameLayout.
     */
    public final ShimmerFrameLayout shimmerLayout;

    private ItemCardBinding(CircularRevealRelativeLayout rootView,
            ShapeableImageView photo, ShapeableImageView thumb,
            ShapeableImageView ivPremium,
            MaterialCardView card,
            CircularRevealRelativeLayout contentLayout,
            ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.photo = photo;
        this.thumb = thumb;
        this.ivPremium = ivPremium;
        this.card = card;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
    }

    public CircularRevealRelativeLayout getRoot() {
        return rootView;
    }

    public static ItemCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToRoot false and attached separately. With
        // attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CircularRevealRelativeLayout. Each lookup is nested in the previous null
     * check, so a failure at photo skips every later lookup.
     */
    public static ItemCardBinding bind(View rootView) {
        int id;
        id = R.id.photo;
        ShapeableImageView photo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (photo != null) {
            id = R.id.image;
            // thumb is looked up by R.id.image and ivPremium by R.id.icon. Here icon must be a
            // ShapeableImageView, not a plain ImageView, or the cast throws.
            ShapeableImageView thumb = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumb != null) {
                id = R.id.icon;
                ShapeableImageView ivPremium = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivPremium != null) {
                    // The card itself comes from R.id.image_card, while R.id.card is not used in
                    // this layout binding.
                    id = R.id.image_card;
                    MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                    if (card != null) {
                        // The root cast leaves id at R.id.image_card, and id is reassigned before
                        // the shimmer lookup so a failure there names R.id.shimmer_layout.
                        CircularRevealRelativeLayout contentLayout = (CircularRevealRelativeLayout) rootView;
                        id = R.id.shimmer_layout;
                        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (shimmerLayout != null) {
                            return new ItemCardBinding(
                                    (CircularRevealRelativeLayout) rootView, photo, thumb, ivPremium,
                                    card, contentLayout, shimmerLayout);
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the first id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
