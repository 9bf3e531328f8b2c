/*
 * Wraps the ads_list layout. inflate builds the view tree, and bind finds each required child by
 * id, casts it to its widget type and keeps it in a final field, so callers reach widgets without
 * their own lookups. The root and contentLayout are the same LinearLayout, and the empty_state
 * child is wrapped in its own ImageTextRowBinding. If any child is missing, binding stops with a
 * NullPointerException that names that child's resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;
import org.lantavel.photokeyboard.inputmethod.ui.view.NestedScrollableHost;

public final class AdsListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdsView adsView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NestedScrollableHost nestedHost;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageTextRowBinding emptyState;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialTextView description;

  private AdsListBinding(@NonNull LinearLayout rootView, @NonNull AdsView adsView,
      @NonNull ImageView icon, @NonNull NestedScrollableHost nestedHost,
      @NonNull LinearLayout contentLayout, @NonNull ImageTextRowBinding emptyState,
      @NonNull RecyclerView list, @NonNull MaterialTextView description) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.icon = icon;
    this.nestedHost = nestedHost;
    this.contentLayout = contentLayout;
    this.emptyState = emptyState;
    this.list = list;
    this.description = description;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take the root's layout params from parent
    // without adding it. When attachToParent is true, the explicit addView then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ads_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.ads_view;
      // Lookups run in this fixed order, so if several children are absent the exception names the
      // first one, here ads_view before icon.
      AdsView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nested_host;
      NestedScrollableHost nestedHost = ViewBindings.findChildViewById(rootView, id);
      if (nestedHost == null) {
        break missingId;
      }

      // The root itself serves as the content layout, so contentLayout and getRoot() return the
      // same object. This cast throws ClassCastException if the layout's root is not a
      // LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The included empty-state row is handed to ImageTextRowBinding.bind, so its inner views are
      // bound before the list lookup runs.
      ImageTextRowBinding emptyStateBinding = ImageTextRowBinding.bind(emptyState);

      id = R.id.ads_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.description_text;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new AdsListBinding((LinearLayout) rootView, adsView, icon, nestedHost, contentLayout,
          emptyStateBinding, list, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
