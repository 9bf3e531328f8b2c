/*
 * View binding for the onboarding screen, a LinearLayout root holding an action button, a dots
 * indicator, a ViewPager2 image slider, three images, two plan layouts and four text views.
 * inflate creates the tree and bind resolves all twelve children in a fixed order before building
 * the holder, so callers never get a binding with a missing view. The fields are public and final;
 * getRoot returns the root for placement in a window or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class OnboardingBinding {
    public final AppCompatButton actionButton;
    public final TextView bodyText;
    public final DotsIndicator dotsIndicator;
    public final TextView footerText;
    public final ImageView ivClose;
    public final ImageView ivDoneLifetime;
    public final ImageView ivDoneWeek;
    public final LinearLayout weeklyPlanLayout;
    public final LinearLayout lifetimePlanLayout;
    /**
     * Same view that getRoot returns; kept private so only the accessor exposes it.
     */
    private final LinearLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ViewPager2 imageSlider;

    /**
     * Parameters are positional and renamed on assignment: imageOne, imageTwo and imageThree
     * become ivClose, ivDoneWeek and ivDoneLifetime, and layoutOne and layoutTwo become
     * weeklyPlanLayout and lifetimePlanLayout, so changing the argument order in bind silently
     * rewires the fields.
     */
    private OnboardingBinding(LinearLayout rootView, AppCompatButton actionButton, DotsIndicator dotsIndicator, ViewPager2 viewPager, ImageView imageOne, ImageView imageTwo, ImageView imageThree, LinearLayout layoutOne, LinearLayout layoutTwo, TextView titleText, TextView subtitleText, TextView bodyText, TextView footerText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.dotsIndicator = dotsIndicator;
        this.imageSlider = viewPager;
        this.ivClose = imageOne;
        this.ivDoneWeek = imageTwo;
        this.ivDoneLifetime = imageThree;
        this.weeklyPlanLayout = layoutOne;
        this.lifetimePlanLayout = layoutTwo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static OnboardingBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with attach false, so the addView branch is never taken here.
        return inflate(inflater, null, false);
    }

    public static OnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false keeps inflate from adding the view itself; the optional addView below does
        // it, and requires parent to be non-null when attachToParent is true.
        View viewInflate = inflater.inflate(R.layout.onboarding, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static OnboardingBinding bind(View rootView) {
        // Each nested check sets i before its lookup, so i always identifies the view being
        // searched; the first null stops the chain and falls through to the throw.
        int i = R.id.action_button;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, i);
        if (appCompatButton != null) {
            i = R.id.dots_indicator;
            DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, i);
            if (dotsIndicator != null) {
                // The view_pager ID becomes the imageSlider field.
                i = R.id.view_pager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, i);
                if (viewPager2 != null) {
                    i = R.id.image_one;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imageView != null) {
                        i = R.id.image_two;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (imageView2 != null) {
                            i = R.id.image_three;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imageView3 != null) {
                                i = R.id.layout_one;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                if (linearLayout != null) {
                                    i = R.id.layout_two;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (linearLayout2 != null) {
                                        i = R.id.title_text;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (textView != null) {
                                            i = R.id.subtitle_text;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (textView2 != null) {
                                                i = R.id.body_text;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (textView3 != null) {
                                                    i = R.id.footer_text;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (textView4 != null) {
                                                        // Only reached when all twelve lookups succeeded;
                                                        // the root must be a LinearLayout or the cast throws
                                                        // ClassCastException.
                                                        return new OnboardingBinding((LinearLayout) rootView, appCompatButton, dotsIndicator, viewPager2, imageView, imageView2, imageView3, linearLayout, linearLayout2, textView, textView2, textView3, textView4);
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
        // Example: if title_text is absent, i equals R.id.title_text and the message ends with
        // that ID's full resource name from getResourceName; a NullPointerException is thrown
        // rather than returning null.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }
}
