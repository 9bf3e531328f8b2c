/*
 * Gives callers direct, typed access to the views of ads_toolbar_layout. Both inflate overloads
 * create the layout and pass its root to bind. bind looks up the ads view, button, header image,
 * content frame and toolbar in that order, then stores them with the root in final fields. It
 * throws as soon as one required child is missing, so a returned object has every field set to a
 * non-null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

import androidx.viewbinding.ViewBindings;

public final class AdsToolbarBinding {
    private final CircularRevealRelativeLayout root;

    public final AdsView adsView;

    public final MaterialButton button;

    public final ShapeableImageView avatar;

    public final CircularRevealFrameLayout frame;

    public final MaterialToolbar toolbar;

    private AdsToolbarBinding(CircularRevealRelativeLayout root, AdsView adsView,
            MaterialButton button, ShapeableImageView avatar, CircularRevealFrameLayout frame,
            MaterialToolbar toolbar) {
        this.root = root;
        this.adsView = adsView;
        this.button = button;
        this.avatar = avatar;
        this.frame = frame;
        this.toolbar = toolbar;
    }

    public CircularRevealRelativeLayout getRoot() {
        return root;
    }

    public static AdsToolbarBinding inflate(LayoutInflater inflater) {
        // A null parent with no attachment leaves the new root detached, and the layout parameters
        // declared on its root element have no parent to be resolved against.
        return inflate(inflater, null, false);
    }

    public static AdsToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach is passed as false so the inflater may use parent for layout parameters while
        // adding happens here; attachToParent true with a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.ads_toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdsToolbarBinding bind(View rootView) {
        int id;
        // Each miss breaks out of this labeled block with id still set to the ID just tried, so
        // the message after the block names the first missing view and later lookups are skipped.
        missingId: {
            id = R.id.ads_view;
            AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, id);
            if (adsView == null) {
                break missingId;
            }
            id = R.id.toolbar_button;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.header_image;
            ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.content_frame;
            CircularRevealFrameLayout frame = (CircularRevealFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new AdsToolbarBinding((CircularRevealRelativeLayout) rootView, adsView, button, avatar, frame, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
