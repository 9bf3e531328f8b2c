/*
 * Exposes the views of the recycler_ads layout: a list, a header, an AdsView, and an empty-state
 * block with a title and message. inflate builds the layout and passes it to bind. bind requires
 * all six children and checks them in a fixed order, throwing for the first absent one with its
 * resource name. Because the list and the empty-state views are all required, the layout must
 * contain both even if only one is shown at a time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

public final class RecyclerAdsBinding {
    /**
     * Cast from the view passed to bind, so it must be a RelativeLayout.
     */
    private final RelativeLayout root;

    public final AdsView adView;

    public final LinearLayout header;

    public final RecyclerView list;

    public final RelativeLayout emptyContainer;

    public final TextView emptyTitle;

    public final TextView emptyMessage;

    private RecyclerAdsBinding(RelativeLayout root, AdsView adView,
            LinearLayout header, RecyclerView list, RelativeLayout emptyContainer,
            TextView emptyTitle, TextView emptyMessage) {
        this.root = root;
        this.adView = adView;
        this.header = header;
        this.list = list;
        this.emptyContainer = emptyContainer;
        this.emptyTitle = emptyTitle;
        this.emptyMessage = emptyMessage;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent, so nothing is attached and the root gets no parent layout params.
     */
    public static RecyclerAdsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerAdsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, so it returns this layout's root. The manual
        // addView attaches only on request and fails with NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.recycler_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerAdsBinding bind(View rootView) {
        int id;
        // id is updated before each lookup. For example, if only recyclerView is absent, adsView
        // and headerLayout are found first, then the break leaves id as R.id.recyclerView.
        missingId: {
            id = R.id.adsView;
            AdsView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // The RecyclerView comes back as found; bind attaches no adapter or layout manager.
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.emptyContainer;
            RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.emptyTitle;
            TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitle == null) {
                break missingId;
            }

            id = R.id.emptyMessage;
            TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessage == null) {
                break missingId;
            }

            return new RecyclerAdsBinding((RelativeLayout) rootView, adView, header, list,
                    emptyContainer, emptyTitle, emptyMessage);
        }
        // Only reached by break; getResourceName gives the readable resource name of the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
