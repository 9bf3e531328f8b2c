/*
 * Holds the typed views of the color_picker layout. inflate creates the layout and passes its root
 * to bind. bind looks up six children by id: toolbar, empty state, data panel, grid, seek bar,
 * list. It wraps the two includes in their own bindings and builds the instance only when all are
 * found. The root must be a LinearLayout, since bind casts it to one.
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

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import org.lantavel.photokeyboard.inputmethod.latin.R;

/**
 * Binds the key style page: the loading and no-network includes, and a data panel holding the
 * key grid, the colour seek bar and the colour list.
 */
public final class ColorPickerBinding {
  /**
   * Private because getRoot is the way out to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding of the included layout, not the include's view itself.
   */
  @NonNull
  public final SubPanelBinding toolbar;

  @NonNull
  public final FooterBinding emptyState;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ColorSeekBar colorSeekBar;

  @NonNull
  public final RecyclerView listView;

  private ColorPickerBinding(
      @NonNull LinearLayout rootView,
      @NonNull SubPanelBinding toolbar,
      @NonNull FooterBinding emptyState,
      @NonNull LinearLayout layoutData,
      @NonNull RecyclerView gridView,
      @NonNull ColorSeekBar colorSeekBar,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emptyState = emptyState;
    this.layoutData = layoutData;
    this.gridView = gridView;
    this.colorSeekBar = colorSeekBar;
    this.listView = listView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The include is found by its include id and then wrapped at once. Its children are looked
      // up inside that view, not in rootView.
      SubPanelBinding toolbar = SubPanelBinding.bind(toolbarView);

      id = R.id.empty_state;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      FooterBinding emptyState = FooterBinding.bind(emptyStateView);

      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.grid_view;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.color_seek_bar;
      // findChildViewById infers its type from the assignment, so a view of another class under
      // this id fails with ClassCastException here rather than returning null.
      ColorSeekBar colorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (colorSeekBar == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ColorPickerBinding((LinearLayout) rootView,
          toolbar,
          emptyState,
          layoutData,
          gridView,
          colorSeekBar,
          listView);
    }
    // id still holds the lookup that failed. getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
