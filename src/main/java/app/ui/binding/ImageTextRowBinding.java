/*
 * Binds an already inflated LinearLayout row holding an icon and a text view. There is no inflate
 * method and no getRoot, so callers create the view themselves, call bind, and reach the root
 * through container, which is the same object. bind throws a NullPointerException naming the first
 * id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class ImageTextRowBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final LinearLayout container;

  public final TextView text;

  private ImageTextRowBinding(final LinearLayout rootView,
      final ImageView icon, final LinearLayout container,
      final TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.text = text;
  }

  /**
   * The root is cast rather than looked up, because ViewBindings.findChildViewById searches only
   * the children of rootView and would never return the root itself.
   */
  public static ImageTextRowBinding bind(final View rootView) {
    int viewId;
    viewId = R.id.icon;
    final ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // The root view doubles as the container.
    final LinearLayout container = (LinearLayout) rootView;

    viewId = R.id.text;
    final TextView text = (TextView) ViewBindings.findChildViewById(rootView, viewId);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // container is passed twice, as the root and as container, so both fields hold one instance.
    return new ImageTextRowBinding(container, icon, container, text);
  }

}
