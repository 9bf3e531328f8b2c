/*
 * Inflates or wraps the button_row layout and exposes its root CircularRevealLinearLayout and its
 * button, icon and label children as typed fields. Both inflate overloads end in bind, which looks
 * up each child once and throws if any is absent, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding {
    private final CircularRevealLinearLayout root;
    public final android.widget.Button button;
    public final android.widget.ImageView icon;
    public final android.widget.TextView label;

    private ButtonRowBinding(CircularRevealLinearLayout root,
                             android.widget.Button button,
                             android.widget.ImageView icon,
                             android.widget.TextView label) {
        this.root = root;
        this.button = button;
        this.icon = icon;
        this.label = label;
    }

    public CircularRevealLinearLayout getRoot() {
        return root;
    }

    public static ButtonRowBinding inflate(LayoutInflater inflater) {
        // Detached inflate: with no parent the root gets no container layout params and is left
        // unattached, so the caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static ButtonRowBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout params from parent
        // while this method decides attachment; parent must be non-null when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.button_row, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ButtonRowBinding bind(View view) {
        // i always holds the id being looked up, so the exception below names the exact child that
        // was missing.
        int i = R.id.button;
        android.widget.Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.icon;
            android.widget.ImageView icon = (ImageView) ViewBindings.findChildViewById(view, i);
            if (icon != null) {
                i = R.id.label;
                android.widget.TextView label = (TextView) ViewBindings.findChildViewById(view, i);
                if (label != null) {
                    return new ButtonRowBinding((CircularRevealLinearLayout) view,
                            button, icon, label);
                }
            }
        }
        // Reached only when a lookup returned null, for example a layout without the label child.
        throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(i));
    }
}
