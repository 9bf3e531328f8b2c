/*
 * Holds typed references to the image and text inside the imageTextItemLayout layout, whose root
 * is a LinearLayout. Both inflate overloads build the view tree and end in bind. bind finds the
 * two children by id, throws a NullPointerException naming the first one missing, and passes both
 * to the private constructor. Fields are final and never null after construction.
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

public final class ImageTextItemBinding {
  private final LinearLayout rootView;

  public final ImageView image;

  public final TextView text;

  private ImageTextItemBinding(final LinearLayout rootView, final ImageView
      image, final TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root gets no parent-supplied layout params.
   */
  public static ImageTextItemBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params even when attachToParent is false; when it is true,
   * parent must be non-null for addView.
   */
  public static ImageTextItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.imageTextItemLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids differ from field names: image comes from R.id.itemImage and text from R.id.itemText. A
   * root that is not a LinearLayout fails the final cast with ClassCastException.
   */
  public static ImageTextItemBinding bind(final View rootView) {
    int viewId;
    viewId = R.id.itemImage;
    final ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.itemText;
    final TextView text = (TextView) ViewBindings.findChildViewById(rootView, viewId);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    return new ImageTextItemBinding((LinearLayout) rootView, image, text);
  }

}
