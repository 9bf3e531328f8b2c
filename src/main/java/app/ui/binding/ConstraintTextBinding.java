/*
 * Wraps the constraint text layout and exposes four text views by role. inflate creates the tree,
 * and bind resolves each child by ID in order. It stops at the first absent child with a
 * NullPointerException naming the missing resource. Callers that already hold an inflated view can
 * call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class ConstraintTextBinding {
	private final ConstraintLayout rootView;

	public final MaterialTextView titleText;

	public final MaterialTextView subtitleText;

	public final MaterialTextView valueText;

	public final MaterialTextView footerText;

	private ConstraintTextBinding(ConstraintLayout rootView, MaterialTextView titleText, MaterialTextView subtitleText,
			MaterialTextView valueText, MaterialTextView footerText) {
		this.rootView = rootView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.footerText = footerText;
	}

	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static ConstraintTextBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * The view is added to the parent only after inflation, and only when attachToParent is true.
	 * The parent's layout params still apply because it is passed to inflate.
	 */
	public static ConstraintTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.constraintTextLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Field names do not match the IDs: titleText comes from headerText, subtitleText from
	 * detailText, valueText from summaryText and footerText from trailingText.
	 */
	public static ConstraintTextBinding bind(View rootView) {
		int id;
		// id is reassigned before each lookup, so after any break it still names the missing view.
		// If summaryText is absent, the message reports summaryText, not trailingText.
		missingId: {
			id = R.id.headerText;
			MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = R.id.detailText;
			MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = R.id.summaryText;
			MaterialTextView valueText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (valueText == null) {
				break missingId;
			}

			id = R.id.trailingText;
			MaterialTextView footerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (footerText == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
			// after all lookups have succeeded.
			return new ConstraintTextBinding((ConstraintLayout) rootView, titleText, subtitleText, valueText,
					footerText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
