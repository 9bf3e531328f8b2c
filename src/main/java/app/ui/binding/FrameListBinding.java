/*
 * Binds the frame_list layout, rooted in a FrameLayout, to a header sub-binding, a footer
 * sub-binding and one RecyclerView. inflate hands the new view to bind, which resolves the three
 * IDs in order and wraps the two sub-layouts. Binding stops at the first missing ID with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class FrameListBinding {
    /**
     * Wraps the layout_header child through SubPanelBinding.bind.
     */
    public final SubPanelBinding headerBinding;
    public final FooterBinding footerBinding;
    public final RecyclerView recyclerView;
    private final FrameLayout root;

    private FrameListBinding(FrameLayout rootView, SubPanelBinding headerBinding,
        FooterBinding footerBinding, RecyclerView recyclerView) {
        root = rootView;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The inflater never attaches; attachToParent true adds the view afterwards and requires a
     * non-null parent.
     */
    @NonNull
    public static FrameListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameListBinding bind(@NonNull View rootView) {
        int viewId;
        // A failed lookup breaks to the throw with viewId still set, so a missing layout_footer is
        // reported by that resource name even though the header was bound.
        missingId: {
            viewId = R.id.layout_header;
            final var headerView = ViewBindings.findChildViewById(rootView, viewId);
            if (headerView == null) {
                break missingId;
            }
            final var headerBinding = SubPanelBinding.bind(headerView);

            viewId = R.id.layout_footer;
            final var footerView = ViewBindings.findChildViewById(rootView, viewId);
            if (footerView == null) {
                break missingId;
            }
            final var footerBinding = FooterBinding.bind(footerView);

            viewId = R.id.list_frame;
            final var listView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (listView == null) {
                break missingId;
            }

            // The root cast to FrameLayout happens only after all three lookups succeed, so a
            // wrong root class shows as ClassCastException rather than a missing-view message.
            return new FrameListBinding((FrameLayout) rootView, headerBinding, footerBinding, listView);
        }
        // getResourceName gives the full name of the ID that came back null.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(viewId)));
    }
}
