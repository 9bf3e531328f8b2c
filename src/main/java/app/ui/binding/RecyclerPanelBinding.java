/*
 * Inflates the recyclerPanel layout and binds an AdsView, an icon, a RecyclerView and a text view.
 * It also binds two nested bindings, built by SubPanelBinding.bind and FooterBinding.bind on the
 * views with ids toolbar and footerPanel. bind checks ids in a fixed order and throws on the first
 * absent one, so a nested binding is created only after its own container view has been found.
 * Anything those nested bind calls throw propagates out of this bind, since nothing here catches
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

public final class RecyclerPanelBinding {
    @NonNull
    private final CircularRevealLinearLayout root;

    @NonNull
    public final AdsView adsView;

    @NonNull
    public final ImageView icon;

    /**
     * Wraps the view with id toolbar; built in bind only after that view is found.
     */
    @NonNull
    public final SubPanelBinding toolbar;

    /**
     * The root itself, cast in bind, so content and getRoot() return the same object.
     */
    @NonNull
    public final CircularRevealLinearLayout content;

    @NonNull
    public final FooterBinding footer;

    @NonNull
    public final RecyclerView list;

    /**
     * Bound from the id message.
     */
    @NonNull
    public final MaterialTextView emptyText;

    private RecyclerPanelBinding(@NonNull CircularRevealLinearLayout root,
            @NonNull AdsView adsView, @NonNull ImageView icon, @NonNull SubPanelBinding toolbar,
            @NonNull CircularRevealLinearLayout content, @NonNull FooterBinding footer,
            @NonNull RecyclerView list, @NonNull MaterialTextView emptyText) {
        this.root = root;
        this.adsView = adsView;
        this.icon = icon;
        this.toolbar = toolbar;
        this.content = content;
        this.footer = footer;
        this.list = list;
        this.emptyText = emptyText;
    }

    @NonNull
    public CircularRevealLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; when attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.recyclerPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerPanelBinding bind(@NonNull View rootView) {
        // id tracks the last id tried. For example, with adsView, icon and toolbar present but
        // footerPanel absent, the throw names R.id.footerPanel.
        int id;
        id = R.id.adsView;
        AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, id);
        if (adsView != null) {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.toolbar;
                // Looked up as a plain View and passed to SubPanelBinding.bind; only the resulting
                // binding is stored.
                View toolbarView = ViewBindings.findChildViewById(rootView, id);
                if (toolbarView != null) {
                    SubPanelBinding toolbar = SubPanelBinding.bind(toolbarView);
                    // The root is cast without a lookup, so id stays R.id.toolbar until the footer
                    // lookup; a wrong root class gives ClassCastException.
                    CircularRevealLinearLayout content = (CircularRevealLinearLayout) rootView;
                    id = R.id.footerPanel;
                    View footerView = ViewBindings.findChildViewById(rootView, id);
                    if (footerView != null) {
                        FooterBinding footer = FooterBinding.bind(footerView);
                        id = R.id.list;
                        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (list != null) {
                            id = R.id.message;
                            MaterialTextView emptyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                            if (emptyText != null) {
                              return new RecyclerPanelBinding((CircularRevealLinearLayout) rootView, adsView,
                                  icon, toolbar, content, footer, list, emptyText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup; names the missing view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
