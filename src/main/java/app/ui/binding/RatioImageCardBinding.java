package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.ResourceIds;
import org.lantavel.photokeyboard.inputmethod.ui.view.HorizontalRatioLayout;

import util.Finder;

/**
 * Holds typed references to the views of the ratio image card layout, whose root is a
 * HorizontalRatioLayout.
 */
public final class RatioImageCardBinding {
    private final HorizontalRatioLayout root;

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
     * Looks up five required views in order. The first one missing ends the search with a
     * NullPointerException naming its resource. The root is cast only after all five are found, so
     * a root of the wrong type surfaces as ClassCastException at that point.
     */
    public static RatioImageCardBinding bind(View rootView) {
        int id;
        id = ResourceIds.ViewIds.shapeableImage;
        ShapeableImageView avatarImage = (ShapeableImageView) Finder.find(rootView, id);
        if (avatarImage != null) {

            id = ResourceIds.ViewIds.leftImage;
            ImageView leftImage = (ImageView) Finder.find(rootView, id);
            if (leftImage != null) {

                // rightImage is the view carrying ViewIds.image. The field names do not follow the
                // ids, so match by id when changing the layout.
                id = ResourceIds.ViewIds.image;
                ImageView rightImage = (ImageView) Finder.find(rootView, id);
                if (rightImage != null) {

                    id = ResourceIds.ViewIds.card;
                    MaterialCardView card = (MaterialCardView) Finder.find(rootView, id);
                    if (card != null) {

                        id = ResourceIds.ViewIds.progress;
                        ProgressBar progressBar = (ProgressBar) Finder.find(rootView, id);
                        if (progressBar != null) {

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

        // id still holds the id of the lookup that returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * There is no parent-less overload in this class. parent must be non-null whenever
     * attachToParent is true.
     */
    public static RatioImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(ResourceIds.StringResIds.ratioImageCard, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public HorizontalRatioLayout getRoot() {
        return root;
    }
}
