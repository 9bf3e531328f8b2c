package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.ResourceIds;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

import util.Finder;

/**
 * Holds typed references to the views of the recycler-with-text layout, whose root is a
 * CircularRevealLinearLayout. Every field is non-null once an instance exists.
 */
public final class RecyclerTextBinding {
    private final CircularRevealLinearLayout root;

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
     * Looks up seven required views in order and stops at the first missing one. Throws
     * NullPointerException naming that resource, or ClassCastException on a wrong type, including
     * a root that is not a CircularRevealLinearLayout.
     */
    public static RecyclerTextBinding bind(View rootView) {
        int id;
        id = ResourceIds.ViewIds.adsView;
        AdsView adsView = (AdsView) Finder.find(rootView, id);
        if (adsView != null) {

            id = ResourceIds.ViewIds.firstImage;
            ShapeableImageView firstImage = (ShapeableImageView) Finder.find(rootView, id);
            if (firstImage != null) {

                id = ResourceIds.ViewIds.secondImage;
                ShapeableImageView secondImage = (ShapeableImageView) Finder.find(rootView, id);
                if (secondImage != null) {

                    // Here ViewIds.container must be a CircularRevealLinearLayout, while the pager
                    // bindings cast the same id to a CircularRevealFrameLayout. Each layout has to
                    // match its own binding.
                    id = ResourceIds.ViewIds.container;
                    CircularRevealLinearLayout linearLayout = (CircularRevealLinearLayout) Finder.find(rootView, id);
                    if (linearLayout != null) {

                        // card is the view carrying ViewIds.progress, and textView below uses
                        // ViewIds.label. Match by id, not by field name, when editing the layout.
                        id = ResourceIds.ViewIds.progress;
                        MaterialCardView card = (MaterialCardView) Finder.find(rootView, id);
                        if (card != null) {

                            id = ResourceIds.ViewIds.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) Finder.find(rootView, id);
                            if (recyclerView != null) {

                                id = ResourceIds.ViewIds.label;
                                TextView textView = (TextView) Finder.find(rootView, id);
                                if (textView != null) {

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

        // id still holds the id of the lookup that returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and leaves the result unattached.
     */
    public static RecyclerTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(ResourceIds.StringResIds.recyclerText, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public CircularRevealLinearLayout getRoot() {
        return root;
    }
}
