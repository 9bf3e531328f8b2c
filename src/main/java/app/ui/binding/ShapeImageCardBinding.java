/*
 * Inflates the shapeImageCard layout, whose root must be a MaterialCardView, and binds its
 * shapeable image and one ImageView. bind checks the image first, then the ImageView, and throws
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class ShapeImageCardBinding {
    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final ShapeableImageView image;

    /**
     * Filled from the view with id badge; the field name icon does not match that id.
     */
    @NonNull
    public final ImageView icon;

    private ShapeImageCardBinding(@NonNull MaterialCardView root, @NonNull ShapeableImageView image,
            @NonNull ImageView icon) {
        this.root = root;
        this.image = image;
        this.icon = icon;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static ShapeImageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the card as the return value; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.shapeImageCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShapeImageCardBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.image;
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.badge;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
              return new ShapeImageCardBinding((MaterialCardView) rootView, image, icon);
            }
        }
        // id holds R.id.image if the image was missing and R.id.badge otherwise, so the message
        // names whichever lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
