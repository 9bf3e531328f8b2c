/*
 * Holds the typed views of the crop_editor layout. bind looks up six children by id: ad slot,
 * preview, crop button, crop view, right rotate, left rotate. It builds the binding only if every
 * one is found, casting the root to LinearLayout. inflate is the usual entry; bind also works on a
 * view already inflated from this layout. The root is exposed twice, as getRoot and as
 * layoutParent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

/**
 * Binds the crop screen (layoutParent, the root): the ad slot, a bar with back and crop buttons,
 * the crop view and the two rotate buttons. The click handler tells the buttons apart by id.
 */
public final class CropEditorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final AdsView adsView;

  @NonNull
  public final ImageView previewView;

  @NonNull
  public final ImageView cropButton;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final ImageView rotateRightButton;

  @NonNull
  public final ImageView rotateLeftButton;

  private CropEditorBinding(
      @NonNull LinearLayout rootView,
      @NonNull AdsView adsView,
      @NonNull ImageView previewView,
      @NonNull ImageView cropButton,
      @NonNull CropImageView cropView,
      @NonNull ImageView rotateRightButton,
      @NonNull ImageView rotateLeftButton) {
    this.rootView = rootView;
    // layoutParent and rootView are one object. The root is not looked up by id, so it needs none
    // in the layout.
    this.layoutParent = rootView;
    this.adsView = adsView;
    this.previewView = previewView;
    this.cropButton = cropButton;
    this.cropView = cropView;
    this.rotateRightButton = rotateRightButton;
    this.rotateLeftButton = rotateLeftButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.crop_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropEditorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.ads_view;
      // The type is inferred from the assignment, so a view under ads_view that is not an AdsView
      // throws ClassCastException here instead of breaking out.
      AdsView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      // These ids are written as they are in the layout, mixing camelCase and snake_case. Renaming
      // one in the XML renames its R.id field, and this line must follow.
      id = R.id.previewView;
      ImageView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.cropButton;
      ImageView cropButton = ViewBindings.findChildViewById(rootView, id);
      if (cropButton == null) {
        break missingId;
      }

      id = R.id.crop_view;
      // cropView is a third-party CropImageView, and the rotate buttons below act on it through
      // the screen's handlers.
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.rotateRightButton;
      ImageView rotateRightButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateRightButton == null) {
        break missingId;
      }

      id = R.id.rotateLeftButton;
      ImageView rotateLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeftButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new CropEditorBinding((LinearLayout) rootView,
          adsView,
          previewView,
          cropButton,
          cropView,
          rotateRightButton,
          rotateLeftButton);
    }
    // id holds the last lookup tried, the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means no partly bound instance reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
