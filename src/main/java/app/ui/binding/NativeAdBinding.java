/*
 * Binds the native ad layout, whose root is itself the ad container, to one field per ad asset
 * slot. inflate creates the tree and hands its root to bind. bind casts the root, then looks up
 * twelve children in a fixed order and stops at the first one missing. The resulting holder cannot
 * change: every field is final and set once in the constructor, so callers fill these views but
 * never replace them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeView;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class NativeAdBinding {
	/**
	 * Refers to the same object as nativeAdView, because bind passes the root for both.
	 */
	private final ATNativeView rootView;

	public final ATNativeView nativeAdView;

	public final ImageView iconImage;

	public final FrameLayout iconContainer;

	public final TextView titleText;

	public final TextView descriptionText;

	public final TextView sponsorText;

	public final FrameLayout mediaContainer;

	public final TextView ratingText;

	public final ATNativeImageView mainImage;

	public final FrameLayout adChoicesContainer;

	public final TextView advertiserText;

	public final TextView headlineText;

	public final ImageView closeButton;

	/**
	 * Parameters arrive in the order bind resolves them. The first two are always the same root
	 * view.
	 */
	private NativeAdBinding(ATNativeView rootView, ATNativeView nativeAdView, ImageView iconImage,
			FrameLayout iconContainer, TextView titleText, TextView descriptionText, TextView sponsorText,
			FrameLayout mediaContainer, TextView ratingText, ATNativeImageView mainImage,
			FrameLayout adChoicesContainer, TextView advertiserText, TextView headlineText, ImageView closeButton) {
		this.rootView = rootView;
		this.nativeAdView = nativeAdView;
		this.iconImage = iconImage;
		this.iconContainer = iconContainer;
		this.titleText = titleText;
		this.descriptionText = descriptionText;
		this.sponsorText = sponsorText;
		this.mediaContainer = mediaContainer;
		this.ratingText = ratingText;
		this.mainImage = mainImage;
		this.adChoicesContainer = adChoicesContainer;
		this.advertiserText = advertiserText;
		this.headlineText = headlineText;
		this.closeButton = closeButton;
	}

	public ATNativeView getRoot() {
		return rootView;
	}

	public static NativeAdBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * With attachToParent true, the parent must be non-null, because addView is called on it
	 * directly.
	 */
	public static NativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.nativeAdLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static NativeAdBinding bind(View rootView) {
		int id;
		missingId: {
			// The root is cast before any lookup, so a root of another type fails with
			// ClassCastException instead of the missing-view error.
			ATNativeView nativeAdView = (ATNativeView) rootView;
			// From here each lookup assigns id first. A break leaves id on the failing child; for
			// example, if the rating text is absent, the message names nativeRatingText and no
			// later IDs are checked.
			id = R.id.nativeIconImage;
			ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (iconImage == null) {
				break missingId;
			}

			id = R.id.nativeIconContainer;
			FrameLayout iconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (iconContainer == null) {
				break missingId;
			}

			id = R.id.nativeTitleText;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = R.id.nativeDescriptionText;
			TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (descriptionText == null) {
				break missingId;
			}

			id = R.id.nativeSponsorText;
			TextView sponsorText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (sponsorText == null) {
				break missingId;
			}

			id = R.id.nativeMediaContainer;
			FrameLayout mediaContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (mediaContainer == null) {
				break missingId;
			}

			id = R.id.nativeRatingText;
			TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (ratingText == null) {
				break missingId;
			}

			// findChildViewById returns a plain View, so if a view of another class sits at this
			// ID the cast throws ClassCastException rather than reporting it as missing.
			id = R.id.nativeMainImage;
			ATNativeImageView mainImage = (ATNativeImageView) ViewBindings.findChildViewById(rootView, id);
			if (mainImage == null) {
				break missingId;
			}

			id = R.id.nativeAdChoicesContainer;
			FrameLayout adChoicesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (adChoicesContainer == null) {
				break missingId;
			}

			id = R.id.nativeAdvertiserText;
			TextView advertiserText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (advertiserText == null) {
				break missingId;
			}

			id = R.id.nativeHeadlineText;
			TextView headlineText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (headlineText == null) {
				break missingId;
			}

			id = R.id.nativeCloseButton;
			ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (closeButton == null) {
				break missingId;
			}

			// rootView is cast again here and passed in both the root and nativeAdView positions.
			return new NativeAdBinding((ATNativeView) rootView, nativeAdView, iconImage, iconContainer, titleText,
					descriptionText, sponsorText, mediaContainer, ratingText, mainImage, adChoicesContainer,
					advertiserText, headlineText, closeButton);
		}
		// Reached only after a break. getResourceName turns the numeric ID into its resource name
		// for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
