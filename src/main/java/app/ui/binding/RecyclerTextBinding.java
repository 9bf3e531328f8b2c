/*
 * Binds the recyclerText layout, a circular-reveal linear root holding an ad view, two images, a
 * container, a card, a list and a label. inflate, with or without a parent, creates the tree and
 * calls bind. bind searches seven ids in order and returns a binding only when every one resolves;
 * otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerTextBinding {
    private final CircularRevealLinearLayout root;

    /**
     * Field-to-id mapping: linearLayout comes from container, card from progress and textView from
     * label; the other fields share their names with their ids.
     */
    public final AdsView adsView;
    public final ShapeableImageView firstImage;
    public final ShapeableImageView secondImage;
    public final CircularRevealLinearLayout linearLayout;
    public final MaterialCardView card;
    public final RecyclerView recyclerView;
    public final TextView textView;

    private RecyclerTextBinding(
            CircularRevealLinearLayout root,
            AdsView adsView,
            ShapeableImageView firstImage,
            ShapeableImageView secondImage,
            CircularRevealLinearLayout linearLayout,
            MaterialCardView card,
            RecyclerView recyclerView,
            TextView textView
    ) {
        this.root = root;
        this.adsView = adsView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.linearLayout = linearLayout;
        this.card = card;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    /**
     * Because each search runs only after the previous one succeeded, a layout missing both
     * secondImage and label reports secondImage, the earlier of the two, and never reaches label.
     */
    public static RecyclerTextBinding bind(View rootView) {
        int id;
        id = R.id.adsView;
        AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, id);
        if (adsView != null) {

            id = R.id.firstImage;
            ShapeableImageView firstImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage != null) {

                id = R.id.secondImage;
                ShapeableImageView secondImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                if (secondImage != null) {

                    id = R.id.container;
                    CircularRevealLinearLayout linearLayout = (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {

                        // The view under id progress is cast to MaterialCardView, so whatever the
                        // layout puts under that id must be one or the cast throws.
                        id = R.id.progress;
                        MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                        if (card != null) {

                            id = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {

                                id = R.id.label;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView != null) {

                                    // The root is cast to CircularRevealLinearLayout only here,
                                    // after all seven lookups have succeeded.
                                    return new RecyclerTextBinding(
                                            (CircularRevealLinearLayout) rootView,
                                            adsView,
                                            firstImage,
                                            secondImage,
                                            linearLayout,
                                            card,
                                            recyclerView,
                                            textView
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message takes the full resource name of the failing id, in package:type/entry form,
        // so the log points to the exact layout id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and no attachment; the caller adds getRoot() to a hierarchy.
     */
    public static RecyclerTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent here only supplies layout params; attaching happens below, so inflate returns the
        // new root for bind.
        View rootView = inflater.inflate(R.layout.recyclerText, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public CircularRevealLinearLayout getRoot() {
        return root;
    }
}
