/*
 * Binds the views of the item_button layout, whose root is a CircularRevealFrameLayout. inflate
 * builds the tree unattached, adds it to parent on request and passes the root to bind. bind finds
 * five children in a fixed order, casts each to its widget type and constructs the holder only
 * when every child is present. The root fills both the private rootView field and the public frame
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemButtonBinding {
    private final CircularRevealFrameLayout rootView;

    public final MaterialButton buttonPreview;

    /**
     * Found by R.id.container and cast to a CircularRevealFrameLayout.
     */
    public final CircularRevealFrameLayout glpreview;

    public final ShapeableImageView imagePremium;

    /**
     * Found by R.id.thumbnail.
     */
    public final ShapeableImageView imageMedia;

    public final ImageView icon;

    /**
     * Not a child: bind stores the root itself here, so frame and getRoot() refer to the same
     * view.
     */
    public final CircularRevealFrameLayout frame;

    private ItemButtonBinding(CircularRevealFrameLayout rootView,
            MaterialButton buttonPreview,
            CircularRevealFrameLayout glpreview,
            ShapeableImageView imagePremium, ShapeableImageView imageMedia,
            ImageView icon,
            CircularRevealFrameLayout frame) {
        this.rootView = rootView;
        this.buttonPreview = buttonPreview;
        this.glpreview = glpreview;
        this.imagePremium = imagePremium;
        this.imageMedia = imageMedia;
        this.icon = icon;
        this.frame = frame;
    }

    public CircularRevealFrameLayout getRoot() {
        return rootView;
    }

    public static ItemButtonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the item root itself. The attach step
        // below requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup sits inside the previous null check. A missing action_button stops the chain
     * before any other view is looked up, and id keeps the id that failed.
     */
    public static ItemButtonBinding bind(View rootView) {
        int id;
        id = R.id.action_button;
        MaterialButton buttonPreview = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (buttonPreview != null) {
            id = R.id.container;
            CircularRevealFrameLayout glpreview = (CircularRevealFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (glpreview != null) {
                // imagePremium is looked up by R.id.image, and icon below by R.id.action_icon. The ids
                // in item_button must keep these names.
                id = R.id.image;
                ShapeableImageView imagePremium = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                if (imagePremium != null) {
                    id = R.id.thumbnail;
                    ShapeableImageView imageMedia = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageMedia != null) {
                        id = R.id.action_icon;
                        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (icon != null) {
                            // The root cast is the last step and needs no id, so id still holds
                            // R.id.action_icon, which only matters if the cast throws.
                            CircularRevealFrameLayout frame = (CircularRevealFrameLayout) rootView;
                            return new ItemButtonBinding((CircularRevealFrameLayout) rootView, buttonPreview, glpreview,
                                    imagePremium, imageMedia, icon, frame);
                        }
                    }
                }
            }
        }
        // For example, if action_button and container are found but image is missing, id is
        // R.id.image and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
