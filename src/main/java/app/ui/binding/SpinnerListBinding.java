/*
 * Binds the spinner_list layout, rooted in a LinearLayout, to typed fields: an AdsView, a
 * TextView, an ImageView, a side panel, a RecyclerView and a Spinner. inflate delegates to bind,
 * which resolves each ID in order. The root LinearLayout is stored both as the private root and as
 * the public container. A missing ID raises a NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

import androidx.viewbinding.ViewBindings;

public final class SpinnerListBinding {
    /**
     * Looked up under spinner_ads_view, not the ads_view ID used by the other ad layouts.
     */
    public final AdsView adsView;
    public final TextView textView;
    public final ImageView imageView;
    public final LinearLayout sidePanel;
    public final RecyclerView recyclerView;
    public final Spinner spinner;
    /**
     * The same object as root, exposed publicly under this name.
     */
    public final LinearLayout container;
    private final LinearLayout root;

    private SpinnerListBinding(LinearLayout rootView, AdsView adsView, TextView textView,
        ImageView imageView, LinearLayout sidePanel, LinearLayout container,
        RecyclerView recyclerView, Spinner spinner) {
        root = rootView;
        this.adsView = adsView;
        this.textView = textView;
        this.imageView = imageView;
        this.sidePanel = sidePanel;
        this.container = container;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached with no parent, delegating to the three-argument overload.
     */
    @NonNull
    public static SpinnerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true adds the view after inflation and needs a non-null parent, since the
     * inflater is always told not to attach.
     */
    @NonNull
    public static SpinnerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.spinner_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout containing spinner_ads_view, text_view, image_view,
     * side_panel, list_spinner and spinner, each of the class its cast expects.
     */
    @NonNull
    public static SpinnerListBinding bind(@NonNull View rootView) {
        int viewId;
        // A null result breaks to the throw while viewId still holds the ID just tried. A layout
        // without side_panel, for example, reports side_panel after the first three lookups
        // succeed.
        missingId: {
            viewId = R.id.spinner_ads_view;
            final var adsView = (AdsView) ViewBindings.findChildViewById(rootView, viewId);
            if (adsView == null) {
                break missingId;
            }

            viewId = R.id.text_view;
            final var textView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (textView == null) {
                break missingId;
            }

            viewId = R.id.image_view;
            final var imageView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (imageView == null) {
                break missingId;
            }

            viewId = R.id.side_panel;
            final var sideLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (sideLayout == null) {
                break missingId;
            }

            // The root cast follows the side_panel check, so a root that is not a LinearLayout
            // fails with ClassCastException only once the first four IDs resolved.
            final var boxLayout = (LinearLayout) rootView;

            viewId = R.id.list_spinner;
            final var listView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (listView == null) {
                break missingId;
            }

            viewId = R.id.spinner;
            final var spinnerView = (Spinner) ViewBindings.findChildViewById(rootView, viewId);
            if (spinnerView == null) {
                break missingId;
            }

            // boxLayout fills both the root and the container parameters, so the two fields refer
            // to one view.
            return new SpinnerListBinding(boxLayout, adsView, textView, imageView, sideLayout, boxLayout,
                listView, spinnerView);
        }
        // getResourceName supplies the full name of the missing ID for the message.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(viewId)));
    }
}
