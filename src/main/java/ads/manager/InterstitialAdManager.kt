package ads.manager

import android.app.Activity
import android.util.Log
import ads.AdConfigs
import ads.AdGate
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener

/**
 * Process-wide singleton obtained through getInstance. It holds the last Activity passed to loadAd.
 */
class InterstitialAdManager {
    private var activity: Activity? = null

    private var onCloseCallback: ((Boolean) -> Unit)? = null

    private var autoLoadListener: ATInterstitialAutoLoadListener? = null
    private var autoEventListener: ATInterstitialAutoEventListener? = null

    fun loadAd(mContext: Activity) {
        try {
            activity = mContext
            // The activity is kept even when ads are disabled. In that case the listeners and the
            // SDK auto-load are left unset.
            if (AdGate.isAdDisabled(mContext)) return
            ensureLoadListener()
            ensureEventListener()

            activity?.let {
                ATInterstitialAutoAd.init(
                    it, arrayOf(AdConfigs.interstitialPlacementId(mContext)), autoLoadListener
                )
            }
        } catch (e: Exception) {
            // Any exception from setup is logged and swallowed, so init never throws.
            Log.e("ATX", e.message ?: "Unknown error")
        }
    }

    private fun ensureLoadListener() {
        // Created once and reused across repeated loadAd calls.
        if (autoLoadListener == null) {
            autoLoadListener = object : ATInterstitialAutoLoadListener {
                override fun onInterstitialAutoLoaded(placementId: String) {
                    Log.e("ATX", "onAdLoaded: inter")
                }

                override fun onInterstitialAutoLoadFail(
                    placementId: String?,
                    adError: AdError?
                ) {
                    Log.e("ATX", "onAdFail: inter = ${adError?.fullErrorInfo}")
                    // A load failure reports isFailure = true to the callback of a show that has not
                    // reported yet. Once a show's callback has run, nothing is invoked.
                    onCloseCallback.also { onCloseCallback = null }?.invoke(true)
                }
            }
        }
    }

    private fun ensureEventListener() {
        if (autoEventListener == null) {
            autoEventListener = object :
                ATInterstitialAutoEventListener {
                override fun onInterstitialAdVideoError(adError: AdError) {
                    // Video error and close both reach the same callback: true for an error, false
                    // for a normal close. Whichever comes first runs it, once.
                    onCloseCallback.also { onCloseCallback = null }?.invoke(true)
                }

                override fun onInterstitialAdClose(adInfo: ATAdInfo) {
                    onCloseCallback.also { onCloseCallback = null }?.invoke(false)
                }

                override fun onInterstitialAdShow(adInfo: ATAdInfo) {}

                override fun onInterstitialAdVideoStart(adInfo: ATAdInfo) {}

                override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo) {}

                override fun onInterstitialAdClicked(adInfo: ATAdInfo) {}
            }
        }
    }

    fun show(block: ((isFailure: Boolean) -> Unit)?) {
        // Each show replaces the earlier callback, so a callback from an earlier show no longer
        // fires.
        onCloseCallback = block
        // The entry scenario is recorded on every show, before the ready check.
        ATInterstitial.entryAdScenario(activity?.let { AdConfigs.interstitialPlacementId(it) }, null)
        if (ATInterstitialAutoAd.isAdReady(activity?.let { AdConfigs.interstitialPlacementId(it) })) {
            activity?.let {
                ATInterstitialAutoAd.show(
                    it, AdConfigs.interstitialPlacementId(it), autoEventListener
                )
            }
        } else {
            // With no ad ready the caller goes on at once, as after a failed show.
            Log.e("ATX", "Insert not Ready")
            onCloseCallback = null
            block?.invoke(true)
        }
    }

    companion object {
        @Volatile
        private var instance: InterstitialAdManager? = null

        fun getInstance(): InterstitialAdManager {
            // Double-checked locking: @Volatile makes the instance written inside the lock visible
            // to the unlocked read.
            return instance ?: synchronized(this) {
                instance ?: InterstitialAdManager().also {
                    instance = it
                }
            }
        }
    }
}
