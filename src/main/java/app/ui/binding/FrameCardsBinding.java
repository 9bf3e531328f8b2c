/*
 * Wraps the frameCards layout, a frame root holding two material cards. inflate creates the tree
 * and passes it to bind, which looks the cards up one after the other and builds the binding only
 * when both exist; otherwise it throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.card.MaterialCardView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class FrameCardsBinding {
    private final FrameLayout root;

    public final MaterialCardView leftCard;
    public final MaterialCardView rightCard;

    private FrameCardsBinding(
            FrameLayout root,
            MaterialCardView leftCard,
            MaterialCardView rightCard
    ) {
        this.root = root;
        this.leftCard = leftCard;
        this.rightCard = rightCard;
    }

    public static FrameCardsBinding bind(View rootView) {
        int id;
        id = R.id.leftCard;
        MaterialCardView leftCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
        if (leftCard != null) {

            // rightCard comes from the view with id card. This runs only when leftCard was found,
            // so at the throw id holds whichever lookup failed: a missing leftCard leaves id at
            // leftCard, while a present leftCard and a missing card move it to card.
            id = R.id.card;
            MaterialCardView rightCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (rightCard != null) {

                return new FrameCardsBinding(
                        (FrameLayout) rootView,
                        leftCard,
                        rightCard
                );
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FrameCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.frameCards, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
