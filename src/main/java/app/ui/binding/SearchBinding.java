/*
 * Binds the search layout: a ConstraintLayout root holding an icon, an inner ConstraintLayout, a
 * title, a list, a text input, and a header and footer that are each wrapped in their own nested
 * binding. inflate creates the tree and optionally attaches it to parent. bind resolves the seven
 * children in order and throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class SearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * This is a child found by search_content and is a different view from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final SkeletonScrollBinding header;

  @NonNull
  public final LottieRowBinding footer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextInputEditText input;

  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout content, @NonNull AppCompatTextView title,
      @NonNull SkeletonScrollBinding header, @NonNull LottieRowBinding footer,
      @NonNull RecyclerView list, @NonNull TextInputEditText input) {
    this.rootView = rootView;
    this.icon = icon;
    this.content = content;
    this.title = title;
    this.header = header;
    this.footer = footer;
    this.list = list;
    this.input = input;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView needs a non-null parent. Otherwise parent only supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.search_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.search_content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.search_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The header and footer reuse the ids from frame_recycler, but here the header is bound as
      // SkeletonScrollBinding while the footer again uses LottieRowBinding.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding runs before the footer lookup, so a problem inside the header surfaces
      // before a missing footer would.
      SkeletonScrollBinding headerBinding = SkeletonScrollBinding.bind(header);

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      LottieRowBinding footerBinding = LottieRowBinding.bind(footer);

      id = R.id.search_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed. A root of
      // another type then raises ClassCastException.
      return new SearchBinding((ConstraintLayout) rootView, icon, content, title, headerBinding,
          footerBinding, list, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
