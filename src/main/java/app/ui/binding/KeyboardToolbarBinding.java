/*
 * Binds the keyboard_toolbar layout, made of three LinearLayout groups and seven ImageView icons.
 * inflate always inflates straight into the given parent and then binds that parent, so the stored
 * root is the container rather than a view made by the inflater. bind checks the ten children in a
 * fixed order and throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class KeyboardToolbarBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the parent container. It is
   * typed as View because bind applies no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout groupOne;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final LinearLayout groupTwo;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final LinearLayout groupThree;

  private KeyboardToolbarBinding(@NonNull View rootView, @NonNull LinearLayout groupOne,
      @NonNull ImageView iconOne, @NonNull LinearLayout groupTwo, @NonNull ImageView iconTwo,
      @NonNull ImageView iconThree, @NonNull ImageView iconFour, @NonNull ImageView iconFive,
      @NonNull ImageView iconSix, @NonNull ImageView iconSeven, @NonNull LinearLayout groupThree) {
    this.rootView = rootView;
    this.groupOne = groupOne;
    this.iconOne = iconOne;
    this.groupTwo = groupTwo;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.groupThree = groupThree;
  }

  @NonNull
  public static KeyboardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation, because the
    // inflated views are attached to parent and parent is then searched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent. Its return value is ignored because
    // bind searches from parent.
    inflater.inflate(R.layout.keyboard_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static KeyboardToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.group_one;
      // Groups and icons are looked up interleaved. When several are absent, this order decides
      // which id the exception reports.
      LinearLayout groupOne = ViewBindings.findChildViewById(rootView, id);
      if (groupOne == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.group_two;
      LinearLayout groupTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupTwo == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.icon_five;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.icon_six;
      ImageView iconSix = ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = R.id.icon_seven;
      ImageView iconSeven = ViewBindings.findChildViewById(rootView, id);
      if (iconSeven == null) {
        break missingId;
      }

      id = R.id.group_three;
      LinearLayout groupThree = ViewBindings.findChildViewById(rootView, id);
      if (groupThree == null) {
        break missingId;
      }

      // rootView is passed on uncast, so any View that contains all ten ids can be bound, not only
      // a particular layout class.
      return new KeyboardToolbarBinding(rootView, groupOne, iconOne, groupTwo, iconTwo, iconThree,
          iconFour, iconFive, iconSix, iconSeven, groupThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
