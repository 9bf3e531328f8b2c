/*
 * Binds the scroll_content2 layout, whose root is a NestedScrollView, to two buttons, a
 * RecyclerView and two nested bindings. bind finds each child in order. For header and footer it
 * first finds a plain View, then hands it to SubPanelBinding.bind or FooterBinding.bind, which
 * build their own bindings. The first missing view stops the search with a NullPointerException
 * naming it. Only the three-argument inflate exists here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class ScrollContentBinding2 {
    private final NestedScrollView root;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    /**
     * Built from the view found under the header identifier, not looked up directly as a typed
     * view.
     */
    public final SubPanelBinding header;

    public final FooterBinding footer;

    public final RecyclerView list;

    private ScrollContentBinding2(NestedScrollView root, MaterialButton primaryButton,
            MaterialButton secondaryButton, SubPanelBinding header, FooterBinding footer,
            RecyclerView list) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.header = header;
        this.footer = footer;
        this.list = list;
    }

    public NestedScrollView getRoot() {
        return root;
    }

    public static ScrollContentBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach is false for the inflater, so root is the scroll view itself. A null parent is
        // accepted while attachToParent is false, but would make addView throw if it were true.
        View root = inflater.inflate(R.layout.scroll_content2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollContentBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.header;
            // Found as a plain View because its contents are checked by the nested binding, not
            // here.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Anything thrown inside SubPanelBinding.bind is not caught by this block and
            // propagates unchanged. In that case the footer and list are never looked up.
            SubPanelBinding binding_header = SubPanelBinding.bind(header);

            id = R.id.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // Same as the header: FooterBinding.bind checks the footer's own children, and its
            // exceptions pass straight through.
            FooterBinding binding_footer = FooterBinding.bind(footer);

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            return new ScrollContentBinding2((NestedScrollView) rootView, primaryButton,
                    secondaryButton, binding_header, binding_footer, list);
        }
        // Reports only this layout's own missing ids; failures inside the nested bindings carry
        // their own messages.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
