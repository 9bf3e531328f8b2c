/*
 * View binding for a list row whose root LinearLayout holds a title, an icon and a caption;
 * inflate produces the tree and bind checks the three children before building the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class ListRowBinding {
    public final TextView captionText;
    public final LinearLayout contentLayout;
    public final ImageView iconView;
    private final LinearLayout rootView;
    public final TextView titleText;

    private ListRowBinding(LinearLayout rootView, TextView titleText, LinearLayout contentLayout, ImageView iconView, TextView captionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.captionText = captionText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ListRowBinding inflate(LayoutInflater inflater) {
        // Shortcut with no parent and no attaching, so the row gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static ListRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View viewInflate = inflater.inflate(R.layout.list_row, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static ListRowBinding bind(View rootView) {
        int i = R.id.row_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            // The root itself is reused as contentLayout, so contentLayout and getRoot return the
            // same view; the cast fails if the root is not a LinearLayout.
            LinearLayout linearLayout = (LinearLayout) rootView;
            i = R.id.row_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = R.id.row_caption;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView2 != null) {
                    return new ListRowBinding(linearLayout, textView, linearLayout, imageView, textView2);
                }
            }
        }
        // i still holds the first ID whose lookup returned null, in the order title, icon,
        // caption; a row missing both icon and caption reports row_icon.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }
}
