/*
 * View binding for the image tile layout: bind finds two required children of a SquareLayout root,
 * a shaped thumbnail and an icon, and inflate creates the tree and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.SquareLayout;

public final class ImageTileBinding {
    public final ImageView iconView;
    private final SquareLayout rootView;
    public final ShapeableImageView thumbnailView;

    private ImageTileBinding(SquareLayout rootView, ShapeableImageView thumbnailView, ImageView iconView) {
        this.rootView = rootView;
        this.thumbnailView = thumbnailView;
        this.iconView = iconView;
    }

    public SquareLayout getRoot() {
        return this.rootView;
    }

    public static ImageTileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so the parent's layout parameters still apply; parent must
        // be non-null when attachToParent is true.
        View viewInflate = inflater.inflate(R.layout.image_tile, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static ImageTileBinding bind(View rootView) {
        int i = R.id.photo_image;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
        if (shapeableImageView != null) {
            // The accent_view ID is bound as a plain ImageView and exposed as iconView.
            i = R.id.accent_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                return new ImageTileBinding((SquareLayout) rootView, shapeableImageView, imageView);
            }
        }
        // i names whichever lookup returned null, so the message carries that view's full resource
        // name; with only two checks it is either photo_image or accent_view.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }
}
