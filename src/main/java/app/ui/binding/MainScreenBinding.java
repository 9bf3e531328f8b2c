/*
 * Holds typed references to the views of the mainScreenLayout layout, whose root is a
 * CircularRevealLinearLayout that is also exposed as panel. inflate builds the tree and calls
 * bind. bind finds each required child by id in field order and throws a NullPointerException
 * naming the first one missing. One child is an included row that bind passes to
 * LottieRowBinding.bind, so its views are reached through the nested includedBinding object rather
 * than through fields of this class. All fields are final and set once at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

public final class MainScreenBinding {
  private final CircularRevealLinearLayout rootView;

  public final AdsView adsView;

  public final MaterialButton buttonTryAgain;

  /**
   * A nested binding rather than a view; its getRoot returns the included row view found under
   * R.id.included.
   */
  public final LottieRowBinding includedBinding;

  public final CircularRevealFrameLayout layoutErrorParent;

  public final CircularRevealLinearLayout panel;

  public final CircularRevealFrameLayout bottomFrame;

  /**
   * Despite its name, this field is a MaterialCardView filled from R.id.card.
   */
  public final MaterialCardView progressCircular;

  public final RecyclerView list;

  public final MaterialToolbar toolbar;

  /**
   * Private, so only bind builds instances, after every lookup, including the nested one, has
   * succeeded.
   */
  private MainScreenBinding(final CircularRevealLinearLayout rootView, final
      AdsView adsView, final MaterialButton buttonTryAgain, final LottieRowBinding
      includedBinding, final CircularRevealFrameLayout layoutErrorParent, final
      CircularRevealLinearLayout panel, final CircularRevealFrameLayout bottomFrame,
      final MaterialCardView progressCircular, final RecyclerView list, final
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.buttonTryAgain = buttonTryAgain;
    this.includedBinding = includedBinding;
    this.layoutErrorParent = layoutErrorParent;
    this.panel = panel;
    this.bottomFrame = bottomFrame;
    this.progressCircular = progressCircular;
    this.list = list;
    this.toolbar = toolbar;
  }

  public CircularRevealLinearLayout getRoot() {
    return rootView;
  }

  public static MainScreenBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainScreenBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true the root is added afterwards, so parent must be non-null; when
    // it is false, a non-null parent still provides layout params.
    final View root = inflater.inflate(R.layout.mainScreenLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, and the nested bind runs in the middle of them, so a missing view
   * inside the included row is reported before topFrame, bottomFrame, card, recyclerView or
   * toolbar are checked.
   */
  public static MainScreenBinding bind(final View rootView) {
    int viewId;
    viewId = R.id.adsView;
    final AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, viewId);
    if (adsView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // buttonTryAgain is filled from R.id.button.
    viewId = R.id.button;
    final MaterialButton buttonTryAgain = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
    if (buttonTryAgain == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // Found as an untyped View, then handed to LottieRowBinding.bind, which looks up icon,
    // description and text only inside that subtree and throws from there if one is missing. The
    // included root must itself be a LinearLayout, or the nested cast throws.
    viewId = R.id.included;
    final View includedBinding = ViewBindings.findChildViewById(rootView, viewId);
    if (includedBinding == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }
    // The included layout is bound with its own binding class.
    final LottieRowBinding bindingIncludedBinding = LottieRowBinding.bind(includedBinding);

    // layoutErrorParent is filled from R.id.topFrame.
    viewId = R.id.topFrame;
    final CircularRevealFrameLayout layoutErrorParent = (CircularRevealFrameLayout) ViewBindings.findChildViewById(rootView, viewId);
    if (layoutErrorParent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // The root view doubles as the panel.
    final CircularRevealLinearLayout panel = (CircularRevealLinearLayout) rootView;

    viewId = R.id.bottomFrame;
    final CircularRevealFrameLayout bottomFrame = (CircularRevealFrameLayout) ViewBindings.findChildViewById(rootView, viewId);
    if (bottomFrame == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.card;
    final MaterialCardView progressCircular = (MaterialCardView) ViewBindings.findChildViewById(rootView, viewId);
    if (progressCircular == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.recyclerView;
    final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    viewId = R.id.toolbar;
    final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, viewId);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewId)));
    }

    // rootView is passed both as the root and, through panel, a second time; the cast requires a
    // CircularRevealLinearLayout root.
    return new MainScreenBinding((CircularRevealLinearLayout) rootView, adsView, buttonTryAgain,
        bindingIncludedBinding, layoutErrorParent, panel, bottomFrame, progressCircular, list, toolbar);
  }

}
