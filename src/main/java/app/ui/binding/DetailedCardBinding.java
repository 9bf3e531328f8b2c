/*
 * Wraps the detailed_card layout in one object that exposes eleven of its views as typed fields,
 * plus the root. The inflate overloads build the layout and delegate to bind. bind looks up ten
 * descendants in order and throws for the first one missing, naming its resource. contentRow is
 * not looked up at all; it is the root LinearLayout itself, so the root and contentRow must be the
 * same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class DetailedCardBinding {
    private final LinearLayout root;

    /**
     * Looked up under the adsView identifier, so the layout must give that id to a RelativeLayout
     * for bind to succeed.
     */
    public final RelativeLayout header;

    /**
     * Changes made through this field affect the whole card, because it is the root view and not a
     * child row.
     */
    public final LinearLayout contentRow;

    public final LinearLayout actionRow;

    public final LinearLayout statusRow;

    public final RelativeLayout badgeLayout;

    public final ImageView avatar;

    public final ImageView icon;

    public final MaterialTextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    public final TextView footerText;

    private DetailedCardBinding(LinearLayout root, RelativeLayout header,
            LinearLayout contentRow, LinearLayout actionRow, LinearLayout statusRow,
            RelativeLayout badgeLayout, ImageView avatar, ImageView icon,
            MaterialTextView titleText, TextView subtitleText, TextView detailText,
            TextView footerText) {
        this.root = root;
        this.header = header;
        this.contentRow = contentRow;
        this.actionRow = actionRow;
        this.statusRow = statusRow;
        this.badgeLayout = badgeLayout;
        this.avatar = avatar;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A null parent means no layout params from a container and no attachment.
     */
    public static DetailedCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailedCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated without attaching, so the returned view is the card's own root. addView
        // below attaches it only on request, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.detailed_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailedCardBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup. A break leaves id on the first identifier that was
        // not found, and the message after the block reports that identifier.
        missingId: {
            id = R.id.adsView;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // The root layout itself also serves as the content row.
            LinearLayout contentRow = (LinearLayout) rootView;

            id = R.id.actionRow;
            LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRow == null) {
                break missingId;
            }

            id = R.id.statusRow;
            LinearLayout statusRow = ViewBindings.findChildViewById(rootView, id);
            if (statusRow == null) {
                break missingId;
            }

            id = R.id.badgeLayout;
            RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (badgeLayout == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The icon field is filled from the smallIcon identifier, and titleText below from
            // headline.
            id = R.id.smallIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.headline;
            // Assigning to MaterialTextView makes the inferred cast fail with ClassCastException
            // if this id belongs to a plain TextView.
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // rootView is cast here a second time; a root that is not a LinearLayout would already
            // have failed at the contentRow cast.
            return new DetailedCardBinding((LinearLayout) rootView, header, contentRow, actionRow,
                    statusRow, badgeLayout, avatar, icon, titleText, subtitleText, detailText,
                    footerText);
        }
        // Reached only after a failed lookup. The full resource name comes from the view's own
        // Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
