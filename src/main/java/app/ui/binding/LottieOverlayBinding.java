/*
 * Inflates the lottieOverlay layout and exposes its ConstraintLayout root, two frames, a panel, a
 * circular-reveal frame, two Lottie animation views and a set of text views as final fields. Both
 * inflate overloads funnel into bind. bind resolves the children one id at a time in a fixed order
 * and hands them to the private constructor, so an instance exists only when every required view
 * was found. The container field is not a child: it is the root view again, so getRoot() and
 * container refer to the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class LottieOverlayBinding {
    /**
     * Exposed through getRoot. bind casts the inflated root to ConstraintLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout frameA;

    @NonNull
    public final FrameLayout frameB;

    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final CircularRevealFrameLayout revealFrame;

    /**
     * Same object as root, set in bind by casting rootView; it adds no lookup and cannot trigger
     * the missing-view error.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LottieAnimationView animationStart;

    @NonNull
    public final LottieAnimationView animationEnd;

    @NonNull
    public final MaterialTextView headline;

    @NonNull
    public final MaterialTextView subheadline;

    @NonNull
    public final TextView caption;

    @NonNull
    public final MaterialTextView label1;

    @NonNull
    public final MaterialTextView label2;

    /**
     * Bound from the id message, not label3; a change to that id in the layout must be matched in
     * bind.
     */
    @NonNull
    public final MaterialTextView label3;

    @NonNull
    public final TextView note1;

    @NonNull
    public final TextView note2;

    /**
     * Bound from the id footer, unlike the footer field in AdsPanelBinding, which uses message.
     */
    @NonNull
    public final MaterialTextView footer;

    private LottieOverlayBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frameA,
            @NonNull FrameLayout frameB, @NonNull LinearLayout panel,
            @NonNull CircularRevealFrameLayout revealFrame, @NonNull ConstraintLayout container,
            @NonNull LottieAnimationView animationStart,
            @NonNull LottieAnimationView animationEnd, @NonNull MaterialTextView headline,
            @NonNull MaterialTextView subheadline, @NonNull TextView caption,
            @NonNull MaterialTextView label1, @NonNull MaterialTextView label2,
            @NonNull MaterialTextView label3, @NonNull TextView note1, @NonNull TextView note2,
            @NonNull MaterialTextView footer) {
        this.root = root;
        this.frameA = frameA;
        this.frameB = frameB;
        this.panel = panel;
        this.revealFrame = revealFrame;
        this.container = container;
        this.animationStart = animationStart;
        this.animationEnd = animationEnd;
        this.headline = headline;
        this.subheadline = subheadline;
        this.caption = caption;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.note1 = note1;
        this.note2 = note2;
        this.footer = footer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Convenience overload with no parent; the inflated root is not attached and gets no layout
     * params from a container.
     */
    @NonNull
    public static LottieOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the result is the layout root; parent is passed only so it can
        // supply layout params.
        View root = inflater.inflate(R.layout.lottieOverlay, parent, false);
        // Manual attach; requires a non-null parent when attachToParent is true, else addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieOverlayBinding bind(@NonNull View rootView) {
        // id always holds the last id tried. Example: with frameA through label2 found but the
        // message view absent, the chain falls through with id equal to R.id.message, and the
        // exception names it.
        int id;
        id = R.id.frameA;
        FrameLayout frameA = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameA != null) {
            id = R.id.frameB;
            FrameLayout frameB = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameB != null) {
                id = R.id.panel;
                LinearLayout panel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (panel != null) {
                    id = R.id.revealFrame;
                    CircularRevealFrameLayout revealFrame = (CircularRevealFrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (revealFrame != null) {
                        // The root cast sits between the revealFrame and animationStart lookups
                        // but changes no id, so a wrong root type shows up as a ClassCastException
                        // here, not as the missing-view error.
                        ConstraintLayout container = (ConstraintLayout) rootView;
                        id = R.id.animationStart;
                        LottieAnimationView animationStart = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                        if (animationStart != null) {
                            id = R.id.animationEnd;
                            LottieAnimationView animationEnd = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                            if (animationEnd != null) {
                                id = R.id.headline;
                                MaterialTextView headline = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                if (headline != null) {
                                    id = R.id.subheadline;
                                    MaterialTextView subheadline = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (subheadline != null) {
                                        id = R.id.caption;
                                        TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (caption != null) {
                                            id = R.id.label1;
                                            MaterialTextView label1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (label1 != null) {
                                                id = R.id.label2;
                                                MaterialTextView label2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (label2 != null) {
                                                    id = R.id.message;
                                                    MaterialTextView label3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (label3 != null) {
                                                        id = R.id.note1;
                                                        TextView note1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (note1 != null) {
                                                            id = R.id.note2;
                                                            TextView note2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (note2 != null) {
                                                                id = R.id.footer;
                                                                MaterialTextView footer = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (footer != null) {
                                                                  // The root is cast again for the root field;
                                                                  // container already holds the same reference.
                                                                  return new LottieOverlayBinding((ConstraintLayout) rootView, frameA,
                                                                      frameB, panel, revealFrame, container, animationStart,
                                                                      animationEnd, headline, subheadline, caption, label1, label2,
                                                                      label3, note1, note2, footer);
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
                }
            }
        }
        // Only reached after a null lookup; getResourceName converts id into a readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended to the fixed prefix and thrown as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
