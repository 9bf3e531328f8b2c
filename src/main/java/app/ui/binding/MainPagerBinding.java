/*
 * Turns the mainPager layout into typed view references for screen code. inflate, or the
 * one-argument form that passes no parent, creates the tree and calls bind, which walks twelve id
 * lookups in a fixed order and stops at the first that comes back null. The root view fills two
 * fields, root and contentLayout. A failed lookup ends in a NullPointerException naming that id,
 * and a view of the wrong class ends in a ClassCastException from its cast.
 */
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

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;
import org.lantavel.photokeyboard.inputmethod.ui.view.CircleProgressBar;

import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the main viewPager layout. Each one is looked up once in
 * bind. Every field is final and non-null once an instance exists, because bind throws rather than
 * build one with a view missing.
 */
public final class MainPagerBinding {
    /**
     * root and contentLayout refer to the same object, the inflated top-level layout, so a change
     * made through one is visible through the other.
     */
    private final CircularRevealRelativeLayout root;

    /**
     * Most field names differ from the ids they come from: adNative is adsView, buttonDownload is
     * firstButton, buttonSetAs is secondButton, downloadLayout is revealLayout, avatarImage is
     * image, frameLayout is container, progressBar is circleProgressBar, progressIndicator is
     * progress and titleText is textView.
     */
    public final AdsView adNative;
    public final MaterialButton buttonDownload;
    public final MaterialButton buttonSetAs;
    public final CircularRevealRelativeLayout downloadLayout;
    public final ImageView imageView;
    public final ShapeableImageView avatarImage;
    public final CircularRevealRelativeLayout contentLayout;
    public final CircularRevealFrameLayout frameLayout;
    public final CircleProgressBar progressBar;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleText;
    public final ViewPager2 viewPager;

    private MainPagerBinding(
            CircularRevealRelativeLayout root,
            AdsView adNative,
            MaterialButton buttonDownload,
            MaterialButton buttonSetAs,
            CircularRevealRelativeLayout downloadLayout,
            ImageView imageView,
            ShapeableImageView avatarImage,
            CircularRevealRelativeLayout contentLayout,
            CircularRevealFrameLayout frameLayout,
            CircleProgressBar progressBar,
            CircularProgressIndicator progressIndicator,
            MaterialToolbar toolbar,
            MaterialTextView titleText,
            ViewPager2 viewPager
    ) {
        this.root = root;
        this.adNative = adNative;
        this.buttonDownload = buttonDownload;
        this.buttonSetAs = buttonSetAs;
        this.downloadLayout = downloadLayout;
        this.imageView = imageView;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    /**
     * Each lookup sits inside the previous one's null check, so views are searched in declaration
     * order and nothing after the first missing view is searched. id is overwritten just before
     * each search, which keeps it equal to the failing id when control falls out to the throw.
     */
    public static MainPagerBinding bind(View rootView) {
        int id;
        id = R.id.adsView;
        AdsView adNative = (AdsView) ViewBindings.findChildViewById(rootView, id);
        if (adNative != null) {

            id = R.id.firstButton;
            MaterialButton buttonDownload = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonDownload != null) {

                id = R.id.secondButton;
                MaterialButton buttonSetAs = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (buttonSetAs != null) {

                    id = R.id.revealLayout;
                    CircularRevealRelativeLayout downloadLayout = (CircularRevealRelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (downloadLayout != null) {

                        id = R.id.imageView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {

                            id = R.id.image;
                            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                            if (avatarImage != null) {

                                // contentLayout is rootView itself, taken by cast with no lookup
                                // and no null check; if the root is not a
                                // CircularRevealRelativeLayout this line throws ClassCastException
                                // even though every earlier view was found.
                                CircularRevealRelativeLayout contentLayout = (CircularRevealRelativeLayout) rootView;

                                id = R.id.container;
                                CircularRevealFrameLayout frameLayout = (CircularRevealFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (frameLayout != null) {

                                    id = R.id.circleProgressBar;
                                    CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
                                    if (progressBar != null) {

                                        id = R.id.progress;
                                        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
                                        if (progressIndicator != null) {

                                            id = R.id.toolbar;
                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                            if (toolbar != null) {

                                                // titleText comes from id textView and must be a
                                                // MaterialTextView; a plain TextView under that id
                                                // fails the cast.
                                                id = R.id.textView;
                                                MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (titleText != null) {

                                                    id = R.id.viewPager;
                                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                                    if (viewPager != null) {

                                                        // contentLayout is passed twice, once for root and
                                                        // once for the contentLayout field.
                                                        return new MainPagerBinding(
                                                                contentLayout,
                                                                adNative,
                                                                buttonDownload,
                                                                buttonSetAs,
                                                                downloadLayout,
                                                                imageView,
                                                                avatarImage,
                                                                contentLayout,
                                                                frameLayout,
                                                                progressBar,
                                                                progressIndicator,
                                                                toolbar,
                                                                titleText,
                                                                viewPager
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

        // Reached only when a lookup returned null. With every view present except the toolbar, id
        // holds toolbar here, and getResourceName gives its full name in package:type/entry form
        // for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shortcut with no parent: the root is inflated detached and gets no layout params from a
     * parent, so the caller must add getRoot() to a container itself.
     */
    public static MainPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false gives the root layout params from parent yet
        // leaves it detached, and makes inflate return the root itself, which bind casts;
        // attaching through the inflater would return parent instead.
        View rootView = inflater.inflate(R.layout.mainPager, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Returns the top-level layout, the same object as contentLayout.
     */
    public CircularRevealRelativeLayout getRoot() {
        return root;
    }
}
