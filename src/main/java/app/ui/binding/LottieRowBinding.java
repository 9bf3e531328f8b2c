/*
 * Binds an already inflated LinearLayout row holding a LottieAnimationView and two text views. The
 * root is exposed as container and through getRoot, both the same object. bind casts the root
 * first, then finds the three children by id and throws a NullPointerException naming the first
 * one missing. MainScreenBinding calls this bind on its included view, so changes to these ids
 * affect that screen too.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class LottieRowBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final LottieAnimationView animation;

  public final TextView title;

  public final TextView subtitle;

  private LottieRowBinding(final LinearLayout rootView, final LinearLayout
      container, final LottieAnimationView animation, final TextView title,
      final TextView subtitle) {
    this.rootView = rootView;
    this.container = container;
    this.animation = animation;
    this.title = title;
    this.subtitle = subtitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is taken by cast, not by lookup, since ViewBindings.findChildViewById looks only at
   * the children of rootView; a non-LinearLayout root throws ClassCastException before any id is
   * checked.
   */
  public static LottieRowBinding bind(final View rootView) {
    // The root view doubles as the container.
    final LinearLayout container = (LinearLayout) rootView;

    int viewId;
    // Ids do not match field names: animation comes from R.id.icon, title from R.id.description
    // and subtitle from R.id.text.
    viewId = R.id.icon;
    final LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, viewId);
    if (animation == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.description;
    final TextView title = (TextView) ViewBindings.findChildViewById(rootView, viewId);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.text;
    final TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // The same instance is stored as both the root and container.
    return new LottieRowBinding(container, container, animation, title, subtitle);
  }

}
