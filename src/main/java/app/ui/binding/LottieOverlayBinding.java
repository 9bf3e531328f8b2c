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

import bindingutil.Finder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.ResourceIds;

/**
 * Typed handles to the views of the lottieOverlay layout. The container field is not a separate
 * child: it is the root itself, so container and getRoot() return the same object.
 */
public final class LottieOverlayBinding {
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

    @NonNull
    public final MaterialTextView label3;

    @NonNull
    public final TextView note1;

    @NonNull
    public final TextView note2;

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

    @NonNull
    public static LottieOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent. The root's layout attributes get no parent to resolve against,
        // and the view stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent applies its layout params, while passing false leaves attaching
        // to the addView below. parent must be non-null when attachToParent is true, or addView
        // throws NullPointerException.
        View root = inflater.inflate(ResourceIds.StringResIds.lottieOverlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieOverlayBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so on failure it holds the ID of the first view
        // that came back null.
        int id;
        id = ResourceIds.ViewIds.frameA;
        FrameLayout frameA = (FrameLayout) Finder.findChildViewById(rootView, id);
        if (frameA != null) {
            id = ResourceIds.ViewIds.frameB;
            FrameLayout frameB = (FrameLayout) Finder.findChildViewById(rootView, id);
            if (frameB != null) {
                id = ResourceIds.ViewIds.panel;
                LinearLayout panel = (LinearLayout) Finder.findChildViewById(rootView, id);
                if (panel != null) {
                    id = ResourceIds.ViewIds.revealFrame;
                    CircularRevealFrameLayout revealFrame = (CircularRevealFrameLayout) Finder.findChildViewById(rootView, id);
                    if (revealFrame != null) {
                        // container takes no lookup and no null check, because it is rootView cast
                        // to ConstraintLayout. A root of another type throws ClassCastException
                        // here, before the remaining lookups run.
                        ConstraintLayout container = (ConstraintLayout) rootView;
                        id = ResourceIds.ViewIds.animationStart;
                        LottieAnimationView animationStart = (LottieAnimationView) Finder.findChildViewById(rootView, id);
                        if (animationStart != null) {
                            id = ResourceIds.ViewIds.animationEnd;
                            LottieAnimationView animationEnd = (LottieAnimationView) Finder.findChildViewById(rootView, id);
                            if (animationEnd != null) {
                                id = ResourceIds.ViewIds.headline;
                                MaterialTextView headline = (MaterialTextView) Finder.findChildViewById(rootView, id);
                                if (headline != null) {
                                    id = ResourceIds.ViewIds.subheadline;
                                    MaterialTextView subheadline = (MaterialTextView) Finder.findChildViewById(rootView, id);
                                    if (subheadline != null) {
                                        id = ResourceIds.ViewIds.caption;
                                        TextView caption = (TextView) Finder.findChildViewById(rootView, id);
                                        if (caption != null) {
                                            id = ResourceIds.ViewIds.label1;
                                            MaterialTextView label1 = (MaterialTextView) Finder.findChildViewById(rootView, id);
                                            if (label1 != null) {
                                                id = ResourceIds.ViewIds.label2;
                                                MaterialTextView label2 = (MaterialTextView) Finder.findChildViewById(rootView, id);
                                                if (label2 != null) {
                                                    // label3 is looked up under ViewIds.message rather
                                                    // than an ID of its own name. The layout must give
                                                    // that view the message ID.
                                                    id = ResourceIds.ViewIds.message;
                                                    MaterialTextView label3 = (MaterialTextView) Finder.findChildViewById(rootView, id);
                                                    if (label3 != null) {
                                                        id = ResourceIds.ViewIds.note1;
                                                        TextView note1 = (TextView) Finder.findChildViewById(rootView, id);
                                                        if (note1 != null) {
                                                            id = ResourceIds.ViewIds.note2;
                                                            TextView note2 = (TextView) Finder.findChildViewById(rootView, id);
                                                            if (note2 != null) {
                                                                id = ResourceIds.ViewIds.footer;
                                                                MaterialTextView footer = (MaterialTextView) Finder.findChildViewById(rootView, id);
                                                                if (footer != null) {
                                                                  // Every required child was found by this point. The
                                                                  // root cast repeats the one made for container, so
                                                                  // both arguments are the same reference.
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
        // Reached only when a lookup returned null. The resource name of that ID goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
