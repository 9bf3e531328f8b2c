/*
 * Binds the frame_recycler layout: a FrameLayout root holding a RecyclerView plus a header and a
 * footer, each wrapped in its own nested binding. inflate creates the tree and optionally attaches
 * it to parent. bind resolves the three children in order and fails with a NullPointerException
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class FrameRecyclerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerListBinding header;

  @NonNull
  public final LottieRowBinding footer;

  @NonNull
  public final RecyclerView list;

  private FrameRecyclerBinding(@NonNull FrameLayout rootView, @NonNull ShimmerListBinding header,
      @NonNull LottieRowBinding footer, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
    this.list = list;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.frame_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view goes to ShimmerListBinding.bind, so its inner views are bound before the
      // footer lookup runs.
      ShimmerListBinding headerBinding = ShimmerListBinding.bind(header);

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      LottieRowBinding footerBinding = LottieRowBinding.bind(footer);

      id = R.id.frame_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has succeeded.
      return new FrameRecyclerBinding((FrameLayout) rootView, headerBinding, footerBinding, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
