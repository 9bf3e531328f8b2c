/*
 * Wraps a slider row layout: a seek bar with title, subtitle, value and two end-label texts.
 * inflate creates the tree, bind fetches the six children in a fixed order and throws on the first
 * one missing, naming its resource ID, and the constructor stores them. Callers then read or
 * update these views directly through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class SeekBarBinding {
	private final LinearLayout rootView;

	public final MaterialTextView titleText;

	public final MaterialTextView subtitleText;

	public final MaterialTextView valueText;

	public final SeekBar seekBar;

	public final MaterialTextView minText;

	public final MaterialTextView maxText;

	private SeekBarBinding(LinearLayout rootView, MaterialTextView titleText, MaterialTextView subtitleText,
			MaterialTextView valueText, SeekBar seekBar, MaterialTextView minText, MaterialTextView maxText) {
		this.rootView = rootView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.seekBar = seekBar;
		this.minText = minText;
		this.maxText = maxText;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Delegates with a null parent and attach false, so the returned root is detached until the
	 * caller adds it.
	 */
	public static SeekBarBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * The parent is used only for layout params during inflation. It is added to only when
	 * attachToParent is true.
	 */
	public static SeekBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.seekBarLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Field names do not follow the IDs: titleText comes from headerText, subtitleText from
	 * captionText, valueText from detailText, minText from hintText and maxText from trailingText.
	 */
	public static SeekBarBinding bind(View rootView) {
		int id;
		// Each step sets id before its lookup. If hintText is missing, id stays hintText after the
		// break, and trailingText is never looked up.
		missingId: {
			id = R.id.headerText;
			MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = R.id.captionText;
			MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = R.id.detailText;
			MaterialTextView valueText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (valueText == null) {
				break missingId;
			}

			// The cast assumes the view at this ID is a SeekBar; another widget type throws
			// ClassCastException instead of the missing-view error.
			id = R.id.seekBar;
			SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
			if (seekBar == null) {
				break missingId;
			}

			id = R.id.hintText;
			MaterialTextView minText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (minText == null) {
				break missingId;
			}

			id = R.id.trailingText;
			MaterialTextView maxText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (maxText == null) {
				break missingId;
			}

			return new SeekBarBinding((LinearLayout) rootView, titleText, subtitleText, valueText, seekBar, minText,
					maxText);
		}
		// Reached only by a break; the resource name of the missing ID is appended to the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
