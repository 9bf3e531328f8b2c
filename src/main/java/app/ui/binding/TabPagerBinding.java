/*
 * Binds the tab_pager layout, whose root is a ConstraintLayout, to a TabLayout and a ViewPager2.
 * inflate creates the layout and calls bind. bind finds the tabs first and then the pager,
 * throwing for the first one missing with its resource name. The binding only supplies the two
 * views; it does not link the tabs to the pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class TabPagerBinding {
    private final ConstraintLayout root;

    public final TabLayout tabs;

    public final ViewPager2 pager;

    /**
     * Both children are guaranteed non-null, because bind is the only caller and it checks them.
     */
    private TabPagerBinding(ConstraintLayout root, TabLayout tabs, ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated without attaching so that root is the layout's own
        // ConstraintLayout. addView then attaches it only if asked, and that needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabPagerBinding bind(View rootView) {
        int id;
        // If both children are missing, only the tabs id is reported, because the search stops at
        // the first failure.
        missingId: {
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

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new TabPagerBinding((ConstraintLayout) rootView, tabs, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
