/*
 * Binds the ratioImageCard layout, whose root is a HorizontalRatioLayout, to five typed child
 * views. inflate builds the tree and calls bind, which checks the views in a fixed order and
 * either returns a binding holding all five or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.HorizontalRatioLayout;

import androidx.viewbinding.ViewBindings;

public final class RatioImageCardBinding {
    private final HorizontalRatioLayout root;

    /**
     * Several fields take their view from an id with another name: avatarImage comes from
     * shapeableImage, rightImage from image and progressBar from progress, while leftImage and
     * card match their ids.
     */
    public final ShapeableImageView avatarImage;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final MaterialCardView card;
    public final ProgressBar progressBar;

    private RatioImageCardBinding(
            HorizontalRatioLayout root,
            ShapeableImageView avatarImage,
            ImageView leftImage,
            ImageView rightImage,
            MaterialCardView card,
            ProgressBar progressBar
    ) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.card = card;
        this.progressBar = progressBar;
    }

    /**
     * The nested checks make the search order matter: with shapeableImage present and leftImage
     * missing, id is leftImage at the throw and the later three ids are never searched.
     */
    public static RatioImageCardBinding bind(View rootView) {
        int id;
        id = R.id.shapeableImage;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {

            id = R.id.leftImage;
            ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftImage != null) {

                id = R.id.image;
                ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (rightImage != null) {

                    id = R.id.card;
                    MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                    if (card != null) {

                        id = R.id.progress;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {

                            // The root cast happens only after all five children are found, so a
                            // root of another class surfaces as a ClassCastException rather than
                            // as the missing-view error.
                            return new RatioImageCardBinding(
                                    (HorizontalRatioLayout) rootView,
                                    avatarImage,
                                    leftImage,
                                    rightImage,
                                    card,
                                    progressBar
                            );
                        }
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RatioImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // bind relies on the inflater returning the new root, which holds because attach is false;
        // attaching is done separately by addView.
        View rootView = inflater.inflate(R.layout.ratioImageCard, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public HorizontalRatioLayout getRoot() {
        return root;
    }
}
