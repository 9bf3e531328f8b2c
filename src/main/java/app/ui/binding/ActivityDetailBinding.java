/*
 * Builds a typed holder for the views of the activity_detail layout. The inflate methods create
 * the view tree from that layout, optionally add it to a parent, and pass the root to bind. bind
 * looks up each required child by resource id, casts it to its widget type and constructs the
 * holder only after every lookup succeeds. Callers then use the public final fields and getRoot,
 * and no view is looked up again after construction.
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

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

import androidx.viewbinding.ViewBindings;

public final class ActivityDetailBinding {
    private final CircularRevealLinearLayout rootView;

    public final AdsView adsView;

    public final MaterialButton buttonTryAgain;

    public final FooterBinding footer;

    public final CircularRevealFrameLayout layoutErrorParent;

    /**
     * Not a child lookup: bind casts the root itself into this field, so bodyLayout and getRoot()
     * return the same view.
     */
    public final CircularRevealLinearLayout bodyLayout;

    public final CircularRevealFrameLayout contentFrame;

    public final MaterialCardView progressCircular;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    private ActivityDetailBinding(CircularRevealLinearLayout rootView,
            AdsView adsView, MaterialButton buttonTryAgain,
            FooterBinding footer,
            CircularRevealFrameLayout layoutErrorParent,
            CircularRevealLinearLayout bodyLayout,
            CircularRevealFrameLayout contentFrame,
            MaterialCardView progressCircular,
            RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.adsView = adsView;
        this.buttonTryAgain = buttonTryAgain;
        this.footer = footer;
        this.layoutErrorParent = layoutErrorParent;
        this.bodyLayout = bodyLayout;
        this.contentFrame = contentFrame;
        this.progressCircular = progressCircular;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public CircularRevealLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the root gets no layout params from a parent and
     * the caller must place the returned root itself.
     */
    public static ActivityDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent, while a non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.activity_detail, parent, false);
        if (attachToParent) {
            // Attaching is a separate step here. When attachToParent is true, parent must be
            // non-null or addView throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CircularRevealLinearLayout because it is cast to that type twice. Each
     * cast below throws ClassCastException if the layout holds a different widget type at that id.
     */
    public static ActivityDetailBinding bind(View rootView) {
        // id always holds the most recently tried resource id, so when a lookup returns null and
        // the nesting falls through, the exception names the first missing view.
        int id;
        id = R.id.ads_view;
        AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, id);
        if (adsView != null) {
            // buttonTryAgain comes from R.id.main_button.
            id = R.id.main_button;
            MaterialButton buttonTryAgain = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonTryAgain != null) {
                id = R.id.list_footer;
                View footerView = ViewBindings.findChildViewById(rootView, id);
                if (footerView != null) {
                    FooterBinding footer = FooterBinding.bind(footerView);
                    id = R.id.header_frame;
                    CircularRevealFrameLayout layoutErrorParent = (CircularRevealFrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutErrorParent != null) {
                        CircularRevealLinearLayout bodyLayout = (CircularRevealLinearLayout) rootView;
                        id = R.id.content_frame;
                        CircularRevealFrameLayout contentFrame = (CircularRevealFrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (contentFrame != null) {
                            id = R.id.card;
                            MaterialCardView progressCircular = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                            if (progressCircular != null) {
                                id = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        return new ActivityDetailBinding((CircularRevealLinearLayout) rootView, adsView,
                                                buttonTryAgain, footer, layoutErrorParent, bodyLayout, contentFrame,
                                                progressCircular, recyclerView, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup ends here. For example, if ads_view and main_button are found but
        // list_footer is not, id equals R.id.list_footer and the message ends with that id's full
        // resource name in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
