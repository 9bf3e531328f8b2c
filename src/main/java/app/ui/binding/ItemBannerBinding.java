/*
 * Binds the views of the item_banner layout into a holder with five public fields. inflate creates
 * the tree, optionally attaches it and passes the root to bind. bind finds the image, icon, body
 * layout and title under the root, casts each one, and builds the holder only if all four exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemBannerBinding {
    private final CircularRevealLinearLayout rootView;

    public final ShapeableImageView image;

    public final ImageView ivPremium;

    /**
     * Found by R.id.body_layout as a child. This differs from container, which is the root itself.
     */
    public final CircularRevealLinearLayout bodyLayout;

    public final CircularRevealLinearLayout container;

    public final MaterialTextView title;

    private ItemBannerBinding(CircularRevealLinearLayout rootView,
            ShapeableImageView image, ImageView ivPremium,
            CircularRevealLinearLayout bodyLayout,
            CircularRevealLinearLayout container,
            MaterialTextView title) {
        this.rootView = rootView;
        this.image = image;
        this.ivPremium = ivPremium;
        this.bodyLayout = bodyLayout;
        this.container = container;
        this.title = title;
    }

    public CircularRevealLinearLayout getRoot() {
        return rootView;
    }

    public static ItemBannerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind always receives the layout root. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CircularRevealLinearLayout. Both the container cast and the constructor
     * argument cast it to that type.
     */
    public static ItemBannerBinding bind(View rootView) {
        int id;
        id = R.id.image;
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.icon;
            ImageView ivPremium = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPremium != null) {
                id = R.id.body_layout;
                CircularRevealLinearLayout bodyLayout = (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (bodyLayout != null) {
                    id = R.id.title;
                    // id is already set to R.id.title before this cast. If the title lookup below
                    // fails, the message names the title id.
                    CircularRevealLinearLayout container = (CircularRevealLinearLayout) rootView;
                    MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        return new ItemBannerBinding((CircularRevealLinearLayout) rootView, image, ivPremium,
                                bodyLayout, container, title);
                    }
                }
            }
        }
        // The first id whose lookup returned null appears in the message as its full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
