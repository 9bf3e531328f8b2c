/*
 * Binds the label layout's RelativeLayout root to its inner content layout and text view, found by
 * R.id.content and R.id.textView. Only the three-argument inflate exists, so callers always pass a
 * parent and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class LabelBinding {
  private final RelativeLayout rootView;

  /**
   * content
   */
  public final RelativeLayout content;

  /**
   * textView
   */
  public final TextView text;

  private LabelBinding(RelativeLayout rootView, RelativeLayout content, TextView text) {
    this.rootView = rootView;
    this.content = content;
    this.text = text;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, then calls addView only if asked; a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; content is a separate child found by id, not the root.
   */
  public static LabelBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new LabelBinding((RelativeLayout) rootView, content, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
