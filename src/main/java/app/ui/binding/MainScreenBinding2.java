/*
 * Binds the main screen layout to typed fields. inflate builds R.layout.main_screen and passes the
 * root to bind, which looks up six children by id in a fixed order. The root is exposed twice,
 * through getRoot and through the container field. The ids looked up are those of the gallery
 * binding without header and overlay, and a missing one raises a NullPointerException with its
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

public final class MainScreenBinding2 {
    /**
     * The same object is also stored as container.
     */
    private final CircularRevealLinearLayout rootView;

    public final AdsView ads;

    public final MaterialButton button;

    /**
     * The root itself, cast from the view passed to bind.
     */
    public final CircularRevealLinearLayout container;

    public final CircularRevealFrameLayout frame;

    public final MaterialCardView card;

    public final RecyclerView recycler;

    public final MaterialToolbar toolbar;

    private MainScreenBinding2(CircularRevealLinearLayout rootView, AdsView ads,
                               MaterialButton button, CircularRevealLinearLayout container, CircularRevealFrameLayout frame,
                               MaterialCardView card, RecyclerView recycler, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.ads = ads;
        this.button = button;
        this.container = container;
        this.frame = frame;
        this.card = card;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    public CircularRevealLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root detached and without layout params from a parent.
     */
    public static MainScreenBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainScreenBinding2 inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the addView below does it only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CircularRevealLinearLayout; the cast for container runs after ads and
     * button are found, so a wrong root type throws a ClassCastException there.
     */
    public static MainScreenBinding2 bind(View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId:
        {
            id = R.id.ads;
            // Each lookup searches the views under rootView and returns null when none has the id;
            // the first null breaks out to the error.
            AdsView ads = ViewBindings.findChildViewById(rootView, id);
            if (ads == null) {
                break missingId;
            }

            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            CircularRevealLinearLayout container = (CircularRevealLinearLayout) rootView;

            id = R.id.frame;
            CircularRevealFrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root argument and container refer to the same view.
            return new MainScreenBinding2((CircularRevealLinearLayout) rootView, ads, button, container, frame, card,
                    recycler, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
