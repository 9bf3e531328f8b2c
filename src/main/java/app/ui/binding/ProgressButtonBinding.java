/*
 * Binds progress_button_layout: a button, a circular progress view and a text view inside a root
 * relative layout that is also exposed as contentLayout. The inflate overloads create the layout,
 * and bind looks up the three children, throwing NullPointerException with the first missing ID's
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.CircleProgressBar;

import androidx.viewbinding.ViewBindings;

public final class ProgressButtonBinding {
    private final CircularRevealRelativeLayout root;

    public final MaterialButton button;

    public final CircleProgressBar progressBar;

    public final CircularRevealRelativeLayout contentLayout;

    public final MaterialTextView textView;

    private ProgressButtonBinding(CircularRevealRelativeLayout root, MaterialButton button,
            CircleProgressBar progressBar, CircularRevealRelativeLayout contentLayout,
            MaterialTextView textView) {
        this.root = root;
        this.button = button;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.textView = textView;
    }

    public CircularRevealRelativeLayout getRoot() {
        return root;
    }

    public static ProgressButtonBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root's own layout parameters have no
        // parent to be resolved against.
        return inflate(inflater, null, false);
    }

    public static ProgressButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach is false here so attachment is handled by addView below; attachToParent true with
        // a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.progress_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressButtonBinding bind(View rootView) {
        int id;
        // Lookups stop at the first null, leaving id on that resource; if action_button is
        // missing, the message names it and progress_indicator is never looked up.
        missingId: {
            id = R.id.action_button;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.progress_indicator;
            // In this layout progress_indicator must hold a CircleProgressBar, or the cast throws
            // ClassCastException.
            CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            CircularRevealRelativeLayout contentLayout = (CircularRevealRelativeLayout) rootView;
            id = R.id.message_text;
            MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            return new ProgressButtonBinding((CircularRevealRelativeLayout) rootView, button, progressBar, contentLayout, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
