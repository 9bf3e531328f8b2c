/*
 * Binds the reveal panel layout to typed fields. bind finds two shaped images, a content layout
 * and a title label, and treats the root itself as the footer layout. It follows the same lookup
 * order as RevealCardBinding but inflates the panel layout. Only the three-argument inflate is
 * offered.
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

public final class RevealPanelBinding {
	private final CircularRevealLinearLayout rootView;

	public final ShapeableImageView avatarImage;

	public final ShapeableImageView ivPremium;

	public final CircularRevealLinearLayout contentLayout;

	/**
	 * Holds the root view, not a separate child, so changes made through it affect the whole
	 * panel.
	 */
	public final CircularRevealLinearLayout footerLayout;

	public final MaterialTextView titleText;

	private RevealPanelBinding(CircularRevealLinearLayout rootView, ShapeableImageView avatarImage,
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
	 * Inflation always passes attach false, and the view is added afterwards only when requested.
	 * With a null parent, attachToParent must be false or addView throws.
	 */
	public static RevealPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.revealPanelLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static RevealPanelBinding bind(View rootView) {
		int id;
		missingId: {
			id = R.id.primaryImage;
			ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
			if (avatarImage == null) {
				break missingId;
			}

			// Fills the ivPremium field from the thumbnailImage ID. A break here means
			// primaryImage was already found.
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

			// The root is cast without any ID check. A root of the wrong type throws
			// ClassCastException here, before the title lookup.
			CircularRevealLinearLayout footerLayout = (CircularRevealLinearLayout) rootView;

			// The title is looked up last. If it is missing, id holds titleLabel when the
			// exception is built.
			id = R.id.titleLabel;
			MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			return new RevealPanelBinding((CircularRevealLinearLayout) rootView, avatarImage, ivPremium,
					contentLayout, footerLayout, titleText);
		}
		// The exception message carries the resource name of the first missing child, taken from
		// the id left by the break.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
