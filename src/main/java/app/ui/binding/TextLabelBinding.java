/*
 * View binding for a small label layout: a ConstraintLayout root wrapping one required TextView,
 * created by inflate and checked by bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class TextLabelBinding {
    private final ConstraintLayout rootView;
    public final TextView titleText;

    private TextLabelBinding(ConstraintLayout rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TextLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false lets the parent provide layout parameters without adding the view; addView
        // below attaches it and needs a non-null parent.
        View viewInflate = inflater.inflate(R.layout.text_label, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static TextLabelBinding bind(View rootView) {
        // With a single lookup there is no tracking variable; the label_text ID is used directly
        // in both the lookup and the error message, and a non-ConstraintLayout root makes the cast
        // throw.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_text);
        if (textView != null) {
            return new TextLabelBinding((ConstraintLayout) rootView, textView);
        }
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.label_text));
        throw new NullPointerException(message);
    }
}
