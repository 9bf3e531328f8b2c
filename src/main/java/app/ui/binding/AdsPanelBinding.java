/*
 * Inflates the adsPanel layout and holds typed references to its LinearLayout root plus seventeen
 * descendant views, so callers reach each view through a public final field instead of searching
 * by id. Both inflate overloads end in bind. bind resolves every id in a fixed order and passes
 * all results to the private constructor, so an instance exists only when every required view was
 * found. Fields are assigned once and never change, and getRoot returns the top LinearLayout that
 * the caller places in a container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

public final class AdsPanelBinding {
    /**
     * Kept private and reached through getRoot. bind casts the inflated view itself to
     * LinearLayout, so the layout's top element must be one or bind fails with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AdsView adsView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView icon;

    /**
     * row1 through row8 are eight separate ids, looked up in ascending order, so the first missing
     * row in that order is the one named in the exception, even if later rows are absent too.
     */
    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final LinearLayout row4;

    @NonNull
    public final LinearLayout row5;

    @NonNull
    public final LinearLayout row6;

    @NonNull
    public final LinearLayout row7;

    @NonNull
    public final LinearLayout row8;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    /**
     * Filled from the view whose id is message, not one named footer; renaming that layout id
     * means updating the lookup in bind.
     */
    @NonNull
    public final MaterialTextView footer;

    private AdsPanelBinding(@NonNull LinearLayout root, @NonNull AdsView adsView,
            @NonNull LinearLayout header, @NonNull LinearLayout content, @NonNull ImageView icon,
            @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
            @NonNull LinearLayout row4, @NonNull LinearLayout row5, @NonNull LinearLayout row6,
            @NonNull LinearLayout row7, @NonNull LinearLayout row8, @NonNull TextView title,
            @NonNull TextView subtitle, @NonNull TextView label, @NonNull TextView value,
            @NonNull MaterialTextView footer) {
        this.root = root;
        this.adsView = adsView;
        this.header = header;
        this.content = content;
        this.icon = icon;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.row8 = row8;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.value = value;
        this.footer = footer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Convenience overload with no parent and no attaching, so the layout_ attributes on the
     * layout's root element are not turned into layout params until the caller adds the view
     * somewhere.
     */
    @NonNull
    public static AdsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than parent; parent is still passed so it can build layout params from the root's
        // layout_ attributes.
        View root = inflater.inflate(R.layout.adsPanel, parent, false);
        // Attaching is done by hand after inflation; when attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks that rootView already contains every required child id with the expected class, and
     * works on any view whose ids and types match the casts below, not only one inflated by this
     * class.
     */
    @NonNull
    public static AdsPanelBinding bind(@NonNull View rootView) {
        // id always holds the most recently attempted id, so when a lookup returns null and the
        // nested ifs fall through, it names exactly that view. Example: if adsView and header are
        // found but content is not, control skips to the throw with id equal to R.id.content.
        int id;
        id = R.id.adsView;
        // Each cast assumes the matching view type; a view with the right id but the wrong class
        // throws ClassCastException instead of the missing-view error.
        AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, id);
        if (adsView != null) {
            id = R.id.header;
            LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                id = R.id.content;
                LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (content != null) {
                    id = R.id.icon;
                    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = R.id.row1;
                        LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (row1 != null) {
                            id = R.id.row2;
                            LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (row2 != null) {
                                id = R.id.row3;
                                LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (row3 != null) {
                                    id = R.id.row4;
                                    LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (row4 != null) {
                                        id = R.id.row5;
                                        LinearLayout row5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (row5 != null) {
                                            id = R.id.row6;
                                            LinearLayout row6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (row6 != null) {
                                                id = R.id.row7;
                                                LinearLayout row7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (row7 != null) {
                                                    id = R.id.row8;
                                                    LinearLayout row8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (row8 != null) {
                                                        id = R.id.title;
                                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (title != null) {
                                                            id = R.id.subtitle;
                                                            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (subtitle != null) {
                                                                id = R.id.label;
                                                                TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (label != null) {
                                                                    id = R.id.value;
                                                                    TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (value != null) {
                                                                        id = R.id.message;
                                                                        MaterialTextView footer = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (footer != null) {
                                                                          // The root cast runs only after all seventeen
                                                                          // children resolve; rootView is both the view
                                                                          // searched and the one stored as root.
                                                                          return new AdsPanelBinding((LinearLayout) rootView, adsView,
                                                                              header, content, icon, row1, row2, row3, row4, row5,
                                                                              row6, row7, row8, title, subtitle, label, value, footer);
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
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message, such as the entry for R.id.content in the example
        // above.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of bind see a NullPointerException, not a checked exception, for a missing view;
        // nothing in this class catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
