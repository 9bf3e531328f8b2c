/*
 * Wraps a NestedScrollView root that must contain a ShimmerFrameLayout under the shimmer
 * identifier. There is no inflate here, so bind is given a view that was already inflated.
 * scrollView and root are the same object, and only the shimmer is searched for, so a missing
 * shimmer is the only lookup failure.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class ShimmerListScrollBinding {
    private final NestedScrollView root;

    /**
     * Same object as root; this public field is how callers reach the root.
     */
    public final NestedScrollView scrollView;

    public final ShimmerFrameLayout shimmer;

    private ShimmerListScrollBinding(NestedScrollView root,
            NestedScrollView scrollView, ShimmerFrameLayout shimmer) {
        this.root = root;
        this.scrollView = scrollView;
        this.shimmer = shimmer;
    }

    public static ShimmerListScrollBinding bind(View rootView) {
        int id;
        missingId: {
            // A root that is not a NestedScrollView throws ClassCastException here, before any
            // lookup.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            return new ShimmerListScrollBinding((NestedScrollView) rootView, scrollView, shimmer);
        }
        // id can only be R.id.shimmer here, since that is the only lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
