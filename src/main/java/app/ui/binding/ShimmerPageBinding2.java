/*
 * Binds an already-inflated NestedScrollView root holding a ShimmerFrameLayout. bind casts the
 * root, finds the shimmer by id, and throws a NullPointerException naming the shimmer's resource
 * if it is absent. layoutLoading is the root itself, so getRoot and layoutLoading return the same
 * object.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class ShimmerPageBinding2 {
    private final NestedScrollView root;

    /**
     * Set from the constructor parameter named scrollView, which bind fills with the root view.
     */
    public final NestedScrollView layoutLoading;

    public final ShimmerFrameLayout shimmer;

    private ShimmerPageBinding2(NestedScrollView root,
            NestedScrollView scrollView, ShimmerFrameLayout shimmer) {
        this.root = root;
        this.layoutLoading = scrollView;
        this.shimmer = shimmer;
    }

    public NestedScrollView getRoot() {
        return root;
    }

    public static ShimmerPageBinding2 bind(View rootView) {
        int id;
        missingId: {
            // Cast before the lookup, so a root of the wrong class fails with ClassCastException
            // rather than the missing-view message.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            return new ShimmerPageBinding2((NestedScrollView) rootView, scrollView, shimmer);
        }
        // The shimmer is the only lookup, so it is the only id this message can name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
