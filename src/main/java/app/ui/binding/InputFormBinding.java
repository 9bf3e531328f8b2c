/*
 * Binds the input form layout. inflate creates R.layout.input_form, and bind finds two buttons,
 * two icons and two text inputs by id in a fixed order, then wraps them together with the
 * CircularRevealLinearLayout root. The first id not found ends the search and becomes the message
 * of a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textfield.TextInputEditText;

import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class InputFormBinding {
  private final CircularRevealLinearLayout rootView;

  /**
   * cancelButton
   */
  public final Button btnSend;

  /**
   * okButton
   */
  public final Button okButton;

  /**
   * iconLeft
   */
  public final ImageView iconLeft;

  /**
   * iconRight
   */
  public final ImageView iconRight;

  /**
   * emailInput
   */
  public final TextInputEditText emailInput;

  /**
   * text
   */
  public final TextInputEditText passwordInput;

  /**
   * The cancelButton argument is stored in btnSend, so the view found under R.id.cancelButton is
   * reached through the btnSend field.
   */
  private InputFormBinding(CircularRevealLinearLayout rootView, Button cancelButton,
      Button okButton, ImageView iconLeft, ImageView iconRight, TextInputEditText emailInput,
      TextInputEditText passwordInput) {
    this.rootView = rootView;
    this.btnSend = cancelButton;
    this.okButton = okButton;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
  }

  public CircularRevealLinearLayout getRoot() {
    return rootView;
  }

  public static InputFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CircularRevealLinearLayout, or the final cast throws after all six views
   * are found.
   */
  public static InputFormBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // passwordInput is the TextInputEditText that has R.id.text; a view of another type with
      // that id fails with a ClassCastException.
      id = R.id.text;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // Argument order matters: the cancel button goes to btnSend and the ok button to okButton.
      return new InputFormBinding((CircularRevealLinearLayout) rootView, cancelButton, okButton,
          iconLeft, iconRight, emailInput, passwordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
