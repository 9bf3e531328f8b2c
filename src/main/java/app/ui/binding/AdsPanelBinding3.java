/*
 * Holds typed references to the seven required child views of the adsPanel3Layout layout, whose
 * root is a LinearLayout. inflate builds the tree and delegates to bind; bind finds each child by
 * id in a fixed order, throws a NullPointerException naming the first id it cannot find, and
 * passes the results to the private constructor. No view here is the root under another name:
 * container is looked up like the rest, so it is a separate descendant. All fields are final and
 * set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

public final class AdsPanelBinding3 {
  private final LinearLayout rootView;

  public final AdsView adsView;

  public final DotsIndicator dotsIndicator;

  public final ImageView image;

  public final ViewPager2 viewPager;

  public final TextView title;

  public final LinearLayout container;

  public final TextView txtSkip;

  /**
   * Private, so instances come only from bind, which has already rejected null for every view
   * passed in.
   */
  private AdsPanelBinding3(final LinearLayout rootView, final AdsView adsView,
      final DotsIndicator dotsIndicator, final ImageView image, final
      ViewPager2 viewPager, final TextView title, final LinearLayout container,
      final TextView txtSkip) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.dotsIndicator = dotsIndicator;
    this.image = image;
    this.viewPager = viewPager;
    this.title = title;
    this.container = container;
    this.txtSkip = txtSkip;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root with no parent to take layout params from.
   */
  public static AdsPanelBinding3 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; the root is added to parent afterwards only when
   * attachToParent is true, which requires a non-null parent.
   */
  public static AdsPanelBinding3 inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.adsPanel3Layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
   * every id below must belong to a descendant. The order of checks decides which id the exception
   * names when several are missing.
   */
  public static AdsPanelBinding3 bind(final View rootView) {
    int viewId;
    viewId = R.id.adsView;
    final AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, viewId);
    if (adsView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.dotsIndicator;
    final DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, viewId);
    if (dotsIndicator == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.image;
    final ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.viewPager;
    final ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, viewId);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.title;
    final TextView title = (TextView) ViewBindings.findChildViewById(rootView, viewId);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // Found as a child, so it is a different LinearLayout from the root even though both share
    // that type.
    viewId = R.id.container;
    final LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.txtSkip;
    final TextView txtSkip = (TextView) ViewBindings.findChildViewById(rootView, viewId);
    if (txtSkip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // The cast requires the inflated root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new AdsPanelBinding3((LinearLayout) rootView, adsView, dotsIndicator, image, viewPager,
        title, container, txtSkip);
  }

}
