/*
 * Wraps an already-inflated NestedScrollView root that must contain a ShimmerFrameLayout with the
 * shimmer identifier. bind casts the root, searches for the shimmer, and throws a
 * NullPointerException naming that resource if it is missing. The root is kept twice, once
 * privately and once as scrollView, and both fields refer to the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class SkeletonScrollBinding {
    private final NestedScrollView root;

    /**
     * The public way to reach the root, since root itself is private and this class has no getter
     * for it.
     */
    public final NestedScrollView scrollView;

    public final ShimmerFrameLayout shimmer;

    private SkeletonScrollBinding(NestedScrollView root,
            NestedScrollView scrollView, ShimmerFrameLayout shimmer) {
        this.root = root;
        this.scrollView = scrollView;
        this.shimmer = shimmer;
    }

    public static SkeletonScrollBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast runs first, so a root of the wrong class fails before the shimmer is looked
            // up.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            return new SkeletonScrollBinding((NestedScrollView) rootView, scrollView, shimmer);
        }
        // Always names the shimmer resource, the only id looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
