/*
 * Binds image_pair_text_layout: two images, a text container and two text views, plus the root
 * frame. inflate creates the layout and bind resolves the children in order, returning an object
 * only when all five lookups succeed. Otherwise the NullPointerException names the first missing
 * ID. frameLayout and getRoot() both hold the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class ImagePairTextBinding {
    private final CircularRevealFrameLayout root;

    public final ShapeableImageView topImage;

    public final ShapeableImageView ivPremium;

    public final CircularRevealLinearLayout contentLayout;

    public final CircularRevealFrameLayout frameLayout;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    private ImagePairTextBinding(CircularRevealFrameLayout root, ShapeableImageView topImage,
            ShapeableImageView ivPremium, CircularRevealLinearLayout contentLayout,
            CircularRevealFrameLayout frameLayout, MaterialTextView titleText,
            MaterialTextView subtitleText) {
        this.root = root;
        this.topImage = topImage;
        this.ivPremium = ivPremium;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public CircularRevealFrameLayout getRoot() {
        return root;
    }

    public static ImagePairTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing attach as false keeps the inflater from adding the view; attachment is done here
        // only when attachToParent is true, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.image_pair_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImagePairTextBinding bind(View rootView) {
        int id;
        // Every null result breaks to the end of this block with id left on the failed resource.
        // For example, if only subtitle_text is absent, the first four lookups succeed and the
        // message names subtitle_text.
        missingId: {
            id = R.id.preview_image;
            ShapeableImageView topImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }
            id = R.id.cover_image;
            ShapeableImageView ivPremium = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPremium == null) {
                break missingId;
            }
            // contentLayout is the child with text_layout and must be a
            // CircularRevealLinearLayout, or the cast throws ClassCastException.
            id = R.id.text_layout;
            CircularRevealLinearLayout contentLayout = (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            // This cast sits between lookups, so a root of the wrong class fails with
            // ClassCastException before title_text and subtitle_text are ever checked.
            CircularRevealFrameLayout rootFrame = (CircularRevealFrameLayout) rootView;
            id = R.id.title_text;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            return new ImagePairTextBinding((CircularRevealFrameLayout) rootView, topImage, ivPremium, contentLayout, rootFrame, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
