/*
 * Holds typed references to the views of the ad_card layout, so callers reach them without
 * repeated lookups. Both inflate overloads create the layout and pass its root to bind, and bind
 * can also wrap a view that was inflated elsewhere. bind searches for seven required descendants
 * in a fixed order and stops at the first one that is absent, so a binding only ever exists with
 * every field non-null. The root must be a LinearLayout because it is cast to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

public final class AdCardBinding {
    /**
     * Private and reached through getRoot; it is the same object bind received.
     */
    private final LinearLayout root;

    public final AdsView adView;

    public final AppCompatButton button;

    public final CardView card;

    public final ImageView image;

    public final MaterialTextView title;

    public final MaterialTextView subtitle;

    public final MaterialTextView caption;

    private AdCardBinding(LinearLayout root,
            AdsView adView, AppCompatButton button, CardView card, ImageView image,
            MaterialTextView title, MaterialTextView subtitle, MaterialTextView caption) {
        this.root = root;
        this.adView = adView;
        this.button = button;
        this.card = card;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes are not resolved against any
     * container and nothing is attached.
     */
    public static AdCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated with attach set to false, so the inflater returns the
        // layout's own root rather than the parent. Attaching is then done by addView. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ad_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdCardBinding bind(View rootView) {
        int id;
        // id always holds the identifier being looked up. Leaving the labeled block by break
        // therefore lets the code after it report exactly that one. For example, if cardButton is
        // absent, adsView was already found, id is R.id.cardButton, and the exception names that
        // resource.
        missingId: {
            id = R.id.adsView;
            // findChildViewById infers the target type from the assignment, so a view with this id
            // but of another class fails with ClassCastException here.
            AdsView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.cardButton;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.cardImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.cardSubtitle;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.cardCaption;
            MaterialTextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            return new AdCardBinding((LinearLayout) rootView, adView, button, card, image,
                    title, subtitle, caption);
        }
        // Reached only through a break. getResourceName turns the integer id into its full
        // resource name for the message. The label and this String share a name, which Java allows
        // because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
