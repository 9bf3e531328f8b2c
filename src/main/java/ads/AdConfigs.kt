package ads

import ads.manager.InterstitialAdManager
import ads.manager.bindNativeAd
import ads.manager.showBanner
import ads.manager.showRewardWhenReady
import ads.manager.loadRewardVideo
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * The app's ad facade: placement ids, and the slots and full-screen ads the screens ask for.
 * A premium user gets no ad: slots are hidden and every callback runs at once. A callback that
 * waits on an ad also runs when no ad could be shown.
 */
object AdConfigs {
    fun getAppId(context: Context) = "photokeyboard_app"
    fun getAppKey(context: Context) = "photokeyboard_key"
    fun getSplashPlacementId(context: Context) = "splash"
    fun interstitialPlacementId(context: Context) = "interstitial"
    fun bannerPlacementId(context: Context) = "banner"
    fun nativeUnitId(context: Context) = "native"
    fun rewardUnitId(context: Context) = "reward"

    /** No consent form is needed where no ad network is reachable. */
    fun requestConsent(activity: Activity, callback: ConsentCallback, tag: String) = callback.onSuccess()

    /** The gift promotion (keyboard, wallpapers) is an ad: shown to non-premium users only. */
    @JvmStatic
    fun isEnabled(context: Context?) = !AdGate.isPremium(context)
    @JvmStatic
    fun isGiftEnabled(context: Context?) = isEnabled(context)
    fun shouldShowGift(context: Context?) = isEnabled(context)

    /** Fills an ad slot with [load], or hides it for a premium user. */
    private fun fill(activity: Activity?, container: ViewGroup?, load: Activity.(ViewGroup) -> Unit) {
        if (activity == null || container == null) return
        if (AdGate.isPremium(activity)) container.visibility = View.GONE else activity.load(container)
    }

    fun showBanner(activity: Activity?, container: ViewGroup?) = fill(activity, container) { this.showBanner(it) }
    fun showBannerAd(activity: Activity?, container: ViewGroup?) = showBanner(activity, container)
    fun loadBanner(activity: Activity?, container: ViewGroup?) = showBanner(activity, container)
    fun loadAds(activity: Activity?, container: ViewGroup?) = showBanner(activity, container)
    fun loadNativeAd(activity: Activity?, container: ViewGroup?) = fill(activity, container) { bindNativeAd(it) }
    fun showNativeAd(activity: Activity?, container: ViewGroup?) = loadNativeAd(activity, container)
    fun loadNative(activity: Activity?, container: ViewGroup?) = loadNativeAd(activity, container)
    fun showNative(activity: Activity?, container: ViewGroup?) = loadNativeAd(activity, container)

    /** Shows an interstitial, then tells the listener; at once if premium or no ad is ready. */
    fun showInterstitial(activity: Activity?, listener: AdClosedListener) {
        if (AdGate.isPremium(activity)) listener.onAdClosed()
        else InterstitialAdManager.getInstance().show { listener.onAdClosed() }
    }
    fun showInterstitialAd(activity: Activity?, listener: AdClosedListener) = showInterstitial(activity, listener)
    fun showAd(activity: Activity?, listener: AdClosedListener) = showInterstitial(activity, listener)
    fun show(activity: Activity?, listener: AdClosedListener) = showInterstitial(activity, listener)
    fun showThen(activity: Activity?, listener: AdClosedListener) = showInterstitial(activity, listener)

    /** A rewarded ad before the listener's step; the step also runs when no ad could play. */
    fun showRewardedAd(activity: Activity, listener: AdClosedListener) =
        showRewardedAdWithResult(activity, object : AdCallback {
            override fun onDialogResult(confirmed: Boolean) = listener.onAdWatched()
        })

    /** A rewarded ad: true once the reward is earned (always for premium), false when none played. */
    fun showRewardedAdWithResult(activity: Activity, callback: AdCallback) {
        if (AdGate.isPremium(activity)) callback.onResult(true) else activity.showRewardWhenReady(callback, true)
    }
}

fun Activity?.showInterstitial(listener: AdClosedListener) = AdConfigs.showInterstitial(this, listener)

fun loadRewardVideo(context: Context) = context.loadRewardVideo()

fun Activity?.showAd(listener: AdClosedListener) = AdConfigs.showInterstitial(this, listener)

fun Activity.loadBanner(container: ViewGroup?) = AdConfigs.showBanner(this, container)

@JvmName("loadBannerInto")
fun loadBanner(activity: Activity?, container: ViewGroup?) = AdConfigs.showBanner(activity, container)

fun shouldShowAds(context: Context?) = AdGate.shouldShowAds(context)
