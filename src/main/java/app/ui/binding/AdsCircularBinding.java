/*
 * Holds typed references to the views of the ads_circular layout, either by inflating that layout
 * or by binding a view tree that already exists. Both inflate overloads end in bind. bind looks up
 * each required child by ID in a fixed order and wraps the header and footer sub-layouts in their
 * own binding objects. If any ID is absent it throws a NullPointerException naming that ID. The
 * root view is stored twice, as the private root and as the public contentLayout, so both refer to
 * one layout object.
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

public final class AdsCircularBinding {
    public final AdsView adsView;
    public final SkeletonScrollBinding scrollBinding;
    public final FooterBinding footerBinding;
    public final RecyclerView recyclerView;
    public final MaterialTextView titleText;
    public final ImageView imageView;
    public final CircularRevealLinearLayout contentLayout;
    /**
     * Same object as contentLayout; callers reach it through getRoot, whose declared type matches
     * the root element of the layout.
     */
    private final CircularRevealLinearLayout root;

    private AdsCircularBinding(CircularRevealLinearLayout rootView, AdsView adsView,
        ImageView imageView, SkeletonScrollBinding scrollBinding, CircularRevealLinearLayout contentLayout,
        FooterBinding footerBinding, RecyclerView recyclerView, MaterialTextView titleText) {
        root = rootView;
        this.adsView = adsView;
        this.imageView = imageView;
        this.scrollBinding = scrollBinding;
        this.contentLayout = contentLayout;
        this.footerBinding = footerBinding;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @NonNull
    public CircularRevealLinearLayout getRoot() {
        return root;
    }

    /**
     * Shortcut for inflating with no parent, so the view gets no parent LayoutParams and is left
     * detached.
     */
    @NonNull
    public static AdsCircularBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater lets the layout take LayoutParams from parent without being
     * added to it; the add happens here only when attachToParent is true, and that case requires a
     * non-null parent or addView fails.
     */
    @NonNull
    public static AdsCircularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ads_circular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CircularRevealLinearLayout holding all six IDs below; a view of the wrong
     * class under any ID fails with ClassCastException at its cast rather than with the
     * missing-view message.
     */
    @NonNull
    public static AdsCircularBinding bind(@NonNull View rootView) {
        int viewId;
        // Each failed lookup breaks out of this labeled block, skipping the return and reaching
        // the throw. viewId still holds the ID just tried. For example, if ads_view is found but
        // image_view is not, the message carries the resource name of R.id.image_view.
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
            final var scrollEntry = ViewBindings.findChildViewById(rootView, viewId);
            if (scrollEntry == null) {
                break missingId;
            }
            // The view under layout_header is handed to SkeletonScrollBinding.bind, and the nested
            // binding it returns becomes scrollBinding.
            final var scrollBinding = SkeletonScrollBinding.bind(scrollEntry);

            // The root cast comes after the header lookup, so a root of the wrong class only fails
            // here once ads_view, image_view and layout_header were all found.
            final var foldView = (CircularRevealLinearLayout) rootView;

            viewId = R.id.layout_footer;
            final var footerView = ViewBindings.findChildViewById(rootView, viewId);
            if (footerView == null) {
                break missingId;
            }
            final var footerBinding = FooterBinding.bind(footerView);

            viewId = R.id.list_circular;
            final var listView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (listView == null) {
                break missingId;
            }

            viewId = R.id.title_text;
            final var headerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (headerText == null) {
                break missingId;
            }

            // foldView fills both the root and the contentLayout parameters, which is why the two
            // fields are identical.
            return new AdsCircularBinding(foldView, adsView, imageView, scrollBinding, foldView,
                footerBinding, listView, headerText);
        }
        // getResourceName converts the numeric ID into its full resource name, so the message
        // names the view rather than printing a bare integer.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(viewId)));
    }
}
