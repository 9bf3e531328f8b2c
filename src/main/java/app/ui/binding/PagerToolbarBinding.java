/*
 * Binds pager_toolbar_layout into one object with thirteen public view fields, twelve of them
 * found by ID and one being the root. Both inflate overloads produce the root and pass it to bind,
 * which looks up the children one at a time and returns only when every lookup succeeds. The first
 * absent ID ends binding with a NullPointerException naming that resource. A found view of an
 * unexpected class ends it with ClassCastException. containerLayout and getRoot() return the same
 * object.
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

public final class PagerToolbarBinding {
    private final CircularRevealRelativeLayout root;

    public final AdsView adNative;

    public final MaterialButton buttonDownload;

    public final MaterialButton buttonSetAs;

    public final CircularRevealRelativeLayout downloadLayout;

    public final ImageView iconView;

    public final ShapeableImageView coverImage;

    public final CircularRevealRelativeLayout containerLayout;

    public final CircularRevealFrameLayout overlayLayout;

    public final CircleProgressBar progressBar;

    public final CircularProgressIndicator progressIndicator;

    public final MaterialToolbar toolbar;

    public final MaterialTextView titleText;

    public final ViewPager2 viewPager;

    private PagerToolbarBinding(CircularRevealRelativeLayout root, AdsView adNative,
            MaterialButton buttonDownload, MaterialButton buttonSetAs,
            CircularRevealRelativeLayout downloadLayout, ImageView iconView,
            ShapeableImageView coverImage, CircularRevealRelativeLayout containerLayout,
            CircularRevealFrameLayout overlayLayout, CircleProgressBar progressBar,
            CircularProgressIndicator progressIndicator, MaterialToolbar toolbar,
            MaterialTextView titleText, ViewPager2 viewPager) {
        this.root = root;
        this.adNative = adNative;
        this.buttonDownload = buttonDownload;
        this.buttonSetAs = buttonSetAs;
        this.downloadLayout = downloadLayout;
        this.iconView = iconView;
        this.coverImage = coverImage;
        this.containerLayout = containerLayout;
        this.overlayLayout = overlayLayout;
        this.progressBar = progressBar;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public CircularRevealRelativeLayout getRoot() {
        return root;
    }

    public static PagerToolbarBinding inflate(LayoutInflater inflater) {
        // A null parent and no attachment give a detached root whose own layout parameters have no
        // parent to be resolved against.
        return inflate(inflater, null, false);
    }

    public static PagerToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout parameters during inflation; addView then attaches when
        // asked and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.pager_toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PagerToolbarBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still naming the resource
        // just tried, so the code after the block reports exactly that ID and no later lookup
        // runs.
        missingId: {
            id = R.id.ads_view;
            AdsView adNative = (AdsView) ViewBindings.findChildViewById(rootView, id);
            if (adNative == null) {
                break missingId;
            }
            // buttonDownload comes from pager_button and buttonSetAs from toolbar_button. Swapping
            // these IDs swaps which field callers get.
            id = R.id.pager_button;
            MaterialButton buttonDownload = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonDownload == null) {
                break missingId;
            }
            id = R.id.toolbar_button;
            MaterialButton buttonSetAs = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonSetAs == null) {
                break missingId;
            }
            // downloadLayout is the child with container_layout. containerLayout below is the root
            // itself.
            id = R.id.container_layout;
            CircularRevealRelativeLayout downloadLayout = (CircularRevealRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (downloadLayout == null) {
                break missingId;
            }
            // iconView is typed as a plain ImageView, so any ImageView subclass under icon_image
            // binds here.
            id = R.id.icon_image;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.cover_image;
            ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            // The root is cast here, between lookups, so a root that is not a
            // CircularRevealRelativeLayout fails with ClassCastException before content_frame and
            // the rest are checked.
            CircularRevealRelativeLayout containerLayout = (CircularRevealRelativeLayout) rootView;
            id = R.id.content_frame;
            CircularRevealFrameLayout overlayLayout = (CircularRevealFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }
            // progressBar and progressIndicator come from two distinct IDs, circle_progress and
            // progress_indicator, with different view classes.
            id = R.id.circle_progress;
            CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progress_indicator;
            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // titleText is bound to message_text, not to a title ID.
            id = R.id.message_text;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // ViewPager2 is the last lookup; reaching the constructor means all twelve children
            // were found.
            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Argument order must match the constructor's parameter order. Several parameters
            // share a type, such as the two buttons and the two relative layouts, so a swap here
            // would still type-check and silently exchange fields.
            return new PagerToolbarBinding((CircularRevealRelativeLayout) rootView, adNative, buttonDownload, buttonSetAs, downloadLayout, iconView, coverImage, containerLayout, overlayLayout, progressBar, progressIndicator, toolbar, titleText, viewPager);
        }
        // getResourceName turns the numeric id into its resource name so the message identifies
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
