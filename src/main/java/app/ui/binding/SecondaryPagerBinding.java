package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.ResourceIds;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;
import org.lantavel.photokeyboard.inputmethod.ui.view.CircleProgressBar;

import util.Finder;

/**
 * Holds typed references to the views of the secondary pager layout. It has the same fields and
 * lookups as MainPagerBinding and differs only in the layout it inflates. All fields are final and
 * non-null once built.
 */
public final class SecondaryPagerBinding {
    private final CircularRevealRelativeLayout root;

    public final AdsView adsView;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final CircularRevealRelativeLayout relativeLayout;
    public final ImageView imageView;
    public final ShapeableImageView avatarImage;
    public final CircularRevealRelativeLayout contentLayout;
    public final CircularRevealFrameLayout frameLayout;
    public final CircleProgressBar progressBar;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleText;
    public final ViewPager2 pager;

    /**
     * Private, so every instance passes through bind's null checks first.
     */
    private SecondaryPagerBinding(
            CircularRevealRelativeLayout root,
            AdsView adsView,
            MaterialButton firstButton,
            MaterialButton secondButton,
            CircularRevealRelativeLayout relativeLayout,
            ImageView imageView,
            ShapeableImageView avatarImage,
            CircularRevealRelativeLayout contentLayout,
            CircularRevealFrameLayout frameLayout,
            CircleProgressBar progressBar,
            CircularProgressIndicator progressIndicator,
            MaterialToolbar toolbar,
            MaterialTextView titleText,
            ViewPager2 pager
    ) {
        this.root = root;
        this.adsView = adsView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.relativeLayout = relativeLayout;
        this.imageView = imageView;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.pager = pager;
    }

    /**
     * Finds each required view under rootView in a fixed order. The first missing view stops the
     * search and is the only one reported, through a NullPointerException naming its resource. A
     * view of the wrong type fails its cast with ClassCastException.
     */
    public static SecondaryPagerBinding bind(View rootView) {
        // Set before every lookup so that, after a failure, it names the view that was not found.
        // Moving an assignment after its lookup would report the wrong resource.
        int id;
        id = ResourceIds.ViewIds.adsView;
        AdsView adsView = (AdsView) Finder.find(rootView, id);
        if (adsView != null) {

            id = ResourceIds.ViewIds.firstButton;
            MaterialButton firstButton = (MaterialButton) Finder.find(rootView, id);
            if (firstButton != null) {

                id = ResourceIds.ViewIds.secondButton;
                MaterialButton secondButton = (MaterialButton) Finder.find(rootView, id);
                if (secondButton != null) {

                    id = ResourceIds.ViewIds.revealLayout;
                    CircularRevealRelativeLayout relativeLayout = (CircularRevealRelativeLayout) Finder.find(rootView, id);
                    if (relativeLayout != null) {

                        id = ResourceIds.ViewIds.imageView;
                        ImageView imageView = (ImageView) Finder.find(rootView, id);
                        if (imageView != null) {

                            id = ResourceIds.ViewIds.image;
                            ShapeableImageView avatarImage = (ShapeableImageView) Finder.find(rootView, id);
                            if (avatarImage != null) {

                                // The root is cast directly rather than looked up, so the layout's
                                // root must be a CircularRevealRelativeLayout.
                                CircularRevealRelativeLayout contentLayout = (CircularRevealRelativeLayout) rootView;

                                id = ResourceIds.ViewIds.container;
                                CircularRevealFrameLayout frameLayout = (CircularRevealFrameLayout) Finder.find(rootView, id);
                                if (frameLayout != null) {

                                    id = ResourceIds.ViewIds.circleProgressBar;
                                    CircleProgressBar progressBar = (CircleProgressBar) Finder.find(rootView, id);
                                    if (progressBar != null) {

                                        id = ResourceIds.ViewIds.progress;
                                        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) Finder.find(rootView, id);
                                        if (progressIndicator != null) {

                                            id = ResourceIds.ViewIds.toolbar;
                                            MaterialToolbar toolbar = (MaterialToolbar) Finder.find(rootView, id);
                                            if (toolbar != null) {

                                                id = ResourceIds.ViewIds.textView;
                                                MaterialTextView titleText = (MaterialTextView) Finder.find(rootView, id);
                                                if (titleText != null) {

                                                    id = ResourceIds.ViewIds.viewPager;
                                                    ViewPager2 pager = (ViewPager2) Finder.find(rootView, id);
                                                    if (pager != null) {

                                                        // The same root view is passed as root and as
                                                        // contentLayout, so getRoot() and contentLayout
                                                        // refer to one view.
                                                        return new SecondaryPagerBinding(
                                                                contentLayout,
                                                                adsView,
                                                                firstButton,
                                                                secondButton,
                                                                relativeLayout,
                                                                imageView,
                                                                avatarImage,
                                                                contentLayout,
                                                                frameLayout,
                                                                progressBar,
                                                                progressIndicator,
                                                                toolbar,
                                                                titleText,
                                                                pager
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
                }
            }
        }

        // Runs only when a lookup returned null. For example, if the pager is the only view
        // missing, id is ViewIds.viewPager and the message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with a null parent and never attaches the result.
     */
    public static SecondaryPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SecondaryPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. A given parent only supplies layout params, and attaching
        // happens in the explicit addView below.
        View rootView = inflater.inflate(ResourceIds.StringResIds.secondaryPager, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public CircularRevealRelativeLayout getRoot() {
        return root;
    }
}
