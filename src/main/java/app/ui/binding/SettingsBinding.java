/*
 * View binding for the settings screen, a LinearLayout root with an ad view, chip and tag
 * containers, search and list areas, a RecyclerView, a search field, an empty-state text and two
 * included sub-layouts. bind looks the children up one by one, turning the two included layouts
 * into nested ShimmerPageBinding2 and LottieRowBinding holders, and only builds the holder when
 * every lookup succeeds. inflate creates the tree from the settings layout and routes it through
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

public final class SettingsBinding {
    public final AdsView adNative;
    public final LinearLayout layoutParent;
    public final TextInputEditText txtSearch;
    public final MaterialTextView layoutNoData;
    public final FlexboxLayout chipsLayout;
    public final ImageView iconView;
    public final ConstraintLayout headerLayout;
    /**
     * Nested binding for the included_bar sub-layout, built by ShimmerPageBinding2.bind on the
     * found view.
     */
    public final ShimmerPageBinding2 includedBar;
    public final CircularRevealLinearLayout layoutTags;
    private final LinearLayout rootView;
    public final ConstraintLayout layoutSearch;
    public final LinearLayout layoutData;
    /**
     * Nested binding for the included_panel sub-layout, built by LottieRowBinding.bind.
     */
    public final LottieRowBinding includedPanel;
    public final RecyclerView recyclerView;

    /**
     * Arguments are renamed on assignment: revealLayout becomes layoutTags, contentLayout becomes
     * layoutParent, footerLayout becomes layoutSearch, listLayout becomes layoutData, searchInput
     * becomes txtSearch and emptyText becomes layoutNoData.
     */
    private SettingsBinding(LinearLayout rootView, AdsView adsView, FlexboxLayout chipsLayout, ImageView iconView, ConstraintLayout headerLayout, ShimmerPageBinding2 includedBar, CircularRevealLinearLayout revealLayout, LinearLayout contentLayout, ConstraintLayout footerLayout, LinearLayout listLayout, LottieRowBinding includedPanel, RecyclerView recyclerView, TextInputEditText searchInput, MaterialTextView emptyText) {
        this.rootView = rootView;
        this.adNative = adsView;
        this.chipsLayout = chipsLayout;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.includedBar = includedBar;
        this.layoutTags = revealLayout;
        this.layoutParent = contentLayout;
        this.layoutSearch = footerLayout;
        this.layoutData = listLayout;
        this.includedPanel = includedPanel;
        this.recyclerView = recyclerView;
        this.txtSearch = searchInput;
        this.layoutNoData = emptyText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the explicit addView does so when asked, and needs a
        // non-null parent in that case.
        View viewInflate = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static SettingsBinding bind(View rootView) {
        // Lookups run in a fixed order and i is updated before each, so a failure reports the
        // first missing ID in this sequence rather than every missing one.
        int i = R.id.ads_view;
        AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, i);
        if (adsView != null) {
            i = R.id.chips_layout;
            FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, i);
            if (flexboxLayout != null) {
                i = R.id.icon_view;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView != null) {
                    i = R.id.header_layout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (constraintLayout != null) {
                        i = R.id.included_bar;
                        // An included layout is found as a plain View and handed to its own
                        // binding class, which resolves the sub-layout's children.
                        View viewFind = ViewBindings.findChildViewById(rootView, i);
                        if (viewFind != null) {
                            // The nested bind runs before i moves on, so any exception it throws
                            // propagates from here, before the remaining lookups.
                            ShimmerPageBinding2 shimmerPageBinding2Bind = ShimmerPageBinding2.bind(viewFind);
                            i = R.id.reveal_layout;
                            CircularRevealLinearLayout circularRevealLinearLayout = (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, i);
                            if (circularRevealLinearLayout != null) {
                                // The root is cast only after reveal_layout is found; it is passed
                                // twice to the constructor, as the private root and as
                                // layoutParent, so both refer to the same view.
                                LinearLayout linearLayout = (LinearLayout) rootView;
                                i = R.id.footer_layout;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                if (constraintLayout2 != null) {
                                    i = R.id.list_layout;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (linearLayout2 != null) {
                                        i = R.id.included_panel;
                                        View viewFind2 = ViewBindings.findChildViewById(rootView, i);
                                        if (viewFind2 != null) {
                                            LottieRowBinding lottieRowBindingBind = LottieRowBinding.bind(viewFind2);
                                            i = R.id.recycler_view;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                            if (recyclerView != null) {
                                                i = R.id.search_input;
                                                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, i);
                                                if (textInputEditText != null) {
                                                    i = R.id.empty_text;
                                                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (materialTextView != null) {
                                                        // Reached only after all twelve ID lookups,
                                                        // including both included layouts, returned views.
                                                        return new SettingsBinding(linearLayout, adsView, flexboxLayout, imageView, constraintLayout, shimmerPageBinding2Bind, circularRevealLinearLayout, linearLayout, constraintLayout2, linearLayout2, lottieRowBindingBind, recyclerView, textInputEditText, materialTextView);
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
        // Example: with recycler_view absent, i holds R.id.recycler_view and the
        // NullPointerException message names it; the two nested bindings were already created by
        // then and are discarded.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }
}
