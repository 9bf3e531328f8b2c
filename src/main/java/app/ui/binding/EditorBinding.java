/*
 * Holds typed references to the views of the editor layout, so callers reach each child through a
 * field instead of a lookup. The inflate overloads build the view tree from R.layout.editor and
 * pass its root to bind. bind looks up twelve children by id in a fixed order and then builds the
 * binding, or throws naming the first id it could not find. The root itself doubles as the panel
 * field, and every field is final, so a binding never changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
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

/**
 * Instances come only from bind, through the private constructor, so every binding has passed all
 * the id checks.
 */
public final class EditorBinding {
    /**
     * The root of the inflated layout; getRoot returns it, and it is the same object as panel.
     */
    private final CircularRevealRelativeLayout rootView;

    public final AdsView adNative;

    /**
     * buttonDownload is the view under R.id.primaryButton, and buttonSetAs the one under
     * R.id.secondaryButton.
     */
    public final MaterialButton buttonDownload;

    public final MaterialButton buttonSetAs;

    public final CircularRevealRelativeLayout downloadLayout;

    public final ImageView image;

    /**
     * avatar is the view under R.id.badge.
     */
    public final ShapeableImageView avatar;

    public final CircularRevealRelativeLayout panel;

    public final CircularRevealFrameLayout frame;

    public final CircleProgressBar circleProgress;

    /**
     * indicator is the view with id R.id.card, not a view whose id matches the field name.
     */
    public final CircularProgressIndicator indicator;

    public final MaterialToolbar toolbar;

    /**
     * text
     */
    public final MaterialTextView title;

    /**
     * viewPager
     */
    public final ViewPager2 viewPager;

    /**
     * Takes views that bind has already found and only stores them, with no checks of its own.
     */
    private EditorBinding(CircularRevealRelativeLayout rootView, AdsView adNative,
                          MaterialButton buttonDownload, MaterialButton buttonSetAs,
                          CircularRevealRelativeLayout downloadLayout, ImageView image, ShapeableImageView avatar,
                          CircularRevealRelativeLayout panel, CircularRevealFrameLayout frame,
                          CircleProgressBar circleProgress, CircularProgressIndicator indicator,
                          MaterialToolbar toolbar, MaterialTextView title, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.adNative = adNative;
        this.buttonDownload = buttonDownload;
        this.buttonSetAs = buttonSetAs;
        this.downloadLayout = downloadLayout;
        this.image = image;
        this.avatar = avatar;
        this.panel = panel;
        this.frame = frame;
        this.circleProgress = circleProgress;
        this.indicator = indicator;
        this.toolbar = toolbar;
        this.title = title;
        this.viewPager = viewPager;
    }

    /**
     * Returns the root view, which is also the panel field; it is the view a caller attaches when
     * the binding was inflated without a parent.
     */
    public CircularRevealRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and stays
     * detached for the caller to attach.
     */
    public static EditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditorBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches by hand below, so the returned root is the
        // layout's own root rather than the parent; a non-null parent is still used to build the
        // root's layout params.
        View root = inflater.inflate(R.layout.editor, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of the editor layout, a CircularRevealRelativeLayout; any other
     * type fails with a ClassCastException at the panel cast, once the first six lookups have
     * succeeded.
     */
    public static EditorBinding bind(View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId:
        {
            id = R.id.ads;
            // ViewBindings.findChildViewById searches the views under rootView for the id and
            // returns null when none matches; lookups run in this order, so only the first absent
            // id reaches the error.
            AdsView adNative = ViewBindings.findChildViewById(rootView, id);
            if (adNative == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            MaterialButton buttonDownload = ViewBindings.findChildViewById(rootView, id);
            if (buttonDownload == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            MaterialButton buttonSetAs = ViewBindings.findChildViewById(rootView, id);
            if (buttonSetAs == null) {
                break missingId;
            }

            // Here downloadLayout is a child looked up by R.id.container, not the root. The root is
            // kept separately as panel.
            id = R.id.container;
            CircularRevealRelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.badge;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // This cast sits between lookups, so a wrong root type throws here before frame or any
            // later id is checked.
            CircularRevealRelativeLayout panel = (CircularRevealRelativeLayout) rootView;

            id = R.id.frame;
            CircularRevealFrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.circleProgress;
            CircleProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
            if (circleProgress == null) {
                break missingId;
            }

            id = R.id.card;
            // The result is typed as CircularProgressIndicator, so if the layout gives R.id.card
            // to another view type, this fails with a ClassCastException rather than the
            // missing-view error.
            CircularProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.text;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast repeats the one done for panel, so getRoot and panel return the same
            // object.
            return new EditorBinding((CircularRevealRelativeLayout) rootView, adNative, buttonDownload, buttonSetAs,
                    downloadLayout, image, avatar, panel, frame, circleProgress, indicator, toolbar, title, viewPager);
        }
        // The message uses the full resource name, so a missing viewPager reads as "Missing required
        // view with ID: package:id/pager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
