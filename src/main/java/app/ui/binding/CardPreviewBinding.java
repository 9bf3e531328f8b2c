/*
 * Holds typed references into card_preview_layout, which is read with the same three child IDs as
 * the overlay card binding. inflate produces the root, and bind resolves preview_image,
 * cover_image and card_view, then stores them with the root in final fields. No object is returned
 * unless all three are present.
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

public final class CardPreviewBinding {
    private final CircularRevealRelativeLayout root;

    public final ShapeableImageView image;

    public final ShapeableImageView ivPremium;

    public final MaterialCardView card;

    public final CircularRevealRelativeLayout bottomLayout;

    private CardPreviewBinding(CircularRevealRelativeLayout root, ShapeableImageView image,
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

    public static CardPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout parameters only; when attachToParent is true the root is added
        // afterwards with addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.card_preview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardPreviewBinding bind(View rootView) {
        int id;
        // Lookups run in field order and stop at the first null, leaving id on that resource so
        // the thrown message names it.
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
            // The root doubles as bottomLayout, so both references point to one view; the cast
            // throws ClassCastException if the layout root is not a CircularRevealRelativeLayout.
            CircularRevealRelativeLayout bottomLayout = (CircularRevealRelativeLayout) rootView;
            return new CardPreviewBinding((CircularRevealRelativeLayout) rootView, image, ivPremium, card, bottomLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
