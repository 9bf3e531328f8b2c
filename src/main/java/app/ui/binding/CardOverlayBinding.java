/*
 * Binds card_overlay_layout into a holder of typed view references. inflate creates the layout and
 * passes its root to bind, which finds the preview image, cover image and card by ID and casts the
 * root. The first missing child ends the lookup with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class CardOverlayBinding {
    private final CircularRevealRelativeLayout root;

    public final ShapeableImageView image;

    public final ShapeableImageView ivPremium;

    public final MaterialCardView card;

    public final CircularRevealRelativeLayout bottomLayout;

    private CardOverlayBinding(CircularRevealRelativeLayout root, ShapeableImageView image,
            ShapeableImageView ivPremium, MaterialCardView card,
            CircularRevealRelativeLayout bottomLayout) {
        this.root = root;
        this.image = image;
        this.ivPremium = ivPremium;
        this.card = card;
        this.bottomLayout = bottomLayout;
    }

    public CircularRevealRelativeLayout getRoot() {
        return root;
    }

    public static CardOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater receives parent only for layout parameters; attachment happens through
        // addView, which throws NullPointerException when attachToParent is true and parent is
        // null.
        View root = inflater.inflate(R.layout.card_overlay_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardOverlayBinding bind(View rootView) {
        int id;
        // break missingId skips to the throw with id holding the failed lookup, so a layout
        // missing both cover_image and card_view reports only cover_image.
        missingId: {
            id = R.id.preview_image;
            ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.cover_image;
            ShapeableImageView ivPremium = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPremium == null) {
                break missingId;
            }
            id = R.id.card_view;
            MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            // bottomLayout needs no lookup because it is the root cast again, so it and getRoot()
            // return the same view; a root of another class fails here with ClassCastException.
            CircularRevealRelativeLayout bottomLayout = (CircularRevealRelativeLayout) rootView;
            return new CardOverlayBinding((CircularRevealRelativeLayout) rootView, image, ivPremium, card, bottomLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
