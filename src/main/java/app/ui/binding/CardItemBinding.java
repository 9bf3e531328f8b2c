/*
 * Binds the card_item layout, whose root is a ConstraintLayout, to typed fields. Its only inflate
 * overload takes a parent and an attach flag, and bind resolves six child IDs in order. The
 * layout_header sub-layout is wrapped in a ShimmerListScrollBinding and the layout_footer one in a
 * FooterBinding. Unlike the ads bindings, cardLayout is a separate child found under card_layout
 * and is not the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class CardItemBinding {
    public final AppCompatImageView iconImage;
    /**
     * A nested ConstraintLayout found by card_layout, distinct from root.
     */
    public final ConstraintLayout cardLayout;
    public final AppCompatTextView labelText;
    /**
     * Wraps the layout_header child through ShimmerListScrollBinding.bind.
     */
    public final ShimmerListScrollBinding actionBinding;
    public final FooterBinding footerBinding;
    public final RecyclerView recyclerView;
    /**
     * The rootView passed to bind, cast to ConstraintLayout when the binding is built.
     */
    private final ConstraintLayout root;

    private CardItemBinding(ConstraintLayout rootView, AppCompatImageView iconImage,
        ConstraintLayout cardLayout, AppCompatTextView labelText,
        ShimmerListScrollBinding actionBinding, FooterBinding footerBinding,
        RecyclerView recyclerView) {
        root = rootView;
        this.iconImage = iconImage;
        this.cardLayout = cardLayout;
        this.labelText = labelText;
        this.actionBinding = actionBinding;
        this.footerBinding = footerBinding;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated against parent but never attached by the inflater; the explicit
     * addView runs only for attachToParent true and then needs a non-null parent.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires card_icon, card_layout, card_label, layout_header, layout_footer and list_card
     * under rootView. A view of the wrong class under any of them fails its cast with
     * ClassCastException.
     */
    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        int viewId;
        // On a null lookup, control breaks straight to the throw with viewId naming that ID. A
        // layout lacking card_label would report card_label after card_icon and card_layout had
        // already resolved.
        missingId: {
            viewId = R.id.card_icon;
            final var imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (imageView == null) {
                break missingId;
            }

            viewId = R.id.card_layout;
            final var menuLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (menuLayout == null) {
                break missingId;
            }

            viewId = R.id.card_label;
            final var labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (labelText == null) {
                break missingId;
            }

            viewId = R.id.layout_header;
            final var actionView = ViewBindings.findChildViewById(rootView, viewId);
            if (actionView == null) {
                break missingId;
            }
            // The sub-binding is created only once the layout_header view exists.
            final var actionBinding = ShimmerListScrollBinding.bind(actionView);

            viewId = R.id.layout_footer;
            final var footerView = ViewBindings.findChildViewById(rootView, viewId);
            if (footerView == null) {
                break missingId;
            }
            final var footerBinding = FooterBinding.bind(footerView);

            viewId = R.id.list_card;
            final var listView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (listView == null) {
                break missingId;
            }

            // The root cast happens last, inside the constructor call, so a root that is not a
            // ConstraintLayout fails only after all six lookups succeed.
            return new CardItemBinding((ConstraintLayout) rootView, imageView, menuLayout,
                labelText, actionBinding, footerBinding, listView);
        }
        // The resource name of the failing ID makes the message readable instead of showing a raw
        // integer.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(viewId)));
    }
}
