/*
 * Binds the settings_panel layout: a LinearLayout root holding an AdsView, eight MaterialCheckBox
 * toggles, an icon, two further LinearLayout rows and eight text views, all exposed as public
 * final fields. Both inflate overloads build the view tree and call bind, which looks up the
 * required ids in one fixed order through nested null checks. It returns a binding only when every
 * lookup succeeds and otherwise throws naming the first missing id. The root is never looked up by
 * id; it is cast from the given view and stored twice, as root and as rowFirst, so both fields
 * refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code R.layout.settings_panel}.
 */
public final class SettingsPanelBinding {
    /**
     * Returned by getRoot; this is the same LinearLayout instance as rowFirst, so changes made
     * through either field act on a single view.
     */
    private final LinearLayout root;
    /**
     * Looked up first in bind, so a missing ads_view is reported ahead of any other absent child.
     */
    public final AdsView adsView;
    public final MaterialCheckBox checkFirst;
    public final MaterialCheckBox checkSecond;
    public final MaterialCheckBox checkThird;
    /**
     * Has no id lookup of its own; bind fills it with the root, so it is the top-level layout
     * rather than a nested row.
     */
    public final LinearLayout rowFirst;
    /**
     * rowSecond and rowThird are found under the camelCase ids rowSecond and rowThird, unlike the
     * snake_case ids used for every other child.
     */
    public final LinearLayout rowSecond;
    public final LinearLayout rowThird;
    public final android.widget.TextView textFirst;
    public final android.widget.TextView textSecond;
    public final android.widget.TextView textThird;
    public final android.widget.TextView textFourth;
    public final android.widget.TextView textFifth;
    /**
     * The only text field typed MaterialTextView; the view under text_sixth must be that Material
     * subclass for the cast in bind to succeed, while the other seven text views may be any
     * TextView.
     */
    public final com.google.android.material.textview.MaterialTextView textSixth;
    public final android.widget.TextView textSeventh;
    public final android.widget.TextView textEighth;
    /**
     * The field order differs from the constructor's parameter order: the constructor takes all
     * eight check boxes first, then icon, rows and texts.
     */
    public final MaterialCheckBox checkFourth;
    public final MaterialCheckBox checkFifth;
    public final MaterialCheckBox checkSixth;
    public final MaterialCheckBox checkSeventh;
    public final MaterialCheckBox checkEighth;
    /**
     * Found under settings_icon, not under an id named icon.
     */
    public final android.widget.ImageView icon;

    /**
     * Private, so bind is the only way to build an instance. Its twenty-two arguments are
     * positional and most of them share a type with a neighbour, so two swapped check boxes or
     * text views would still compile but would bind the wrong views to the fields.
     */
    private SettingsPanelBinding(LinearLayout root,
                                  AdsView adsView,
                                  MaterialCheckBox checkFirst,
                                  MaterialCheckBox checkSecond,
                                  MaterialCheckBox checkThird,
                                  MaterialCheckBox checkFourth,
                                  MaterialCheckBox checkFifth,
                                  MaterialCheckBox checkSixth,
                                  MaterialCheckBox checkSeventh,
                                  MaterialCheckBox checkEighth,
                                  android.widget.ImageView icon,
                                  LinearLayout rowFirst,
                                  LinearLayout rowSecond,
                                  LinearLayout rowThird,
                                  android.widget.TextView textFirst,
                                  android.widget.TextView textSecond,
                                  android.widget.TextView textThird,
                                  android.widget.TextView textFourth,
                                  android.widget.TextView textFifth,
                                  com.google.android.material.textview.MaterialTextView textSixth,
                                  android.widget.TextView textSeventh,
                                  android.widget.TextView textEighth) {
        this.root = root;
        this.adsView = adsView;
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.checkThird = checkThird;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.checkFourth = checkFourth;
        this.checkFifth = checkFifth;
        this.checkSixth = checkSixth;
        this.checkSeventh = checkSeventh;
        this.checkEighth = checkEighth;
        this.icon = icon;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SettingsPanelBinding inflate(LayoutInflater inflater) {
        // Detached inflate: the root gets no container layout params and stays unattached until
        // the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    public static SettingsPanelBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        // Attach is always false here, so the root takes parent's layout params without being
        // added twice; adding happens only in the next step.
        View view = inflater.inflate(R.layout.settings_panel, parent, false);
        // parent must be non-null on this path, otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each nested level checks one required child; the binding is constructed only in the
     * innermost branch, after every lookup has returned a view.
     */
    public static SettingsPanelBinding bind(View view) {
        // Lookup order is ads_view, check_first to check_eighth, settings_icon, rowSecond,
        // rowThird, then text_first to text_eighth. It decides which id is reported: if both
        // check_third and text_first are missing, the message names check_third.
        int i = R.id.ads_view;
        AdsView adsView = (AdsView) ViewBindings.findChildViewById(view, i);
        if (adsView != null) {
            i = R.id.check_first;
            // Each cast assumes the declared type; a view of another class under one of these ids
            // throws ClassCastException instead of being reported as missing.
            MaterialCheckBox checkFirst = (MaterialCheckBox) ViewBindings.findChildViewById(view, i);
            if (checkFirst != null) {
                i = R.id.check_second;
                MaterialCheckBox checkSecond = (MaterialCheckBox) ViewBindings.findChildViewById(view, i);
                if (checkSecond != null) {
                    i = R.id.check_third;
                    MaterialCheckBox checkThird = (MaterialCheckBox) ViewBindings.findChildViewById(view, i);
                    if (checkThird != null) {
                        i = R.id.check_fourth;
                        MaterialCheckBox checkFourth = (MaterialCheckBox) ViewBindings.findChildViewById(view, i);
                        if (checkFourth != null) {
                            i = R.id.check_fifth;
                            MaterialCheckBox checkFifth = (MaterialCheckBox) ViewBindings.findChildViewById(view, i);
                            if (checkFifth != null) {
                                i = R.id.check_sixth;
                                MaterialCheckBox checkSixth = (MaterialCheckBox) ViewBindings.findChildViewById(view, i);
                                if (checkSixth != null) {
                                    i = R.id.check_seventh;
                                    MaterialCheckBox checkSeventh = (MaterialCheckBox) ViewBindings.findChildViewById(view, i);
                                    if (checkSeventh != null) {
                                        i = R.id.check_eighth;
                                        MaterialCheckBox checkEighth = (MaterialCheckBox) ViewBindings.findChildViewById(view, i);
                                        if (checkEighth != null) {
                                            i = R.id.settings_icon;
                                            android.widget.ImageView icon = (ImageView) ViewBindings.findChildViewById(view, i);
                                            // Once the icon is found, the root is cast to
                                            // LinearLayout. A root of another type throws
                                            // ClassCastException at that point, even if some later
                                            // ids are also absent.
                                            if (icon != null) {
                                                // The root layout also serves as the first row.
                                                LinearLayout root = (LinearLayout) view;
                                                // Only the second and third rows need a lookup here,
                                                // because the first row was taken from the cast root
                                                // just above.
                                                i = R.id.rowSecond;
                                                LinearLayout rowSecond = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (rowSecond != null) {
                                                    i = R.id.rowThird;
                                                    LinearLayout rowThird = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                    if (rowThird != null) {
                                                        // Eight text lookups follow in ascending order, each
                                                        // nested inside the success of the previous one.
                                                        i = R.id.text_first;
                                                        android.widget.TextView textFirst = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textFirst != null) {
                                                            i = R.id.text_second;
                                                            android.widget.TextView textSecond = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textSecond != null) {
                                                                i = R.id.text_third;
                                                                android.widget.TextView textThird = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textThird != null) {
                                                                    i = R.id.text_fourth;
                                                                    android.widget.TextView textFourth = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textFourth != null) {
                                                                        i = R.id.text_fifth;
                                                                        android.widget.TextView textFifth = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textFifth != null) {
                                                                            i = R.id.text_sixth;
                                                                            // The one lookup cast to MaterialTextView rather
                                                                            // than TextView, matching the textSixth field type.
                                                                            com.google.android.material.textview.MaterialTextView textSixth =
                                                                                    (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textSixth != null) {
                                                                                i = R.id.text_seventh;
                                                                                android.widget.TextView textSeventh = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textSeventh != null) {
                                                                                    i = R.id.text_eighth;
                                                                                    android.widget.TextView textEighth = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (textEighth != null) {
                                                                                        // root is passed twice, as the first argument and
                                                                                        // again in the rowFirst slot after icon, which makes
                                                                                        // rowFirst and getRoot() return the same view.
                                                                                        // Arguments follow the constructor's parameter
                                                                                        // order, not the field order.
                                                                                        return new SettingsPanelBinding(root, adsView,
                                                                                                checkFirst, checkSecond, checkThird, checkFourth,
                                                                                                checkFifth, checkSixth, checkSeventh, checkEighth,
                                                                                                icon, root, rowSecond, rowThird,
                                                                                                textFirst, textSecond, textThird, textFourth,
                                                                                                textFifth, textSixth, textSeventh, textEighth);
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
                }
            }
        }
        // Reached from whichever nested check failed first. For example, a layout lacking only
        // text_eighth reaches this line after nineteen earlier lookups succeeded, and the message
        // names text_eighth's resource.
        throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(i));
    }
}
