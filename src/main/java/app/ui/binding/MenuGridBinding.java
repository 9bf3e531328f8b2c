/*
 * Binds the menu_grid layout, rooted in a CircularRevealRelativeLayout, to sixteen typed fields.
 * The fields cover an AdsView, four buttons, five section layouts, a footer sub-binding, a frame
 * layout, a progress indicator and four lists. inflate passes the new view to bind, which looks up
 * every ID in a fixed order and builds the FooterBinding from the footer_menu child. Construction
 * happens only after every lookup has returned non-null. The first absent ID ends binding with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

import androidx.viewbinding.ViewBindings;

public final class MenuGridBinding {
    public final AdsView adsView;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;
    /**
     * Bound from section_one, not from an ID matching the field name.
     */
    public final CircularRevealLinearLayout layout3dWallpapers;
    /**
     * Built by FooterBinding.bind from the footer_menu child, where the sibling bindings use
     * layout_footer.
     */
    public final FooterBinding footerBinding;
    /**
     * Bound from frame_layout.
     */
    public final CircularRevealFrameLayout layoutErrorParent;
    /**
     * Bound from section_two.
     */
    public final CircularRevealLinearLayout layoutLive4dWallpaper;
    /**
     * Bound from section_three.
     */
    public final CircularRevealLinearLayout layoutResource;
    /**
     * Bound from section_four.
     */
    public final CircularRevealLinearLayout layoutVideo;
    /**
     * Bound from section_five.
     */
    public final CircularRevealLinearLayout layoutWallpapers;
    public final CircularProgressIndicator progressIndicator;
    /**
     * listOne through listFour come from list_one through list_four in matching order.
     */
    public final RecyclerView listOne;
    public final RecyclerView listTwo;
    public final RecyclerView listThree;
    public final RecyclerView listFour;
    /**
     * The rootView given to bind, cast when the binding is constructed.
     */
    private final CircularRevealRelativeLayout root;

    /**
     * Many parameters share a type: five CircularRevealLinearLayouts, four MaterialButtons and
     * four RecyclerViews. Reordering arguments at the call site still compiles but silently swaps
     * views, so the argument order in bind must keep matching this list.
     */
    private MenuGridBinding(CircularRevealRelativeLayout rootView, AdsView adsView,
        MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
        MaterialButton fourthButton, CircularRevealLinearLayout layout3dWallpapers,
        FooterBinding footerBinding, CircularRevealFrameLayout layoutErrorParent,
        CircularRevealLinearLayout layoutLive4dWallpaper, CircularRevealLinearLayout layoutResource,
        CircularRevealLinearLayout layoutVideo, CircularRevealLinearLayout layoutWallpapers,
        CircularProgressIndicator progressIndicator, RecyclerView listOne, RecyclerView listTwo,
        RecyclerView listThree, RecyclerView listFour) {
        root = rootView;
        this.adsView = adsView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.layout3dWallpapers = layout3dWallpapers;
        this.footerBinding = footerBinding;
        this.layoutErrorParent = layoutErrorParent;
        this.layoutLive4dWallpaper = layoutLive4dWallpaper;
        this.layoutResource = layoutResource;
        this.layoutVideo = layoutVideo;
        this.layoutWallpapers = layoutWallpapers;
        this.progressIndicator = progressIndicator;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.listFour = listFour;
    }

    @NonNull
    public CircularRevealRelativeLayout getRoot() {
        return root;
    }

    /**
     * The inflater never attaches; when attachToParent is true the view is added explicitly, and
     * parent must then be non-null.
     */
    @NonNull
    public static MenuGridBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.menu_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CircularRevealRelativeLayout containing all sixteen IDs. A view of the
     * wrong class under any of them throws ClassCastException at its cast instead of the
     * missing-view error.
     */
    @NonNull
    public static MenuGridBinding bind(@NonNull View rootView) {
        int viewId;
        // Every lookup sets viewId first and breaks here on null, so only the first gap is
        // reported. If button_third is absent, the message names button_third, and no later IDs
        // are checked.
        missingId: {
            viewId = R.id.ads_view;
            final var adsView = (AdsView) ViewBindings.findChildViewById(rootView, viewId);
            if (adsView == null) {
                break missingId;
            }

            viewId = R.id.button_first;
            final var firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
            if (firstButton == null) {
                break missingId;
            }

            viewId = R.id.button_second;
            final var secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
            if (secondButton == null) {
                break missingId;
            }

            viewId = R.id.button_third;
            final var thirdButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
            if (thirdButton == null) {
                break missingId;
            }

            viewId = R.id.button_fourth;
            final var fourthButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
            if (fourthButton == null) {
                break missingId;
            }

            // The section IDs map to fields by position: section_one through section_five fill
            // layout3dWallpapers, layoutLive4dWallpaper, layoutResource, layoutVideo and
            // layoutWallpapers, with frame_layout and the footer looked up between the first and
            // second.
            viewId = R.id.section_one;
            final var layout3dWallpapers = (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (layout3dWallpapers == null) {
                break missingId;
            }

            viewId = R.id.footer_menu;
            final var footerEntry = ViewBindings.findChildViewById(rootView, viewId);
            if (footerEntry == null) {
                break missingId;
            }
            // The footer sub-binding is made only after footer_menu is found, so
            // FooterBinding.bind never receives null from here.
            final var footerBinding = FooterBinding.bind(footerEntry);

            // The view under frame_layout becomes layoutErrorParent in the constructor.
            viewId = R.id.frame_layout;
            final var frameView = (CircularRevealFrameLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (frameView == null) {
                break missingId;
            }

            viewId = R.id.section_two;
            final var layoutLive4dWallpaper = (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (layoutLive4dWallpaper == null) {
                break missingId;
            }

            viewId = R.id.section_three;
            final var layoutResource = (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (layoutResource == null) {
                break missingId;
            }

            viewId = R.id.section_four;
            final var layoutVideo = (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (layoutVideo == null) {
                break missingId;
            }

            viewId = R.id.section_five;
            final var layoutWallpapers = (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (layoutWallpapers == null) {
                break missingId;
            }

            // The indicator is looked up like the other children and must also exist, or binding
            // fails here.
            viewId = R.id.progress_indicator;
            final var progressView = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, viewId);
            if (progressView == null) {
                break missingId;
            }

            viewId = R.id.list_one;
            final var listOne = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (listOne == null) {
                break missingId;
            }

            viewId = R.id.list_two;
            final var listTwo = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (listTwo == null) {
                break missingId;
            }

            viewId = R.id.list_three;
            final var listThree = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (listThree == null) {
                break missingId;
            }

            viewId = R.id.list_four;
            final var listFour = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (listFour == null) {
                break missingId;
            }

            // The root cast runs only after all sixteen lookups succeed. Arguments follow the
            // constructor's parameter order, with frameView in the layoutErrorParent slot and
            // progressView in the progressIndicator slot.
            return new MenuGridBinding((CircularRevealRelativeLayout) rootView, adsView, firstButton,
                secondButton, thirdButton, fourthButton, layout3dWallpapers, footerBinding, frameView, layoutLive4dWallpaper,
                layoutResource, layoutVideo, layoutWallpapers, progressView, listOne, listTwo, listThree,
                listFour);
        }
        // getResourceName expands the failing ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(viewId)));
    }
}
