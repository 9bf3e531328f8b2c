/*
 * Gives typed, final references to the children of the main_drawer layout, so callers never repeat
 * id lookups. inflate builds the view tree from that layout without attaching it, optionally adds
 * it to a parent, and passes the root to bind. bind resolves each required child in a fixed order
 * and, only when every one is present, hands them all to the private constructor. A missing child
 * ends bind with an exception naming its id, so a returned binding has every field set. Fields are
 * assigned once in the constructor and never reassigned.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

/**
 * Binds the dashboard: the drawer (drawerLayout, the root) around the main panel (ad slot, two
 * title bars, the section container and the bottom menu of five containers) and the navigation
 * view.
 */
public final class MainDrawerBinding {
  /**
   * Returned by getRoot. It holds the same DrawerLayout object as drawerLayout, because the
   * constructor stores its single root parameter in both fields.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final AdsView adsView;

  @NonNull
  public final LinearLayout layoutTitleBar1;

  @NonNull
  public final ImageView proBadge;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView ivVIP;

  @NonNull
  public final TextView layoutTitleBar2;

  @NonNull
  public final LinearLayout linBottom1;

  @NonNull
  public final LinearLayout menuPhotos;

  @NonNull
  public final LinearLayout diyContainer1;

  @NonNull
  public final LinearLayout menuCrop;

  @NonNull
  public final LinearLayout diyContainer2;

  @NonNull
  public final LinearLayout menuFilters;

  @NonNull
  public final LinearLayout diyContainer3;

  @NonNull
  public final LinearLayout menuStickers;

  @NonNull
  public final LinearLayout diyContainer4;

  @NonNull
  public final LinearLayout menuFonts;

  @NonNull
  public final LinearLayout diyContainer5;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Private, so the only way to get an instance is bind, which has already checked each argument
   * for null. Arguments are positional and many share a type, such as the many LinearLayouts.
   * Swapping two of them in the call inside bind still compiles, but each field would then be
   * bound to the other view.
   */
  private MainDrawerBinding(
      @NonNull DrawerLayout rootView,
      @NonNull LinearLayout layoutParent,
      @NonNull AdsView adsView,
      @NonNull LinearLayout layoutTitleBar1,
      @NonNull ImageView proBadge,
      @NonNull ImageView logoImage,
      @NonNull TextView titleText,
      @NonNull ImageView closeImage,
      @NonNull ImageView ivVIP,
      @NonNull TextView layoutTitleBar2,
      @NonNull LinearLayout linBottom1,
      @NonNull LinearLayout menuPhotos,
      @NonNull LinearLayout diyContainer1,
      @NonNull LinearLayout menuCrop,
      @NonNull LinearLayout diyContainer2,
      @NonNull LinearLayout menuFilters,
      @NonNull LinearLayout diyContainer3,
      @NonNull LinearLayout menuStickers,
      @NonNull LinearLayout diyContainer4,
      @NonNull LinearLayout menuFonts,
      @NonNull LinearLayout diyContainer5,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    // drawerLayout has no parameter of its own: the root itself is the drawer, so this field
    // aliases rootView.
    this.drawerLayout = rootView;
    this.layoutParent = layoutParent;
    this.adsView = adsView;
    this.layoutTitleBar1 = layoutTitleBar1;
    this.proBadge = proBadge;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.closeImage = closeImage;
    this.ivVIP = ivVIP;
    this.layoutTitleBar2 = layoutTitleBar2;
    this.linBottom1 = linBottom1;
    this.menuPhotos = menuPhotos;
    this.diyContainer1 = diyContainer1;
    this.menuCrop = menuCrop;
    this.diyContainer2 = diyContainer2;
    this.menuFilters = menuFilters;
    this.diyContainer3 = diyContainer3;
    this.menuStickers = menuStickers;
    this.diyContainer4 = diyContainer4;
    this.menuFonts = menuFonts;
    this.diyContainer5 = diyContainer5;
    this.navigationView = navigationView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the inflater has nothing to build
   * LayoutParams from, so layout_* attributes on the root are not turned into params. The caller
   * attaches getRoot() itself, for example as an activity's content view.
   */
  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.main_drawer, parent, false);
    // addView keeps the LayoutParams that inflate generated from parent, so the root is laid out
    // as if it had been inflated attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout whose descendants carry every id below. Each lookup's type is
   * inferred from the variable it is assigned to. A view with the right id but another class
   * therefore fails with ClassCastException at that assignment, not with the missing-view
   * exception.
   */
  @NonNull
  public static MainDrawerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a lookup returns null and the block is
      // left, id still holds the id that failed. For example, if ads_view is absent, id ends as
      // the ads_view id and nothing after it is looked up.
      id = R.id.layout_parent;
      LinearLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.ads_view;
      AdsView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.layout_title_bar_1;
      LinearLayout layoutTitleBar1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar1 == null) {
        break missingId;
      }

      id = R.id.pro_badge;
      ImageView proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVIP = ViewBindings.findChildViewById(rootView, id);
      if (ivVIP == null) {
        break missingId;
      }

      id = R.id.layout_title_bar_2;
      TextView layoutTitleBar2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar2 == null) {
        break missingId;
      }

      id = R.id.lin_bottom_1;
      LinearLayout linBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (linBottom1 == null) {
        break missingId;
      }

      id = R.id.menu_1;
      LinearLayout menuPhotos = ViewBindings.findChildViewById(rootView, id);
      if (menuPhotos == null) {
        break missingId;
      }

      id = R.id.diy_container_1;
      LinearLayout diyContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (diyContainer1 == null) {
        break missingId;
      }

      id = R.id.menu_2;
      LinearLayout menuCrop = ViewBindings.findChildViewById(rootView, id);
      if (menuCrop == null) {
        break missingId;
      }

      id = R.id.diy_container_2;
      LinearLayout diyContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (diyContainer2 == null) {
        break missingId;
      }

      id = R.id.menu_3;
      LinearLayout menuFilters = ViewBindings.findChildViewById(rootView, id);
      if (menuFilters == null) {
        break missingId;
      }

      id = R.id.diy_container_3;
      LinearLayout diyContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (diyContainer3 == null) {
        break missingId;
      }

      id = R.id.menu_4;
      LinearLayout menuStickers = ViewBindings.findChildViewById(rootView, id);
      if (menuStickers == null) {
        break missingId;
      }

      id = R.id.diy_container_4;
      LinearLayout diyContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (diyContainer4 == null) {
        break missingId;
      }

      id = R.id.menu_5;
      LinearLayout menuFonts = ViewBindings.findChildViewById(rootView, id);
      if (menuFonts == null) {
        break missingId;
      }

      id = R.id.diy_container_5;
      LinearLayout diyContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (diyContainer5 == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first absent view. If menu_3 and navigation_view
      // are both missing, only menu_3 is reported.
      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast requires the root itself to be a
      // DrawerLayout; otherwise ClassCastException is thrown here, after all child lookups have
      // passed.
      return new MainDrawerBinding((DrawerLayout) rootView,
          layoutParent,
          adsView,
          layoutTitleBar1,
          proBadge,
          logoImage,
          titleText,
          closeImage,
          ivVIP,
          layoutTitleBar2,
          linBottom1,
          menuPhotos,
          diyContainer1,
          menuCrop,
          diyContainer2,
          menuFilters,
          diyContainer3,
          menuStickers,
          diyContainer4,
          menuFonts,
          diyContainer5,
          navigationView);
    }
    // Reached only through a break. getResourceName returns the package-qualified name ending in
    // id/ and the entry, e.g. id/navigation_view. The String local can share the name missingId
    // with the block label because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is built on this path; the caller gets the exception instead of a partly filled
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
