/*
 * Inflates or wraps the ads panel layout and keeps typed references to its ad view and label, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which checks
 * each required child in order and throws if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView;

import androidx.viewbinding.ViewBindings;

public final class AdsPanelBinding2 {
	private final CircularRevealLinearLayout rootView;

	public final AdsView adsView;

	public final MaterialTextView labelText;

	private AdsPanelBinding2(CircularRevealLinearLayout rootView, AdsView adsView, MaterialTextView labelText) {
		this.rootView = rootView;
		this.adsView = adsView;
		this.labelText = labelText;
	}

	public CircularRevealLinearLayout getRoot() {
		return rootView;
	}

	public static AdsPanelBinding2 inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static AdsPanelBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// The layout is inflated with attach set to false and then added by hand, so bind always
		// receives the layout's own root. Passing attachToParent true with a null parent fails at
		// addView.
		View root = inflater.inflate(R.layout.adsPanelLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static AdsPanelBinding2 bind(View rootView) {
		int id;
		// A break skips the return and leaves id on the child that was not found. For example, if
		// the label is missing, the message names labelText's resource.
		missingId: {
			id = R.id.adsView;
			AdsView adsView = (AdsView) ViewBindings.findChildViewById(rootView, id);
			if (adsView == null) {
				break missingId;
			}

			id = R.id.labelText;
			MaterialTextView labelText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (labelText == null) {
				break missingId;
			}

			return new AdsPanelBinding2((CircularRevealLinearLayout) rootView, adsView, labelText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
