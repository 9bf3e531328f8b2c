/*
 * Binds the scroll_content layout, a CircularRevealFrameLayout root containing a ScrollView and
 * three text views. inflate creates the layout and calls bind. bind requires scroll_view,
 * scroll_title, body_text and footer_text under the root and throws a NullPointerException naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class ScrollContentBinding {
  private final CircularRevealFrameLayout rootView;

  public final CircularRevealFrameLayout container;

  public final TextView titleText;

  public final MaterialTextView bodyText;

  public final TextView footerText;

  public final ScrollView scrollView;

  private ScrollContentBinding(CircularRevealFrameLayout rootView,
      CircularRevealFrameLayout container, TextView titleText, MaterialTextView bodyText,
      TextView footerText, ScrollView scrollView) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.scrollView = scrollView;
  }

  public CircularRevealFrameLayout getRoot() {
    return rootView;
  }

  public static ScrollContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScrollContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the frame root. addView then attaches
    // it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollContentBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // scroll_view is looked up first, so its absence is reported before any text view is
      // checked, even though it is the last constructor argument.
      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // container is the root itself, cast before the text lookups, so container, getRoot and
      // rootView are the same object.
      CircularRevealFrameLayout container = (CircularRevealFrameLayout) rootView;

      id = R.id.scroll_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.body_text;
      MaterialTextView bodyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ScrollContentBinding((CircularRevealFrameLayout) rootView, container, titleText,
          bodyText, footerText, scrollView);
    }
    // If footer_text is the only absent view, id holds R.id.footer_text here, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
