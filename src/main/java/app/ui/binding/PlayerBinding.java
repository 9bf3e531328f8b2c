/*
 * Binds player_layout into typed references for its button, images, icon, root frame and video
 * view. inflate creates the layout, and bind looks up the five children in order, stopping with a
 * NullPointerException that names the first absent ID. The returned object therefore never holds a
 * null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the player layout: a buttonPreview, two images, an icon, the root as controlsLayout, and an
 * ExoPlayer PlayerView.
 */
public final class PlayerBinding {
    private final CircularRevealFrameLayout root;

    public final MaterialButton buttonPreview;

    public final ShapeableImageView imageMedia;

    public final ShapeableImageView imagePremium;

    public final ImageView iconView;

    public final CircularRevealFrameLayout controlsLayout;

    public final PlayerView videoView;

    private PlayerBinding(CircularRevealFrameLayout root, MaterialButton buttonPreview,
            ShapeableImageView imageMedia, ShapeableImageView imagePremium, ImageView iconView,
            CircularRevealFrameLayout controlsLayout, PlayerView videoView) {
        this.root = root;
        this.buttonPreview = buttonPreview;
        this.imageMedia = imageMedia;
        this.imagePremium = imagePremium;
        this.iconView = iconView;
        this.controlsLayout = controlsLayout;
        this.videoView = videoView;
    }

    public CircularRevealFrameLayout getRoot() {
        return root;
    }

    public static PlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only for layout parameters; attachment is done by addView when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.player_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlayerBinding bind(View rootView) {
        int id;
        // Each null lookup breaks to the end of this labeled block with id holding that ID. For
        // example, a layout lacking player_icon passes the first three lookups and reports
        // player_icon.
        missingId: {
            id = R.id.player_button;
            MaterialButton buttonPreview = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonPreview == null) {
                break missingId;
            }
            id = R.id.preview_image;
            // imageMedia comes from preview_image, and imagePremium comes from poster_image.
            ShapeableImageView imageMedia = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageMedia == null) {
                break missingId;
            }
            id = R.id.poster_image;
            ShapeableImageView imagePremium = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imagePremium == null) {
                break missingId;
            }
            id = R.id.player_icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            // controlsLayout is the root cast again, so it is the same view as getRoot(). This
            // cast also precedes the player_view lookup, so a wrong root class throws
            // ClassCastException first.
            CircularRevealFrameLayout controlsLayout = (CircularRevealFrameLayout) rootView;
            id = R.id.player_view;
            // The found view must be an ExoPlayer PlayerView; another class under player_view
            // throws ClassCastException here.
            PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }
            return new PlayerBinding((CircularRevealFrameLayout) rootView, buttonPreview, imageMedia, imagePremium, iconView, controlsLayout, videoView);
        }
        // getResourceName converts the numeric ID into the resource's name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
