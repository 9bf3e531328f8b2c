/*
 * Inflates the squareImage layout, whose SquareLayout root must contain a ShapeableImageView with
 * id image, and binds that one child; a missing image makes bind throw with the id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.SquareLayout;

public final class SquareImageBinding {
    @NonNull
    private final SquareLayout root;

    @NonNull
    public final ShapeableImageView image;

    private SquareImageBinding(@NonNull SquareLayout root, @NonNull ShapeableImageView image) {
        this.root = root;
        this.image = image;
    }

    @NonNull
    public SquareLayout getRoot() {
        return root;
    }

    @NonNull
    public static SquareImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.squareImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SquareImageBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives the failure path a single exit. break leaves the block with id
        // still R.id.image and control falls to the throw, while success returns from inside the
        // block.
        missingId: {
          id = R.id.image;
          ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
          if (image == null) {
              break missingId;
          }

          return new SquareImageBinding((SquareLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
