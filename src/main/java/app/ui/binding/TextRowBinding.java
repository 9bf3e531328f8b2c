/*
 * Binds an already inflated LinearLayout row that holds one text view. There is no inflate method
 * and no getRoot, so the root is reached through container, which is the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class TextRowBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final TextView text;

  private TextRowBinding(final LinearLayout rootView,
      final LinearLayout container, final TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.text = text;
  }

  /**
   * The cast comes first, so a non-LinearLayout root throws ClassCastException before the text
   * lookup runs; a missing R.id.text then throws a NullPointerException naming that id.
   */
  public static TextRowBinding bind(final View rootView) {
    // The root view doubles as the container.
    final LinearLayout container = (LinearLayout) rootView;

    // Only one lookup is made, so the id variable can be final.
    final int viewId;
    viewId = R.id.text;
    final TextView text = (TextView) ViewBindings.findChildViewById(rootView, viewId);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    return new TextRowBinding(container, container, text);
  }

}
