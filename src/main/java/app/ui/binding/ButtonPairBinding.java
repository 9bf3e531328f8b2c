/*
 * Builds a typed holder for a two-button dialog layout. inflate creates the view tree, bind looks
 * up the two buttons, the title and the message, and the constructor stores them for direct
 * access. Lookups run in a fixed order, and the first absent child stops binding with an exception
 * that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class ButtonPairBinding {
	private final LinearLayout rootView;

	public final Button positiveButton;

	public final Button negativeButton;

	public final TextView titleText;

	public final TextView messageText;

	private ButtonPairBinding(LinearLayout rootView, Button positiveButton, Button negativeButton, TextView titleText,
			TextView messageText) {
		this.rootView = rootView;
		this.positiveButton = positiveButton;
		this.negativeButton = negativeButton;
		this.titleText = titleText;
		this.messageText = messageText;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Passes a null parent with attach false, so the new view stays detached and the parent is
	 * never dereferenced.
	 */
	public static ButtonPairBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ButtonPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.buttonPairLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Each lookup sets id first, so after a break id names the child that was missing. For
	 * example, if negativeButton is absent, the later dialogTitle and dialogMessage checks never
	 * run.
	 */
	public static ButtonPairBinding bind(View rootView) {
		int id;
		missingId: {
			id = R.id.positiveButton;
			Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, id);
			if (positiveButton == null) {
				break missingId;
			}

			id = R.id.negativeButton;
			Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, id);
			if (negativeButton == null) {
				break missingId;
			}

			// Field names differ from the IDs they are read from: titleText comes from dialogTitle
			// and messageText from dialogMessage.
			id = R.id.dialogTitle;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = R.id.dialogMessage;
			TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (messageText == null) {
				break missingId;
			}

			// If bind is given a root that is not a LinearLayout, this cast throws
			// ClassCastException even though every child was found.
			return new ButtonPairBinding((LinearLayout) rootView, positiveButton, negativeButton, titleText,
					messageText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
