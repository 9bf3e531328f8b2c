/*
 * Binds the views of the screen_ads layout into a holder with twelve public fields, two of which
 * are nested bindings for included layouts. inflate builds the tree unattached, optionally adds it
 * to parent and passes the root to bind. bind runs eleven child lookups in a fixed order, building
 * each nested binding as soon as its view is found. It constructs the holder only when every
 * lookup succeeds, and otherwise reports the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

import androidx.viewbinding.ViewBindings;

public final class ScreenAdsBinding {
    private final CircularRevealLinearLayout rootView;

    public final AdsView adsView;

    public final ImageView imageTop;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    /**
     * Found by R.id.icon, not by an id matching the field name.
     */
    public final ImageView imageBottom;

    public final ShapeableImageView avatar;

    public final CircularRevealLinearLayout headerLayout;

    /**
     * A ShimmerScrollBinding built from the view at R.id.shimmer_scroll, even though the field is
     * named footer.
     */
    public final ShimmerScrollBinding footer;

    /**
     * The root itself, not a lookup, so contentLayout and getRoot() return the same view.
     */
    public final CircularRevealLinearLayout contentLayout;

    /**
     * The FooterBinding built from the view at R.id.footer. Only this field, not the one named
     * footer, holds a FooterBinding.
     */
    public final FooterBinding actions;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    private ScreenAdsBinding(CircularRevealLinearLayout rootView,
            AdsView adsView, ImageView imageTop, ImageView imageLeft,
            ImageView imageRight, ImageView imageBottom,
            ShapeableImageView avatar,
            CircularRevealLinearLayout headerLayout,
            ShimmerScrollBinding footer,
            CircularRevealLinearLayout contentLayout,
            FooterBinding actions,
            MaterialTextView titleText, MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.adsView = adsView;
        this.imageTop = imageTop;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageBottom = imageBottom;
        this.avatar = avatar;
        this.headerLayout = headerLayout;
        this.footer = footer;
        this.contentLayout = contentLayout;
        this.actions = actions;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public CircularRevealLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent without attaching, so the root gets no parent layout params and the
     * caller must place it.
     */
    public static ScreenAdsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScreenAdsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned. It is added to parent only on
        // request, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.screen_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CircularRevealLinearLayout, since it is cast for both contentLayout and
     * the private root. Lookups run in declaration order except that the root cast sits between
     * the two nested bindings.
     */
    public static ScreenAdsBinding bind(View rootView) {
        int id;
        id = R.id.ads_view;
        AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, id);
        if (adsView != null) {
            id = R.id.image_top;
            ImageView imageTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTop != null) {
                id = R.id.image_left;
                ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageLeft != null) {
                    id = R.id.image_right;
                    ImageView imageRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageRight != null) {
                        id = R.id.icon;
                        ImageView imageBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageBottom != null) {
                            id = R.id.avatar;
                            ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                            if (avatar != null) {
                                id = R.id.header_layout;
                                CircularRevealLinearLayout headerLayout = (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (headerLayout != null) {
                                    // The included view is fetched as a plain View and only then
                                    // passed to ShimmerScrollBinding.bind. A null result skips
                                    // that call and falls through to the exception.
                                    id = R.id.shimmer_scroll;
                                    View footerView = ViewBindings.findChildViewById(rootView, id);
                                    if (footerView != null) {
                                        ShimmerScrollBinding footer = ShimmerScrollBinding.bind(footerView);
                                        // No lookup here, so id still holds R.id.shimmer_scroll
                                        // until the next line reassigns it.
                                        CircularRevealLinearLayout contentLayout = (CircularRevealLinearLayout) rootView;
                                        id = R.id.footer;
                                        // The second included view is found by R.id.footer and is
                                        // passed to FooterBinding.bind only when it is non-null.
                                        View actionsView = ViewBindings.findChildViewById(rootView, id);
                                        if (actionsView != null) {
                                            FooterBinding actions = FooterBinding.bind(actionsView);
                                            id = R.id.title_text;
                                            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                id = R.id.subtitle_text;
                                                MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (subtitleText != null) {
                                                    // Reached only after all eleven lookups returned
                                                    // non-null views and both nested bindings were
                                                    // built.
                                                    return new ScreenAdsBinding((CircularRevealLinearLayout) rootView, adsView, imageTop,
                                                            imageLeft, imageRight, imageBottom, avatar, headerLayout,
                                                            footer, contentLayout, actions,
                                                            titleText, subtitleText);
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
        // For example, if every view through R.id.footer is found but title_text is missing, id
        // equals R.id.title_text and the message ends with that id's full resource name in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
