/*
 * Binds the progress item layout. bind finds a label, an icon and a progress bar by id, and keeps
 * the CircularRevealLinearLayout root both as the root and as the container field. Only the
 * inflate form with a parent and an attach flag exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class ProgressItemBinding {
    private final CircularRevealLinearLayout rootView;

    public final TextView label;

    public final ImageView icon;

    /**
     * Not a child view: this is the same object getRoot returns.
     */
    public final CircularRevealLinearLayout container;

    public final ProgressBar progress;

    private ProgressItemBinding(CircularRevealLinearLayout rootView, TextView label,
                                ImageView icon, CircularRevealLinearLayout container, ProgressBar progress) {
        this.rootView = rootView;
        this.label = label;
        this.icon = icon;
        this.container = container;
        this.progress = progress;
    }

    public CircularRevealLinearLayout getRoot() {
        return rootView;
    }

    public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Inflates detached and calls addView only if asked; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.progress_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CircularRevealLinearLayout; the container cast runs after label and icon
     * are found and before the progress lookup.
     */
    public static ProgressItemBinding bind(View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId:
        {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            CircularRevealLinearLayout container = (CircularRevealLinearLayout) rootView;

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            return new ProgressItemBinding((CircularRevealLinearLayout) rootView, label, icon, container, progress);
        }
        // Reached only through a break, with id holding the first id whose lookup returned null;
        // for example, it is R.id.progress when only the progress bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
