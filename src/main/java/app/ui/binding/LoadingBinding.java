/*
 * Binds the loading layout, a LinearLayout root holding a title, a progress bar and a message.
 * inflate creates the tree and adds it to parent only when asked. bind resolves the three children
 * in order and stops with a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class LoadingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView message;

  private LoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ProgressBar progress, @NonNull TextView message) {
    this.rootView = rootView;
    this.title = title;
    this.progress = progress;
    this.message = message;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params without attaching it. When
    // attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.loading_title;
      // Title, progress and message are checked in that order, so a layout missing both the title
      // and the message reports loading_title.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.loading_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root of another type raises ClassCastException
      // only once all three children were found.
      return new LoadingBinding((LinearLayout) rootView, title, progress, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
