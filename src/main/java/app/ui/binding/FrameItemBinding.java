/*
 * Wraps the frame_item layout, exposing the root FrameLayout and its image, title, subtitle and
 * panel children as typed fields. inflate builds the view tree and passes it to bind, which finds
 * the four children in that order and throws on the first one absent. There is no parent-less
 * inflate overload, so a detached view needs an explicit null parent with attachToParent false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class FrameItemBinding {
    private final FrameLayout root;
    public final android.widget.ImageView image;
    public final android.widget.TextView title;
    public final android.widget.TextView subtitle;
    /**
     * panel must be a CircularRevealLinearLayout in the layout, or the cast in bind fails with
     * ClassCastException instead of the missing-view exception.
     */
    public final CircularRevealLinearLayout panel;

    private FrameItemBinding(FrameLayout root,
                             android.widget.ImageView image,
                             android.widget.TextView title,
                             android.widget.TextView subtitle,
                             CircularRevealLinearLayout panel) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.panel = panel;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static FrameItemBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent,
                                           boolean attachToParent) {
        // Attach is always false here so the root gets parent's layout params without being added
        // twice; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.frame_item, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FrameItemBinding bind(View view) {
        // The image field is found under item_image, not under an id matching the field name.
        int i = R.id.item_image;
        android.widget.ImageView image = (ImageView) ViewBindings.findChildViewById(view, i);
        if (image != null) {
            i = R.id.title;
            android.widget.TextView title = (TextView) ViewBindings.findChildViewById(view, i);
            if (title != null) {
                i = R.id.subtitle;
                android.widget.TextView subtitle = (TextView) ViewBindings.findChildViewById(view, i);
                if (subtitle != null) {
                    i = R.id.panel;
                    CircularRevealLinearLayout panel = (CircularRevealLinearLayout) ViewBindings.findChildViewById(view, i);
                    if (panel != null) {
                        // The root is cast, not looked up, so a layout whose root is not a
                        // FrameLayout fails here even when all four children exist.
                        return new FrameItemBinding((FrameLayout) view,
                                image, title, subtitle, panel);
                    }
                }
            }
        }
        // i still holds the id of the failed lookup; getResourceName turns it into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(i));
    }
}
