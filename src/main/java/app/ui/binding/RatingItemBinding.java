/*
 * Binds the rating_item layout, whose root is a RelativeLayout, to five required child views.
 * Inflating goes through inflate and then bind, and bind alone can wrap an existing view. Lookups
 * run in a fixed order: icon, action button, rating container, thumbnail, rating bar. The first
 * one missing ends the search and causes a NullPointerException that names its resource, so every
 * field of a built binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.RotationRatingBar;

public final class RatingItemBinding {
    private final RelativeLayout root;

    public final ImageView icon;

    public final AppCompatButton actionButton;

    /**
     * A child RelativeLayout found under ratingContainer, distinct from root.
     */
    public final RelativeLayout container;

    public final ImageView thumbnail;

    public final RotationRatingBar ratingBar;

    private RatingItemBinding(RelativeLayout root, ImageView icon,
            AppCompatButton actionButton, RelativeLayout container, ImageView thumbnail,
            RotationRatingBar ratingBar) {
        this.root = root;
        this.icon = icon;
        this.actionButton = actionButton;
        this.container = container;
        this.thumbnail = thumbnail;
        this.ratingBar = ratingBar;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Equivalent to inflating with no parent and no attachment.
     */
    public static RatingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RatingItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach is always false for the inflater, so root is the item's own view. Attaching
        // happens in addView only when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.rating_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RatingItemBinding bind(View rootView) {
        int id;
        // If, say, the thumbnail is missing, id ends as R.id.thumbnail and the message names it;
        // the rating bar is never searched for.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.ratingContainer;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            // Assigning to RotationRatingBar means a view of another class with this id throws
            // ClassCastException.
            RotationRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new RatingItemBinding((RelativeLayout) rootView, icon, actionButton, container, thumbnail, ratingBar);
        }
        // Converts the last identifier tried into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
