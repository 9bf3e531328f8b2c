/*
 * Wraps the circularText layout so callers reach its root frame and its single text view without
 * doing their own lookups. inflate builds the view tree and hands it to bind, which finds the
 * child with id textView and throws when that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class CircularTextBinding {
    private final CircularRevealFrameLayout root;

    public final TextView textView;

    private CircularTextBinding(
            CircularRevealFrameLayout root,
            TextView textView
    ) {
        this.root = root;
        this.textView = textView;
    }

    public static CircularTextBinding bind(View rootView) {
        int id;
        id = R.id.textView;
        // findChildViewById returns null when no descendant carries the id, which sends control
        // past the if to the throw below.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {

            return new CircularTextBinding(
                    (CircularRevealFrameLayout) rootView,
                    textView
            );
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CircularTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root layout params
        // from parent without attaching it, and makes inflate return the new root rather than
        // parent, which is what bind casts.
        View rootView = inflater.inflate(R.layout.circularText, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public CircularRevealFrameLayout getRoot() {
        return root;
    }
}
