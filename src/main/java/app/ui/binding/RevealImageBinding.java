/*
 * Binds the reveal image layout, holding its two shaped images and its root frame. bind exposes
 * the root both as the root and as revealLayout. inflate adds the view to the parent only when
 * asked, then hands the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class RevealImageBinding {
	private final CircularRevealFrameLayout rootView;

	public final ShapeableImageView frontImage;

	public final ShapeableImageView imagePremium;

	/**
	 * Always the same object as getRoot().
	 */
	public final CircularRevealFrameLayout revealLayout;

	private RevealImageBinding(CircularRevealFrameLayout rootView, ShapeableImageView frontImage,
			ShapeableImageView imagePremium, CircularRevealFrameLayout revealLayout) {
		this.rootView = rootView;
		this.frontImage = frontImage;
		this.imagePremium = imagePremium;
		this.revealLayout = revealLayout;
	}

	public CircularRevealFrameLayout getRoot() {
		return rootView;
	}

	/**
	 * attachToParent true needs a non-null parent, because addView is called on it after
	 * inflation.
	 */
	public static RevealImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.revealImageLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Only two IDs are checked. If either is missing, the break leaves id on that ID and the
	 * exception names it.
	 */
	public static RevealImageBinding bind(View rootView) {
		int id;
		missingId: {
			id = R.id.primaryImage;
			ShapeableImageView frontImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
			if (frontImage == null) {
				break missingId;
			}

			// imagePremium is read from secondaryImage, and this lookup runs only after
			// primaryImage was found.
			id = R.id.secondaryImage;
			ShapeableImageView imagePremium = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
			if (imagePremium == null) {
				break missingId;
			}

			// A root that is not a CircularRevealFrameLayout fails here with ClassCastException
			// after both images are found.
			return new RevealImageBinding((CircularRevealFrameLayout) rootView, frontImage, imagePremium,
					(CircularRevealFrameLayout) rootView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
