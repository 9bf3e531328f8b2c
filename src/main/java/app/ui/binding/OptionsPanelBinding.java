/*
 * Binds the options_panel layout, whose CircularRevealLinearLayout root holds an AdsView, five
 * MaterialCheckBox options, an icon and three text views. inflate builds the layout and passes its
 * root to bind. bind looks the children up in order and builds the binding only when all are
 * present; the first absent ID ends the search with a NullPointerException naming it. panel is not
 * a separate view but the root itself, so panel, getRoot and rootView refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

public final class OptionsPanelBinding {
  private final CircularRevealLinearLayout rootView;

  public final AdsView adsView;

  public final MaterialCheckBox optionA;

  public final MaterialCheckBox optionB;

  public final MaterialCheckBox optionC;

  public final MaterialCheckBox optionD;

  public final MaterialCheckBox optionE;

  public final ImageView icon;

  public final CircularRevealLinearLayout panel;

  public final TextView titleText;

  public final TextView descriptionText;

  public final MaterialTextView footerText;

  private OptionsPanelBinding(CircularRevealLinearLayout rootView, AdsView adsView,
      MaterialCheckBox optionA, MaterialCheckBox optionB, MaterialCheckBox optionC,
      MaterialCheckBox optionD, MaterialCheckBox optionE, ImageView icon,
      CircularRevealLinearLayout panel, TextView titleText, TextView descriptionText,
      MaterialTextView footerText) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.optionA = optionA;
    this.optionB = optionB;
    this.optionC = optionC;
    this.optionD = optionD;
    this.optionE = optionE;
    this.icon = icon;
    this.panel = panel;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
  }

  public CircularRevealLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller adds getRoot to a container itself afterwards.
   */
  public static OptionsPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OptionsPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so the inflater returns the options root. addView attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.options_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OptionsPanelBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ads_view;
      AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      // The five options have separate IDs, option_a to option_e, bound one by one. A missing one
      // stops the chain at that ID, so optionB to optionE are not checked when option_a is absent.
      id = R.id.option_a;
      MaterialCheckBox optionA = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionA == null) {
        break missingId;
      }

      id = R.id.option_b;
      MaterialCheckBox optionB = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionB == null) {
        break missingId;
      }

      id = R.id.option_c;
      MaterialCheckBox optionC = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionC == null) {
        break missingId;
      }

      id = R.id.option_d;
      MaterialCheckBox optionD = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionD == null) {
        break missingId;
      }

      id = R.id.option_e;
      MaterialCheckBox optionE = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionE == null) {
        break missingId;
      }

      // The icon comes from ID primary_icon, a name other layouts also use. The search is confined
      // to this root's descendants, so it cannot pick up another layout's view.
      id = R.id.primary_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById skips the root. This cast runs before the
      // remaining lookups, so a wrong root type fails here before the title and description are
      // checked.
      CircularRevealLinearLayout panel = (CircularRevealLinearLayout) rootView;

      id = R.id.options_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.body_text;
      MaterialTextView footerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new OptionsPanelBinding((CircularRevealLinearLayout) rootView, adsView, optionA,
          optionB, optionC, optionD, optionE, icon, panel, titleText, descriptionText, footerText);
    }
    // Example: with option_c absent, id is R.id.option_c, and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
