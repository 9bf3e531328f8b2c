/*
 * Holds the typed views of the list_container layout. inflate creates the layout and passes its
 * root to bind. bind finds the search bar include, the empty-state include and the font list in
 * that order, wrapping each include in its own binding. It builds the instance only when all three
 * are found, and casts the root to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import org.lantavel.photokeyboard.inputmethod.latin.R;

/**
 * Binds the font list: the loading and no-network includes and the list.
 */
public final class ListContainerBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding of the included bar, not the include's view itself.
   */
  @NonNull
  public final SubPanelBinding searchBar;

  @NonNull
  public final FooterBinding emptyState;

  @NonNull
  public final RecyclerView recyclerViewFonts;

  private ListContainerBinding(
      @NonNull LinearLayout rootView,
      @NonNull SubPanelBinding searchBar,
      @NonNull FooterBinding emptyState,
      @NonNull RecyclerView recyclerViewFonts) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.emptyState = emptyState;
    this.recyclerViewFonts = recyclerViewFonts;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.search_bar;
      // Fetched as a plain View because only its binding is kept.
      View searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }
      SubPanelBinding searchBar = SubPanelBinding.bind(searchBarView);

      id = R.id.empty_state;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      FooterBinding emptyState = FooterBinding.bind(emptyStateView);

      id = R.id.recycler_view_fonts;
      // The type is inferred from the assignment, so a view under this id that is not a
      // RecyclerView throws ClassCastException here.
      RecyclerView recyclerViewFonts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFonts == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ListContainerBinding((LinearLayout) rootView,
          searchBar,
          emptyState,
          recyclerViewFonts);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
