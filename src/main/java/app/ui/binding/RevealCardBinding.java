/*
 * Binds the reveal card layout. bind finds two shaped images, an inner content layout and a title
 * label, and uses the root itself as the footer layout. There is only the three-argument inflate,
 * so callers pass a parent and an attach flag; a null parent works only when the flag is false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class RevealCardBinding {
	private final CircularRevealLinearLayout rootView;

	public final ShapeableImageView avatarImage;

	public final ShapeableImageView ivPremium;

	public final CircularRevealLinearLayout contentLayout;

	/**
	 * The same object as getRoot(); bind never looks this up by ID.
	 */
	public final CircularRevealLinearLayout footerLayout;

	public final MaterialTextView titleText;

	private RevealCardBinding(CircularRevealLinearLayout rootView, ShapeableImageView avatarImage,
			ShapeableImageView ivPremium, CircularRevealLinearLayout contentLayout,
			CircularRevealLinearLayout footerLayout, MaterialTextView titleText) {
		this.rootView = rootView;
		this.avatarImage = avatarImage;
		this.ivPremium = ivPremium;
		this.contentLayout = contentLayout;
		this.footerLayout = footerLayout;
		this.titleText = titleText;
	}

	public CircularRevealLinearLayout getRoot() {
		return rootView;
	}

	/**
	 * The view is inflated detached and added to the parent only when attachToParent is true, so
	 * bind always starts from the layout root.
	 */
	public static RevealCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.revealCardLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static RevealCardBinding bind(View rootView) {
		int id;
		missingId: {
			id = R.id.primaryImage;
			ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
			if (avatarImage == null) {
				break missingId;
			}

			// The field ivPremium is filled from the thumbnailImage ID, while avatarImage comes
			// from primaryImage.
			id = R.id.thumbnailImage;
			ShapeableImageView ivPremium = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivPremium == null) {
				break missingId;
			}

			id = R.id.contentLayout;
			CircularRevealLinearLayout contentLayout = (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView,
					id);
			if (contentLayout == null) {
				break missingId;
			}

			// There is no lookup and no null check, because the root is reused as the footer. No
			// ID is set here, so a missing-view error can never name this field.
			CircularRevealLinearLayout footerLayout = (CircularRevealLinearLayout) rootView;

			// Runs only after contentLayout was found. If the label is missing, id now holds
			// titleLabel.
			id = R.id.titleLabel;
			MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			return new RevealCardBinding((CircularRevealLinearLayout) rootView, avatarImage, ivPremium,
					contentLayout, footerLayout, titleText);
		}
		// id here is the last ID assigned before the break. For example, it is contentLayout if
		// that child was absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
