/*
 * Binds the recyclerToolbar layout, which includes a nested row bound through LottieRowBinding.
 * inflate creates the tree and calls bind, which searches nine ids in order, hands the view found
 * under includedLayout to LottieRowBinding.bind and stores the result, and returns a binding only
 * when all nine lookups succeed. The root linear layout fills both root and linearLayout. A null
 * lookup ends in a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerToolbarBinding {
    private final CircularRevealLinearLayout root;

    public final CircularRevealRelativeLayout headerLayout;
    public final AdsView adsView;
    public final MaterialButton button;
    /**
     * includedItem holds a nested binding built from the view under includedLayout, not a view
     * itself.
     */
    public final LottieRowBinding includedItem;
    public final CircularRevealFrameLayout frameLayout;
    public final CircularRevealLinearLayout linearLayout;
    public final CircularRevealFrameLayout footerLayout;
    public final MaterialCardView card;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    private RecyclerToolbarBinding(
            CircularRevealLinearLayout root,
            CircularRevealRelativeLayout headerLayout,
            AdsView adsView,
            MaterialButton button,
            LottieRowBinding includedItem,
            CircularRevealFrameLayout frameLayout,
            CircularRevealLinearLayout linearLayout,
            CircularRevealFrameLayout footerLayout,
            MaterialCardView card,
            RecyclerView recyclerView,
            MaterialToolbar toolbar
    ) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.adsView = adsView;
        this.button = button;
        this.includedItem = includedItem;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.footerLayout = footerLayout;
        this.card = card;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * id moves forward before each search, so the throw below names the first id that failed; for
     * example, a missing frame with header, adsView, button and includedLayout all present leaves
     * id at frame.
     */
    public static RecyclerToolbarBinding bind(View rootView) {
        int id;
        id = R.id.header;
        CircularRevealRelativeLayout headerLayout = (CircularRevealRelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {

            id = R.id.adsView;
            AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, id);
            if (adsView != null) {

                id = R.id.button;
                MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (button != null) {

                    id = R.id.includedLayout;
                    // The included view is fetched as a plain View because only LottieRowBinding
                    // needs its type; a null here skips the nested bind and falls to the throw
                    // with id includedLayout.
                    View _includedItem = ViewBindings.findChildViewById(rootView, id);
                    if (_includedItem != null) {
                        // The nested bind runs before frame and the later ids are searched, so
                        // anything it throws leaves this method ahead of the checks for those
                        // views.
                        LottieRowBinding includedItem = LottieRowBinding.bind(_includedItem);

                        id = R.id.frame;
                        CircularRevealFrameLayout frameLayout = (CircularRevealFrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (frameLayout != null) {

                            // linearLayout is rootView itself by cast, with no lookup and no null
                            // check, and is later passed as both root and linearLayout.
                            CircularRevealLinearLayout linearLayout = (CircularRevealLinearLayout) rootView;

                            // footerLayout comes from id container and card from id progress;
                            // their field names differ from their ids.
                            id = R.id.container;
                            CircularRevealFrameLayout footerLayout = (CircularRevealFrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (footerLayout != null) {

                                id = R.id.progress;
                                MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                if (card != null) {

                                    id = R.id.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {

                                        id = R.id.toolbar;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {

                                            return new RecyclerToolbarBinding(
                                                    linearLayout,
                                                    headerLayout,
                                                    adsView,
                                                    button,
                                                    includedItem,
                                                    frameLayout,
                                                    linearLayout,
                                                    footerLayout,
                                                    card,
                                                    recyclerView,
                                                    toolbar
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * One-argument form: no parent and no attachment.
     */
    public static RecyclerToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false keeps inflate returning the layout's root for bind, while a non-null parent
        // still provides layout params; with a null parent and attachToParent true, addView fails.
        View rootView = inflater.inflate(R.layout.recyclerToolbar, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Returns the same object as linearLayout.
     */
    public CircularRevealLinearLayout getRoot() {
        return root;
    }
}
