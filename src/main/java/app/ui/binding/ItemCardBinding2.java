/*
 * Holds the typed views of the item_card2 layout. inflate creates the layout and passes its root
 * to bind. bind finds five children in order: title, guide tip, header include, empty-state
 * include, theme list. It wraps each include in its own binding and builds the instance only when
 * every lookup succeeds. The root is cast to ConstraintLayout, so the layout must have one as its
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import org.lantavel.photokeyboard.inputmethod.latin.R;

/**
 * Binds the theme list: a title, a guide tip, the loading and no-network includes and the list.
 */
public final class ItemCardBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout guideTipLayout;

  /**
   * A binding of the included header, so its children are reached through it.
   */
  @NonNull
  public final SubPanelBinding headerBar;

  /**
   * The no-network include; its retry button is reached through FooterBinding.
   */
  @NonNull
  public final FooterBinding emptyState;

  @NonNull
  public final RecyclerView recyclerViewThemes;

  private ItemCardBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView titleText,
      @NonNull LinearLayout guideTipLayout,
      @NonNull SubPanelBinding headerBar,
      @NonNull FooterBinding emptyState,
      @NonNull RecyclerView recyclerViewThemes) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.guideTipLayout = guideTipLayout;
    this.headerBar = headerBar;
    this.emptyState = emptyState;
    this.recyclerViewThemes = recyclerViewThemes;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.guide_tip_layout;
      LinearLayout guideTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideTipLayout == null) {
        break missingId;
      }

      id = R.id.header_bar;
      // Fetched as a plain View because the screen uses the binding built from it, not the view's
      // own class.
      View headerBarView = ViewBindings.findChildViewById(rootView, id);
      if (headerBarView == null) {
        break missingId;
      }
      SubPanelBinding headerBar = SubPanelBinding.bind(headerBarView);

      id = R.id.empty_state;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // Built only after the include is found, so FooterBinding.bind always receives a non-null
      // view.
      FooterBinding emptyState = FooterBinding.bind(emptyStateView);

      id = R.id.recycler_view_themes;
      RecyclerView recyclerViewThemes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewThemes == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemCardBinding2((ConstraintLayout) rootView,
          titleText,
          guideTipLayout,
          headerBar,
          emptyState,
          recyclerViewThemes);
    }
    // id holds the lookup that failed, turned into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
