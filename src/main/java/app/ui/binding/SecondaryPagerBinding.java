/*
 * Gives screen code typed access to the secondaryPager layout's views. Callers inflate with or
 * without a parent; the tree then goes to bind, which tries twelve ids one after another and
 * builds the binding once all resolve. The top-level relative layout becomes both root and
 * contentLayout, and the first id that comes back null is named in a NullPointerException.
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
 * Holds typed references to the views of the secondary viewPager layout. It has the same fields and
 * lookups as MainPagerBinding and differs only in the layout it inflates. All fields are final and
 * non-null once built.
 */
public final class SecondaryPagerBinding {
    /**
     * root is the inflated top-level view; contentLayout holds the same reference.
     */
    private final CircularRevealRelativeLayout root;

    /**
     * Names and ids differ for most fields: adNative comes from adsView, buttonDownload from
     * firstButton, buttonSetAs from secondButton, downloadLayout from revealLayout, avatarImage
     * from image, frameLayout from container, progressBar from circleProgressBar,
     * progressIndicator from progress and titleText from textView; imageView, toolbar and
     * viewPager share their ids.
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

    /**
     * Private, so bind is the only way to get an instance, and each argument has passed a null
     * check first.
     */
    private SecondaryPagerBinding(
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
     * A view that exists under an id but has another class fails its cast with ClassCastException
     * before its null check, so that case never reaches the missing-view message.
     */
    public static SecondaryPagerBinding bind(View rootView) {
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

                                // The root needs no search; casting it here throws
                                // ClassCastException if the layout's top element is not a
                                // CircularRevealRelativeLayout, even with every earlier child
                                // present.
                                CircularRevealRelativeLayout contentLayout = (CircularRevealRelativeLayout) rootView;

                                id = R.id.container;
                                CircularRevealFrameLayout frameLayout = (CircularRevealFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (frameLayout != null) {

                                    id = R.id.circleProgressBar;
                                    CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
                                    if (progressBar != null) {

                                        // Two progress views coexist: a CircleProgressBar under
                                        // circleProgressBar and a CircularProgressIndicator under
                                        // progress; swapping their ids in the layout would fail at
                                        // the first of the two casts.
                                        id = R.id.progress;
                                        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
                                        if (progressIndicator != null) {

                                            id = R.id.toolbar;
                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                            if (toolbar != null) {

                                                id = R.id.textView;
                                                MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (titleText != null) {

                                                    // viewPager is the last search; reaching its check
                                                    // means all eleven earlier ids resolved.
                                                    id = R.id.viewPager;
                                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                                    if (viewPager != null) {

                                                        // contentLayout fills two constructor slots, root
                                                        // and contentLayout.
                                                        return new SecondaryPagerBinding(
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

        // Runs only when a lookup returned null. For example, if the viewPager is the only view
        // missing, id is ViewIds.viewPager and the message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * No-parent form: the root is inflated detached, and the caller attaches getRoot() where it is
     * needed.
     */
    public static SecondaryPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SecondaryPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the new root, which bind casts;
        // passing parent still lets the root's layout attributes resolve against it, and addView
        // below does the attaching.
        View rootView = inflater.inflate(R.layout.secondaryPager, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Same reference as contentLayout.
     */
    public CircularRevealRelativeLayout getRoot() {
        return root;
    }
}
