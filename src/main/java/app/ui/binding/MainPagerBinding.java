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
 * Holds typed references to the views of the main pager layout. Each one is looked up once in
 * bind. Every field is final and non-null once an instance exists, because bind throws rather than
 * build one with a view missing.
 */
public final class MainPagerBinding {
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
     * Private, so instances only come from bind or inflate, which check every reference before
     * calling this.
     */
    private MainPagerBinding(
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
     * Looks up each required view under rootView in a fixed order and stops at the first one that
     * is missing, so only that view is reported. Throws NullPointerException naming its resource.
     * Throws ClassCastException if a found view, or rootView itself, is not of the expected type.
     */
    public static MainPagerBinding bind(View rootView) {
        // Reassigned before every lookup so that, when one fails, it still holds the id of the
        // view that was not found. The message at the end depends on this order.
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

                                // The root is not looked up. It is cast directly, so the layout's
                                // root view must be a CircularRevealRelativeLayout.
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

                                                        // contentLayout is passed twice, as root and as the
                                                        // contentLayout field, so getRoot() and
                                                        // contentLayout are the same view.
                                                        return new MainPagerBinding(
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

        // Reached only after a lookup returned null. For example, if every view before the toolbar
        // was found, id is the toolbar's id and the message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and does not attach the result to anything.
     */
    public static MainPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false. A given parent only supplies layout params
        // here; the explicit addView below does the attaching.
        View rootView = inflater.inflate(ResourceIds.StringResIds.mainPager, parent, false);
        // parent must be non-null when attachToParent is true, or the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public CircularRevealRelativeLayout getRoot() {
        return root;
    }
}
