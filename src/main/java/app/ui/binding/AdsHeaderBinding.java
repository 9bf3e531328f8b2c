/*
 * Binds the ads_header layout to typed fields, inflating it first when needed. The structure
 * matches the circular variant: inflate delegates to bind, and bind resolves every child ID in
 * order. The view under layout_header is wrapped in a SubPanelBinding and stored as topBinding,
 * and the footer is wrapped in a FooterBinding stored as bottomBinding. The list is looked up by
 * list_ads_header. The root object is shared between root and contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

import androidx.viewbinding.ViewBindings;

public final class AdsHeaderBinding {
    public final AdsView adsView;
    /**
     * Built from the layout_header child by SubPanelBinding.bind, so its own fields come from that
     * sub-layout.
     */
    public final SubPanelBinding topBinding;
    public final FooterBinding bottomBinding;
    public final RecyclerView recyclerView;
    public final MaterialTextView titleText;
    public final ImageView imageView;
    public final CircularRevealLinearLayout contentLayout;
    /**
     * Holds the same CircularRevealLinearLayout as contentLayout.
     */
    private final CircularRevealLinearLayout root;

    private AdsHeaderBinding(CircularRevealLinearLayout rootView, AdsView adsView, ImageView imageView,
        SubPanelBinding topBinding, CircularRevealLinearLayout contentLayout, FooterBinding bottomBinding,
        RecyclerView recyclerView, MaterialTextView titleText) {
        root = rootView;
        this.adsView = adsView;
        this.imageView = imageView;
        this.topBinding = topBinding;
        this.contentLayout = contentLayout;
        this.bottomBinding = bottomBinding;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @NonNull
    public CircularRevealLinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent and without attaching, delegating to the three-argument overload.
     */
    @NonNull
    public static AdsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; when attachToParent is true the view is added explicitly
     * afterwards, so parent must then be non-null.
     */
    @NonNull
    public static AdsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ads_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order ads_view, image_view, layout_header, layout_footer,
     * list_ads_header, title_text. Only the first missing one is reported, because the labeled
     * break abandons the rest.
     */
    @NonNull
    public static AdsHeaderBinding bind(@NonNull View rootView) {
        int viewId;
        // A break from anywhere inside this block skips the constructor call and reaches the
        // throw, with viewId left on the ID that came back null.
        missingId: {
            viewId = R.id.ads_view;
            final var adsView = (AdsView) ViewBindings.findChildViewById(rootView, viewId);
            if (adsView == null) {
                break missingId;
            }

            viewId = R.id.image_view;
            final var imageView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (imageView == null) {
                break missingId;
            }

            viewId = R.id.layout_header;
            final var topView = ViewBindings.findChildViewById(rootView, viewId);
            if (topView == null) {
                break missingId;
            }
            final var topBinding = SubPanelBinding.bind(topView);

            // Casting here means a root that is not a CircularRevealLinearLayout throws
            // ClassCastException before the footer, list and title are checked.
            final var foldView = (CircularRevealLinearLayout) rootView;

            viewId = R.id.layout_footer;
            final var bottomView = ViewBindings.findChildViewById(rootView, viewId);
            if (bottomView == null) {
                break missingId;
            }
            final var bottomBinding = FooterBinding.bind(bottomView);

            // This layout's list uses list_ads_header, not the list_circular ID of the circular
            // variant; both must match IDs declared in ads_header.
            viewId = R.id.list_ads_header;
            final var listView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (listView == null) {
                break missingId;
            }

            viewId = R.id.title_text;
            final var headerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (headerText == null) {
                break missingId;
            }

            // foldView is passed twice, as root and as contentLayout.
            return new AdsHeaderBinding(foldView, adsView, imageView, topBinding, 
                foldView, bottomBinding, listView, headerText);
        }
        // Thrown only on a null lookup; the message joins a fixed prefix with the full resource
        // name of viewId.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(viewId)));
    }
}
