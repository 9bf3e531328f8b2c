package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.lantavel.photokeyboard.inputmethod.latin.R;

/**
 * Binds the included no-network footer: a panel with a message and a retry button. The screens
 * name the retry button retryButton, retry, buttonRetry or avatar; all four are the same view.
 */
public final class FooterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoNetwork;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialButton retry;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final MaterialButton avatar;

  private FooterBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNetwork,
      @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.clNoNetwork = clNoNetwork;
    this.retryButton = retryButton;
    this.retry = retryButton;
    this.buttonRetry = retryButton;
    this.avatar = retryButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.cl_no_network;
      ConstraintLayout clNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (clNoNetwork == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new FooterBinding((ConstraintLayout) rootView, clNoNetwork, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
