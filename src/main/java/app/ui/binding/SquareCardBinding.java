/*
 * Binds the square_card layout: a SquareLayout root holding a shapeable image, a badge, a preview,
 * a card and a progress bar, exposed as public final fields. inflate creates the view tree and
 * defers to bind. bind tries the five ids in a fixed order and either returns a binding with all
 * five set or throws naming the first id it could not find. No single-argument inflate exists, so
 * a detached view is made by passing a null parent with attachToParent false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.SquareLayout;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code R.layout.square_card}; the root is a {@link SquareLayout}.
 */
public final class SquareCardBinding {
    private final SquareLayout root;
    /**
     * Typed ShapeableImageView, so the view under R.id.image must be that Material subclass, not a
     * plain ImageView, or the cast in bind fails.
     */
    public final com.google.android.material.imageview.ShapeableImageView image;
    public final android.widget.ImageView badge;
    public final android.widget.ImageView preview;
    /**
     * card is a MaterialCardView child found by id; it is distinct from the SquareLayout root.
     */
    public final com.google.android.material.card.MaterialCardView card;
    public final android.widget.ProgressBar progress;

    private SquareCardBinding(SquareLayout root,
                              com.google.android.material.imageview.ShapeableImageView image,
                              android.widget.ImageView badge,
                              android.widget.ImageView preview,
                              com.google.android.material.card.MaterialCardView card,
                              android.widget.ProgressBar progress) {
        this.root = root;
        this.image = image;
        this.badge = badge;
        this.preview = preview;
        this.card = card;
        this.progress = progress;
    }

    public SquareLayout getRoot() {
        return root;
    }

    public static SquareCardBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent,
                                            boolean attachToParent) {
        // Attach is always false here, so the root takes parent's layout params without being
        // added twice; parent must be non-null when attachToParent is true, since addView is then
        // called on it.
        View view = inflater.inflate(R.layout.square_card, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SquareCardBinding bind(View view) {
        // The lookup order image, badge, preview, card, progress decides which id is reported when
        // several are missing: with both badge and progress absent, the message names badge.
        int i = R.id.image;
        com.google.android.material.imageview.ShapeableImageView image =
                (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (image != null) {
            i = R.id.badge;
            android.widget.ImageView badge = (ImageView) ViewBindings.findChildViewById(view, i);
            if (badge != null) {
                i = R.id.preview;
                android.widget.ImageView preview = (ImageView) ViewBindings.findChildViewById(view, i);
                if (preview != null) {
                    i = R.id.card;
                    com.google.android.material.card.MaterialCardView card =
                            (MaterialCardView) ViewBindings.findChildViewById(view, i);
                    if (card != null) {
                        i = R.id.progress;
                        android.widget.ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, i);
                        if (progress != null) {
                            // The root is cast rather than looked up, so a layout whose root is
                            // not a SquareLayout fails with ClassCastException only after all five
                            // children have been found.
                            return new SquareCardBinding((SquareLayout) view,
                                    image, badge, preview, card, progress);
                        }
                    }
                }
            }
        }
        // i still holds the id of the lookup that returned null; getResourceName turns it into its
        // package:type/entry name for the exception message.
        throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(i));
    }
}
