/*
 * Holds typed references to a LinearLayout row from twoImageRowLayout with two images and a text
 * view. The single inflate method builds the tree and calls bind. bind finds the two images by id,
 * takes the root itself as container, then finds the text and throws a NullPointerException naming
 * the first id missing. The root and container fields hold one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class TwoImageRowBinding {
  private final LinearLayout rootView;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final LinearLayout container;

  public final TextView text;

  private TwoImageRowBinding(final LinearLayout rootView,
      final ImageView leftImage, final ImageView rightImage,
      final LinearLayout container, final TextView text) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.container = container;
    this.text = text;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, so callers must always pass a parent and an attach flag; when
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  public static TwoImageRowBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.twoImageRowLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Images are checked before the root cast, so a missing image is reported even if the root is
   * the wrong type; a wrong root type then throws ClassCastException at the cast.
   */
  public static TwoImageRowBinding bind(final View rootView) {
    int viewId;
    viewId = R.id.leftImage;
    final ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
    if (leftImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.rightImage;
    final ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
    if (rightImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // The root view doubles as the container.
    final LinearLayout container = (LinearLayout) rootView;

    // The text field is filled from R.id.rowText.
    viewId = R.id.rowText;
    final TextView text = (TextView) ViewBindings.findChildViewById(rootView, viewId);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // container fills both the root slot and the container slot.
    return new TwoImageRowBinding(container, leftImage, rightImage, container, text);
  }

}
