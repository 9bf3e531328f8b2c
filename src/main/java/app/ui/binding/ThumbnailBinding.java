/*
 * Inflates or binds the thumbnail layout and exposes its root frame and the Fresco
 * SimpleDraweeView that shows the preview. Both inflate forms inflate the layout unattached,
 * attach it only on request, and then call bind. bind finds the drawee by id and throws a
 * NullPointerException naming the id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

/**
 * Binds the sticker preview popup: a frame holding the animated thumbnail.
 */
public final class ThumbnailBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView thumbnail;

  private ThumbnailBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView thumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's root, which bind then casts; the parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.thumbnail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.thumbnail;
      SimpleDraweeView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ThumbnailBinding((FrameLayout) rootView, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
