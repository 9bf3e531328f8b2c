/*
 * Binds the tabbed_pager layout, whose root is a ConstraintLayout, to five typed child views and
 * two nested bindings. inflate produces the layout and calls bind. bind walks seven ids in order:
 * contentFrame, titleText, container, header, footer, tabs, pager. header and footer are found as
 * plain views and passed to ShimmerPageBinding.bind and FooterBinding.bind. A missing view at this
 * level raises a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class TabbedPagerBinding {
    private final ConstraintLayout root;

    public final FrameLayout contentFrame;

    public final TextView titleText;

    /**
     * A child ConstraintLayout found under the container identifier, separate from root.
     */
    public final ConstraintLayout container;

    /**
     * Built by ShimmerPageBinding.bind from the view with the header identifier.
     */
    public final ShimmerPageBinding header;

    public final FooterBinding footer;

    public final TabLayout tabs;

    public final ViewPager2 pager;

    private TabbedPagerBinding(ConstraintLayout root,
            FrameLayout contentFrame, TextView titleText, ConstraintLayout container,
            ShimmerPageBinding header, FooterBinding footer, TabLayout tabs, ViewPager2 pager) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.container = container;
        this.header = header;
        this.footer = footer;
        this.tabs = tabs;
        this.pager = pager;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static TabbedPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false so the returned view is this layout's root. The conditional
        // addView needs a non-null parent.
        View root = inflater.inflate(R.layout.tabbed_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabbedPagerBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress. For example, if tabs is absent, the first five steps
        // succeed, including both nested binds, and the message names R.id.tabs.
        missingId: {
            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Exceptions thrown by the nested bind are not caught here. They propagate with their
            // own message, and the footer, tabs and pager are then never looked up.
            ShimmerPageBinding binding_header = ShimmerPageBinding.bind(header);

            id = R.id.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // The footer follows the same pattern: its own checks run inside FooterBinding.bind,
            // and their failures pass through unchanged.
            FooterBinding binding_footer = FooterBinding.bind(footer);

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Cast to ConstraintLayout; a root of any other class throws ClassCastException even
            // after every lookup has succeeded.
            return new TabbedPagerBinding((ConstraintLayout) rootView, contentFrame, titleText,
                    container, binding_header, binding_footer, tabs, pager);
        }
        // Names only ids from this layout; failures inside the nested header or footer carry their
        // own messages instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
