/*
 * Holds the scrolling shimmer placeholder for a page, bound from a root the caller has already
 * inflated. The root is returned by getRoot and also stored as scrollView. The shimmer layout is
 * the single required child.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class ShimmerPageBinding {
	private final NestedScrollView rootView;

	public final NestedScrollView scrollView;

	public final ShimmerFrameLayout shimmerLayout;

	private ShimmerPageBinding(NestedScrollView rootView, NestedScrollView scrollView,
			ShimmerFrameLayout shimmerLayout) {
		this.rootView = rootView;
		this.scrollView = scrollView;
		this.shimmerLayout = shimmerLayout;
	}

	public NestedScrollView getRoot() {
		return rootView;
	}

	public static ShimmerPageBinding bind(View rootView) {
		int id;
		missingId: {
			// A root of any other type throws ClassCastException here, before the ID check.
			NestedScrollView scrollView = (NestedScrollView) rootView;

			id = R.id.shimmerLayout;
			ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (shimmerLayout == null) {
				break missingId;
			}

			return new ShimmerPageBinding((NestedScrollView) rootView, scrollView, shimmerLayout);
		}
		// Only the shimmerLayout ID can reach this point, so the exception always reports that
		// resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
