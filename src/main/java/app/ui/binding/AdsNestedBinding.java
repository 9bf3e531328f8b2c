/*
 * Binds the ads_nested layout, whose root is a plain LinearLayout, to typed fields. bind looks up
 * each child by ID and wraps the layout_text_row sub-layout in a TextRowBinding. It also keeps a
 * NestedScrollableHost found under scroll_host. This layout has no header or footer sub-binding.
 * As in the sibling bindings, the root and contentLayout fields hold one object, and the first
 * absent ID ends binding with a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;
import org.lantavel.photokeyboard.inputmethod.ui.view.NestedScrollableHost;

import androidx.viewbinding.ViewBindings;

public final class AdsNestedBinding {
    public final AdsView adsView;
    /**
     * Wraps the layout_text_row child; its fields are filled by TextRowBinding.bind.
     */
    public final TextRowBinding memberBinding;
    public final RecyclerView recyclerView;
    public final MaterialTextView titleText;
    public final ImageView imageView;
    public final LinearLayout contentLayout;
    /**
     * The child found under scroll_host, cast to NestedScrollableHost, so a different view class
     * under that ID fails the cast.
     */
    public final NestedScrollableHost scrollHost;
    /**
     * Identical to contentLayout; both are the LinearLayout passed in as rootView.
     */
    private final LinearLayout root;

    private AdsNestedBinding(LinearLayout rootView, AdsView adsView, ImageView imageView,
        NestedScrollableHost scrollHost, LinearLayout contentLayout,
        TextRowBinding memberBinding, RecyclerView recyclerView, MaterialTextView titleText) {
        root = rootView;
        this.adsView = adsView;
        this.imageView = imageView;
        this.scrollHost = scrollHost;
        this.contentLayout = contentLayout;
        this.memberBinding = memberBinding;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the inflated root carries no parent LayoutParams until it is added
     * somewhere.
     */
    @NonNull
    public static AdsNestedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at addView, since the inflater itself is always
     * told not to attach.
     */
    @NonNull
    public static AdsNestedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ads_nested, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout containing ads_view, image_view, scroll_host,
     * layout_text_row, list_nested and title_text.
     */
    @NonNull
    public static AdsNestedBinding bind(@NonNull View rootView) {
        int viewId;
        // viewId is updated before each lookup, so when a break lands on the throw it names the
        // lookup that failed. A layout missing scroll_host, for instance, reports that ID even
        // though ads_view and image_view resolved.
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

            viewId = R.id.scroll_host;
            final var scrollHost = (NestedScrollableHost) ViewBindings.findChildViewById(rootView, viewId);
            if (scrollHost == null) {
                break missingId;
            }

            // This cast runs after the scroll_host check, so a non-LinearLayout root surfaces as
            // ClassCastException only when the first three lookups succeed.
            final var foldView = (LinearLayout) rootView;

            viewId = R.id.layout_text_row;
            final var memberView = ViewBindings.findChildViewById(rootView, viewId);
            if (memberView == null) {
                break missingId;
            }
            // The text-row sub-layout is bound only after its root view is confirmed non-null.
            final var memberBinding = TextRowBinding.bind(memberView);

            viewId = R.id.list_nested;
            final var listView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (listView == null) {
                break missingId;
            }

            viewId = R.id.title_text;
            final var headerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (headerText == null) {
                break missingId;
            }

            // foldView supplies both root and contentLayout.
            return new AdsNestedBinding(foldView, adsView, imageView, scrollHost, foldView,
                memberBinding, listView, headerText);
        }
        // Reached only through a labeled break; getResourceName supplies the readable ID for the
        // message.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(viewId)));
    }
}
