/*
 * Inflates the imageCard2 layout, whose root must be a SquareLayout, and binds five children: a
 * shapeable image, two plain ImageViews, a MaterialCardView and a ProgressBar. There is no
 * parentless inflate overload. inflate goes through bind, which checks ids in the order image,
 * thumbnail, badge, card, progress and stops at the first that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.SquareLayout;

public final class ImageCardBinding2 {
    @NonNull
    private final SquareLayout root;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ProgressBar progress;

    /**
     * Private; only bind builds an instance, after each argument has been checked non-null.
     */
    private ImageCardBinding2(@NonNull SquareLayout root,
            @NonNull ShapeableImageView image,
            @NonNull ImageView thumbnail,
            @NonNull ImageView badge,
            @NonNull MaterialCardView card,
            @NonNull ProgressBar progress) {
        this.root = root;
        this.image = image;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.card = card;
        this.progress = progress;
    }

    @NonNull
    public SquareLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false and attached by hand below; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.imageCard2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding2 bind(@NonNull View rootView) {
        // id keeps the last id tried. For example, with image and thumbnail present but badge
        // absent, the throw reports R.id.badge.
        int id;
        id = R.id.image;
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.thumbnail;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail != null) {
                id = R.id.badge;
                ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (badge != null) {
                    id = R.id.card;
                    MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                    if (card != null) {
                        id = R.id.progress;
                        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progress != null) {
                          // The root cast runs only after all five children resolve; a root of
                          // another class gives ClassCastException.
                          return new ImageCardBinding2((SquareLayout) rootView, image, thumbnail, badge, card, progress);
                        }
                    }
                }
            }
        }
        // Resolves the numeric id to its resource name so the message names the view; reached only
        // through a null lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
