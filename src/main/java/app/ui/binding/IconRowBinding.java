/*
 * Inflates the iconRow layout and binds two ImageViews and a TextView beneath a
 * CircularRevealLinearLayout root; inflate always ends in bind, which looks up each required id in
 * order and throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class IconRowBinding {
    @NonNull
    private final CircularRevealLinearLayout root;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    /**
     * Not a separate child: bind sets it to the root itself, so content and getRoot() return the
     * same object.
     */
    @NonNull
    public final CircularRevealLinearLayout content;

    @NonNull
    public final TextView label;

    private IconRowBinding(@NonNull CircularRevealLinearLayout root,
            @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
            @NonNull CircularRevealLinearLayout content, @NonNull TextView label) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.content = content;
        this.label = label;
    }

    @NonNull
    public CircularRevealLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root; a true attachToParent
        // requires a non-null parent for the manual addView.
        View root = inflater.inflate(R.layout.iconRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconRowBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.leftIcon;
        ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftIcon != null) {
            id = R.id.rightIcon;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon != null) {
                // The root is cast rather than looked up, so this step cannot raise the
                // missing-view error and leaves id unchanged; a root of another class throws
                // ClassCastException.
                CircularRevealLinearLayout content = (CircularRevealLinearLayout) rootView;
                // The label field comes from the id rowLabel.
                id = R.id.rowLabel;
                TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                  return new IconRowBinding(content, leftIcon, rightIcon, content, label);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
