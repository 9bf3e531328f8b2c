/*
 * Requests a native ad for the activity's configured unit, then fills an inflated NativeAdBinding
 * with the ad's material and puts its root in the given container. The listener object is built
 * first. The ATNative it reads is assigned afterwards through the captured variable, so rendering
 * only happens inside the load callback. Rendering runs only when checkAdStatus reports ready. It
 * then attaches empty event and dislike listeners, fills an ATNativePrepareExInfo with each view
 * that received material, and calls prepare before swapping the root into the container. Each
 * layout field is shown, hidden or made invisible depending on whether the material supplies a
 * value.
 */
package ads.manager

import ads.AdConfigs
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.NativeAdBinding
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventExListener
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import java.util.ArrayList

/**
 * The binding is inflated once per call and reused by the render step; the container is cleared
 * twice, before the fields are filled and again just before the root is added.
 */
fun Activity.bindNativeAd(container: ViewGroup) {
    val binding = NativeAdBinding.inflate(LayoutInflater.from(this))
    // It is a nullable var so the listener below can capture it before the ATNative is constructed
    // at the end of the function; the listener only reads it when a load callback fires.
    var atNative: ATNative? = null
    val listener = object : ATNativeNetworkListener {
        override fun onNativeAdLoaded() {
            Log.e("ATX", "onAdLoaded: native")
            // Records the scenario entry for the same unit id used in the request, with a null
            // scenario, before readiness is checked and the ad is rendered.
            ATNative.entryAdScenario(AdConfigs.nativeUnitId(this@bindNativeAd), null)
            renderAd(atNative)
        }

        // Failure is only logged; the container keeps what it had and no retry is started here.
        override fun onNativeAdLoadFail(adError: AdError?) {
            Log.e("ATX", "onAdFail: native = " + adError?.fullErrorInfo)
        }

        // The parameter shadows the outer variable; a null instance or a status that is not ready
        // leaves the container untouched.
        private fun renderAd(atNative: ATNative?) {
            val adStatus: ATAdStatusInfo? = atNative?.checkAdStatus()
            if (adStatus?.isReady == true) {
                // The show config has no scenario and a fixed custom extension string, and is
                // passed to getNativeAd.
                val showConfig = ATShowConfig.Builder().apply {
                    scenarioId(null)
                    showCustomExt("native_ad_show_custom_ext")
                }.build()
                val nativeAd = atNative?.getNativeAd(showConfig)
                // Every event callback is empty, so impressions, clicks and video progress trigger
                // nothing in this code.
                nativeAd?.setNativeEventListener(object : ATNativeEventExListener {
                    override fun onAdImpressed(view: ATNativeAdView?, info: ATAdInfo?) {
                    }

                    override fun onAdClicked(view: ATNativeAdView?, info: ATAdInfo?) {
                    }

                    override fun onDeeplinkCallback(
                        view: ATNativeAdView?,
                        info: ATAdInfo?,
                        isSuccess: Boolean
                    ) {
                    }

                    override fun onAdVideoStart(view: ATNativeAdView?) {
                    }

                    override fun onAdVideoEnd(view: ATNativeAdView?) {
                    }

                    override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {
                    }
                })

                // The close-button click is ignored here, so the ad view is not removed from the
                // container by this listener.
                nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
                    override fun onAdCloseButtonClick(view: ATNativeAdView?, info: ATAdInfo?) {

                    }
                })
                container.removeAllViews()
                // Declared outside the try so prepare below still receives whatever was set before
                // an exception; it stays null only if the constructor itself throws.
                var prepareInfo: ATNativePrepareExInfo? = null
                try {
                    prepareInfo = ATNativePrepareExInfo()
                    prepareInfo.apply {
                        val root = binding.root
                        // The same 5 dp padding goes on every side of root; the media width
                        // calculations below subtract dpToPx(10), twice this value.
                        val padding = this@bindNativeAd.dpToPx(5)
                        root.setPadding(padding, padding, padding, padding)
                        val title = binding.titleText
                        val subTitle = binding.descriptionText
                        val cta = binding.headlineText
                        val attribution = binding.sponsorText
                        val iconAdContainer = binding.iconContainer
                        val mediaAdContainer = binding.mediaContainer
                        val logoImageView = binding.mainImage
                        val closeButton = binding.closeButton
                        val labelView = binding.ratingText
                        val adLogo = binding.adChoicesContainer
                        val adChoiceBtn = binding.advertiserText
                        val material = nativeAd?.adMaterial
                        // Views collected here become click targets through setClickViewList; only
                        // fields that were filled from material are added, and the close button,
                        // attribution, logo and advertiser button never are.
                        val clickViewList = ArrayList<View>()
                        val titleText = material?.title
                        // Pattern for the text fields: a non-empty value is set, registered with
                        // the prepare info, added to the click list and shown; an empty or null
                        // value hides the view with GONE so it takes no space.
                        if (!TextUtils.isEmpty(titleText)) {
                            title.setText(titleText)
                            setTitleView(title)
                            clickViewList.add(title)
                            title.visibility = View.VISIBLE
                        } else {
                            title.visibility = View.GONE
                        }
                        val descText = material?.descriptionText
                        if (!TextUtils.isEmpty(descText)) {
                            subTitle.setText(descText)
                            setDescView(subTitle)
                            clickViewList.add(subTitle)
                            subTitle.visibility = View.VISIBLE
                        } else {
                            subTitle.visibility = View.GONE
                        }
                        // Icon precedence: the network's own icon view wins, then an
                        // ATNativeImageView loaded from iconImageUrl, else the container turns
                        // INVISIBLE and, unlike the text fields, keeps its space.
                        val iconView = material?.adIconView
                        val iconUrl = material?.iconImageUrl
                        iconAdContainer.removeAllViews()
                        val iconImageView = ATNativeImageView(this@bindNativeAd)
                        if (iconView != null) {
                            iconAdContainer.addView(iconView)
                            setIconView(iconView)
                            clickViewList.add(iconView)
                            iconAdContainer.visibility = View.VISIBLE
                        } else if (!TextUtils.isEmpty(iconUrl)) {
                            iconAdContainer.addView(iconImageView)
                            iconImageView.setImage(iconUrl)
                            setIconView(iconImageView)
                            clickViewList.add(iconImageView)
                            iconAdContainer.visibility = View.VISIBLE
                        } else {
                            iconAdContainer.visibility = View.INVISIBLE
                        }
                        val ctaText = material?.callToActionText
                        if (!TextUtils.isEmpty(ctaText)) {
                            cta.setText(ctaText)
                            setCtaView(cta)
                            clickViewList.add(cta)
                            cta.visibility = View.VISIBLE
                        } else {
                            cta.visibility = View.GONE
                        }
                        // A network-supplied CTA button is added to root with the cta view's
                        // layout params so it takes the same slot; the cta view is then set
                        // INVISIBLE whether or not it had text, so its slot still lays out.
                        val ctaButton = material?.callToActionButton
                        if (ctaButton != null) {
                            root.addView(ctaButton, cta.layoutParams)
                            ctaButton.visibility = View.VISIBLE
                            cta.visibility = View.INVISIBLE
                        }
                        // The network's media view is requested with the media container passed
                        // in; whether it is null decides which of the two sizing paths below runs.
                        val adMediaView = material?.getAdMediaView(mediaAdContainer)
                        val mediaHeight = material?.mainImageHeight
                        val mediaWidth = material?.mainImageWidth
                        var mediaParams: FrameLayout.LayoutParams? = null
                        // Without a network media view, the params start as MATCH_PARENT by
                        // WRAP_CONTENT and are resized later by the layout listener; the image
                        // view added below holds this same instance.
                        if (adMediaView == null) {
                            val l: FrameLayout.LayoutParams =
                                FrameLayout.LayoutParams(-1, -2)
                            mediaParams = l
                            // Size the main image once the ad view has its real width
                            root.viewTreeObserver.addOnGlobalLayoutListener(object :
                                ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // Removed on the first call, so the sizing runs once, with the
                                    // width root has after its first layout.
                                    root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    val adWidth = root.width - this@bindNativeAd.dpToPx(10)
                                    // Only landscape images keep their own aspect: adWidth 980
                                    // with a 1200×600 image gives 980 wide and 980*600/1200 = 490
                                    // high, then returns. Square, portrait or missing sizes fall
                                    // through to full width with height adWidth*600/1024, e.g. 980
                                    // gives 574.
                                    if ((mediaWidth ?: 0) > 0 && (mediaHeight ?: 0) > 0) {
                                        if ((mediaWidth ?: 0) > (mediaHeight ?: 0)) {
                                            val maxHeight = adWidth * (mediaHeight ?: 0) / (mediaWidth ?: 0)
                                            l.width = adWidth
                                            l.height = maxHeight
                                            return
                                        }
                                    }
                                    l.width = -1
                                    l.height = adWidth * 600 / 1024
                                }
                            })
                        } else {
                            // With a network media view, the width comes from the display instead
                            // of a laid-out view: screen width minus 10 dp, computed before
                            // anything is measured.
                            var maxWidth =
                                this@bindNativeAd.resources.displayMetrics.widthPixels - this@bindNativeAd.dpToPx(
                                    10
                                )
                            // When the screen is wider than it is tall, 330 dp and 130 dp are also
                            // subtracted from the usable width.
                            if (this@bindNativeAd.resources.displayMetrics.widthPixels > this@bindNativeAd.resources.displayMetrics.heightPixels) {
                                maxWidth =
                                    this@bindNativeAd.resources.displayMetrics.widthPixels -
                                            this@bindNativeAd.dpToPx(10) -
                                            this@bindNativeAd.dpToPx(330) -
                                            this@bindNativeAd.dpToPx(130)
                            }

                            // Height follows the image aspect only for landscape sizes, e.g.
                            // maxWidth 1000 with 1280×720 gives 1000*720/1280 = 562. Width stays
                            // MATCH_PARENT here, unlike the listener path, which sets a pixel
                            // width. Other sizes use maxWidth*600/1024.
                            if ((mediaWidth ?: 0) > 0 && (mediaHeight ?: 0) > 0) {
                                if ((mediaWidth ?: 0) > (mediaHeight ?: 0)) {
                                    mediaParams = FrameLayout.LayoutParams(-1, -2)
                                    mediaParams.width = -1
                                    mediaParams.height = maxWidth * (mediaHeight ?: 0) / (mediaWidth ?: 0)
                                } else {
                                    mediaParams = FrameLayout.LayoutParams(-1, -2)
                                    mediaParams.width = -1
                                    mediaParams.height = maxWidth * 600 / 1024
                                }
                            } else {
                                mediaParams = FrameLayout.LayoutParams(-1, -2)
                                mediaParams.width = -1
                                mediaParams.height = maxWidth * 600 / 1024
                            }
                        }
                        material?.imageUrlList
                        // Clearing first leaves only the view added in the branch below inside the
                        // media container.
                        mediaAdContainer.removeAllViews()
                        val mediaImageUrl = material?.mainImageUrl
                        // The network's media view wins. Otherwise the main image is added only for
                        // a non-empty URL; otherwise the media container is emptied and GONE.
                        if (adMediaView != null) {
                            mediaAdContainer.addView(adMediaView, mediaParams)
                            mediaAdContainer.visibility = View.VISIBLE
                        } else if (!TextUtils.isEmpty(mediaImageUrl)) {
                            // The image view gets mediaParams both as its own params and through
                            // addView; on the path without a media view, this is the instance the
                            // layout listener resizes.
                            val imageView = ATNativeImageView(this@bindNativeAd)
                            imageView.setImage(mediaImageUrl)
                            imageView.layoutParams = mediaParams
                            mediaAdContainer.addView(imageView, mediaParams)
                            setMainImageView(imageView)
                            clickViewList.add(imageView)
                            mediaAdContainer.visibility = View.VISIBLE
                        } else {
                            mediaAdContainer.removeAllViews()
                            mediaAdContainer.visibility = View.GONE
                        }
                        // A network logo view replaces the contents of adLogo. Otherwise adLogo is
                        // hidden and logoImageView shows the ad-choice icon from its URL, then the
                        // logo bitmap, else it is cleared and set GONE. Only the URL case is
                        // registered through setAdLogoView.
                        val adLogoView = material?.adLogoView
                        if (adLogoView != null) {
                            adLogo.visibility = View.VISIBLE
                            adLogo.removeAllViews()
                            adLogo.addView(adLogoView)
                        } else {
                            adLogo.visibility = View.GONE
                            val adChoiceIconUrl = material?.adChoiceIconUrl
                            val adLogoBitmap = material?.adLogo
                            if (!TextUtils.isEmpty(adChoiceIconUrl)) {
                                logoImageView.setImage(adChoiceIconUrl)
                                setAdLogoView(logoImageView)
                                logoImageView.visibility = View.VISIBLE
                            } else if (adLogoBitmap != null) {
                                logoImageView.setImageBitmap(adLogoBitmap)
                                logoImageView.visibility = View.VISIBLE
                            } else {
                                logoImageView.setImageBitmap(null)
                                logoImageView.visibility = View.GONE
                            }
                        }
                        val adFrom = material?.adFrom
                        if (!TextUtils.isEmpty(adFrom)) {
                            attribution.text = adFrom
                            attribution.visibility = View.VISIBLE
                        } else {
                            attribution.visibility = View.GONE
                        }
                        // Registered as the ad-from view even when it was hidden for lack of text.
                        setAdFromView(attribution)
                        // The advertiser button is shown only when material provides the operate
                        // object; a click opens that object's dialog, anchored on the button.
                        val operate = material?.advertiserInfoOperate
                        if (operate == null) {
                            adChoiceBtn.visibility = View.GONE
                        } else {
                            adChoiceBtn.visibility = View.VISIBLE
                            adChoiceBtn.setOnClickListener {
                                operate.showAdvertiserInfoDialog(
                                    adChoiceBtn,
                                    true
                                )
                            }
                        }
                        // A 40×10 dp box anchored bottom-right, handed to the prepare info as the
                        // placement for the choice view.
                        val layoutParams = FrameLayout.LayoutParams(
                            dpToPx(40),
                            dpToPx(10)
                        ).apply {
                            gravity = android.view.Gravity.BOTTOM or android.view.Gravity.RIGHT
                        }
                        setChoiceViewLayoutParams(layoutParams)
                        // The close view is registered unconditionally; no click handler is set on
                        // it in this code.
                        setCloseView(closeButton)
                        val labelText = material?.domain
                        if (!TextUtils.isEmpty(labelText)) {
                            labelView.visibility = View.VISIBLE
                            labelView.text = labelText
                            clickViewList.add(labelView)
                            setDomainView(labelView)
                        } else {
                            labelView.visibility = View.GONE
                        }
                        // Handed over once, after all fields are filled; an exception earlier
                        // skips this call and setCreativeClickViewList.
                        setClickViewList(clickViewList)
                        val creativeClickViewList = ArrayList<View>()
                        // cta is always the only creative click view, even when it is GONE or
                        // INVISIBLE.
                        creativeClickViewList.add(cta)
                        setCreativeClickViewList(creativeClickViewList)
                    }
                } catch (e: Exception) {
                    // whatever was filled in before the failure is still used for prepare
                }
                // prepare binds the ad to the binding's nativeAdView using the prepare info, which
                // may be partly filled or null; only then is root placed in the container.
                nativeAd?.prepare(binding.nativeAdView, prepareInfo)
                container.removeAllViews()
                container.addView(binding.root)
            }
        }
    }
    // Assigned after the listener exists but before the request, so onNativeAdLoaded reads this
    // instance through the captured variable.
    atNative = ATNative(
        this,
        AdConfigs.nativeUnitId(this),
        listener
    )
    // Local extras pass the screen width in pixels and -2 (WRAP_CONTENT) as height, and are set
    // before makeAdRequest.
    val localExt = mutableMapOf<String, Any>().apply {
        put("key_width", this@bindNativeAd.resources.displayMetrics.widthPixels)
        put("key_height", -2)
    }
    atNative.setLocalExtra(localExt)
    atNative.makeAdRequest()
}
