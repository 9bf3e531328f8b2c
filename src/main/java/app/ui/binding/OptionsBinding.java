/*
 * Binds the options layout: a CircularRevealLinearLayout root holding an AdsView, five check
 * boxes, an icon, a button row and five text views. inflate creates the tree and optionally
 * attaches it. bind then resolves thirteen children by id in a fixed order and stores them
 * together with the root. The root is stored twice, as rootView and as contentLayout. A missing
 * child ends binding with a NullPointerException that carries that child's resource name.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

public final class OptionsBinding {
  /**
   * This is the same object as contentLayout, because bind passes the root cast in both positions.
   */
  @NonNull
  private final CircularRevealLinearLayout rootView;

  @NonNull
  public final AdsView adsView;

  @NonNull
  public final MaterialCheckBox firstCheckBox;

  @NonNull
  public final MaterialCheckBox secondCheckBox;

  @NonNull
  public final MaterialCheckBox thirdCheckBox;

  @NonNull
  public final MaterialCheckBox fourthCheckBox;

  @NonNull
  public final MaterialCheckBox fifthCheckBox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CircularRevealLinearLayout contentLayout;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final MaterialTextView descriptionText;

  private OptionsBinding(@NonNull CircularRevealLinearLayout rootView, @NonNull AdsView adsView,
      @NonNull MaterialCheckBox firstCheckBox, @NonNull MaterialCheckBox secondCheckBox,
      @NonNull MaterialCheckBox thirdCheckBox, @NonNull MaterialCheckBox fourthCheckBox,
      @NonNull MaterialCheckBox fifthCheckBox, @NonNull ImageView icon,
      @NonNull CircularRevealLinearLayout contentLayout, @NonNull LinearLayout buttonRow,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView summaryText,
      @NonNull TextView valueText, @NonNull MaterialTextView descriptionText) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.fourthCheckBox = fourthCheckBox;
    this.fifthCheckBox = fifthCheckBox;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.buttonRow = buttonRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.valueText = valueText;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public CircularRevealLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // ads_view is resolved first. When several ids are absent, the exception names whichever
      // comes first in this sequence.
      id = R.id.ads_view;
      AdsView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      // Each check box has its own id, so all five must exist. Removing one from the layout makes
      // bind throw for it rather than leaving its field null.
      id = R.id.first_check_box;
      MaterialCheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.second_check_box;
      MaterialCheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.third_check_box;
      MaterialCheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckBox == null) {
        break missingId;
      }

      id = R.id.fourth_check_box;
      MaterialCheckBox fourthCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fourthCheckBox == null) {
        break missingId;
      }

      id = R.id.fifth_check_box;
      MaterialCheckBox fifthCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fifthCheckBox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child lookup, so id is not updated here. A failure
      // at this step is a ClassCastException, not the missing-view exception.
      CircularRevealLinearLayout contentLayout = (CircularRevealLinearLayout) rootView;

      id = R.id.button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The same id is used by AdsListBinding. Each lookup searches only below its own root, so
      // the two layouts do not clash.
      id = R.id.description_text;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The thirteen children found above, plus the root passed twice, make up the fifteen
      // constructor arguments.
      return new OptionsBinding((CircularRevealLinearLayout) rootView, adsView, firstCheckBox,
          secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox, icon, contentLayout,
          buttonRow, titleText, subtitleText, summaryText, valueText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
