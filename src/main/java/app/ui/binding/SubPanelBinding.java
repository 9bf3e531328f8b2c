/*
 * Holds typed references to a loading panel's views once bind has found them under a given root.
 * bind looks up the progress indicator, then the shimmer, by id and stops at the first one it
 * can't find. The private constructor stores each found view under several field names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.LoadingView;

/**
 * Binds the included loading panel: the panel itself (layoutLoading, the root), a progress
 * indicator (progress, loadingIndicator or loadingView) and a shimmer (shimmer or shimmerLayout).
 */
public final class SubPanelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final LoadingView loadingIndicator;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private SubPanelBinding(
      @NonNull LinearLayout rootView,
      @NonNull LoadingView progress,
      @NonNull ShimmerFrameLayout shimmer) {
    // Each alias points to the same object as its source: layoutLoading is the root,
    // loadingIndicator and loadingView are progress, and shimmerLayout is shimmer.
    this.rootView = rootView;
    this.layoutLoading = rootView;
    this.progress = progress;
    this.loadingIndicator = progress;
    this.loadingView = progress;
    this.shimmer = shimmer;
    this.shimmerLayout = shimmer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.loading_indicator;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.loading_shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type throws ClassCastException here, not
      // the missing-view exception.
      return new SubPanelBinding((LinearLayout) rootView, progress, shimmer);
    }
    // id still holds the failed lookup; if only the shimmer is absent it is R.id.loading_shimmer,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
