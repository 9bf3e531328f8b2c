/*
 * Binds the gallery layout's views to typed fields. inflate builds R.layout.gallery and passes the
 * root to bind, which finds eight children by id in a fixed order; the container field is the root
 * itself. The header view is handed to FooterBinding.bind, and that nested binding is stored in
 * place of the raw view. A missing id stops the search and raises a NullPointerException carrying
 * that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

public final class GalleryBinding {
    /**
     * The same object as container; getRoot returns it.
     */
    private final CircularRevealLinearLayout rootView;

    public final AdsView ads;

    public final MaterialButton button;

    /**
     * header
     */
    public final FooterBinding header;

    /**
     * overlay
     */
    public final CircularRevealFrameLayout overlay;

    /**
     * This is the root itself, cast in bind, not a child looked up by id.
     */
    public final CircularRevealLinearLayout container;

    /**
     * frame
     */
    public final CircularRevealFrameLayout content;

    /**
     * card is the MaterialCardView under R.id.card; in this layout that id belongs to a card,
     * unlike the editor layout.
     */
    public final MaterialCardView card;

    public final RecyclerView recycler;

    public final MaterialToolbar toolbar;

    private GalleryBinding(CircularRevealLinearLayout rootView, AdsView ads,
                           MaterialButton button, FooterBinding header, CircularRevealFrameLayout overlay,
                           CircularRevealLinearLayout container, CircularRevealFrameLayout content, MaterialCardView card,
                           RecyclerView recycler, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.ads = ads;
        this.button = button;
        this.header = header;
        this.overlay = overlay;
        this.container = container;
        this.content = content;
        this.card = card;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    public CircularRevealLinearLayout getRoot() {
        return rootView;
    }

    public static GalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GalleryBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the explicit addView below does it only when asked, and a
        // null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CircularRevealLinearLayout from the gallery layout; the root cast runs
     * only after ads, button, header and overlay are found.
     */
    public static GalleryBinding bind(View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId:
        {
            id = R.id.ads;
            AdsView ads = ViewBindings.findChildViewById(rootView, id);
            if (ads == null) {
                break missingId;
            }

            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.header;
            // Looked up as a plain View because its children are reached through the nested
            // binding built next.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // The nested binding is built as soon as the header is found, before the remaining ids
            // are checked.
            FooterBinding headerBinding = FooterBinding.bind(header);

            id = R.id.overlay;
            CircularRevealFrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            CircularRevealLinearLayout container = (CircularRevealLinearLayout) rootView;

            id = R.id.frame;
            // The view with id R.id.frame is stored in the field named content.
            CircularRevealFrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // container and the root argument are the same cast view.
            return new GalleryBinding((CircularRevealLinearLayout) rootView, ads, button, headerBinding, overlay, container,
                    content, card, recycler, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
