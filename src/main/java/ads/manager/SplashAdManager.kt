package ads.manager

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdEZListener
import com.anythink.splashad.api.ATSplashAdExtraInfo
import ads.AdConfigs
import ads.AdGate

/**
 * File-level state: one splash ad shared by every Context that calls loadAd or showWhenReady.
 */
private var splashAd: ATSplashAd? = null

/** The object form the splash screen calls. */
object SplashAdManager {
    fun loadAd(context: Context) = context.loadAd()
    fun showWhenReady(activity: Activity, container: ViewGroup, completion: ((Boolean) -> Unit)?) =
        activity.showWhenReady(container, completion)
}
private var adRequested = false

private fun showAd(activity: Activity, container: ViewGroup, completion: ((Boolean) -> Unit)?) {
    // Returns without calling completion, so the caller gets no callback for a finishing or
    // destroyed activity.
    if (activity.isFinishing || activity.isDestroyed) return

    val ad = splashAd
    if (ad != null && ad.isAdReady) {
        // Replaces the load-time listener so the dismiss reaches this activity's completion.
        ad.setAdListener(object : ATSplashAdEZListener {
            override fun onAdLoaded() {}
            override fun onNoAdError(adError: AdError?) {
                Log.e("ATX", adError?.fullErrorInfo.toString())
            }

            override fun onAdShow(atAdInfo: ATAdInfo?) {
            }

            override fun onAdClick(atAdInfo: ATAdInfo?) {}

            override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
                // false means an ad was shown and dismissed; true means none became ready in time.
                completion?.invoke(false)
                adRequested = false
                activity.loadAd()
            }
        })
        ad.show(activity, container, null, ATShowConfig.Builder().scenarioId(null).build())
    } else {

        // fallback nếu ad chưa sẵn sàng
        object : CountDownTimer(6000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (splashAd?.isAdReady == true) {
                    cancel()
                    onFinish()
                }
            }

            override fun onFinish() {
                if (splashAd?.isAdReady == true) {
                    showAd(activity, container, completion)
                } else {
                    completion?.invoke(true)
                }
            }
        }.start()
    }
}

fun Context.loadAd() {
    // If blocked, skip ad initialization entirely
    if (AdGate.isBlocked(this)) return
    // adRequested is cleared when a load fails or a shown ad is dismissed, so only one request
    // is pending at a time; a failed load is tried again at the next call.
    if (adRequested) return
    splashAd = ATSplashAd(this, AdConfigs.getSplashPlacementId(this), object : ATSplashAdEZListener {
        override fun onAdLoaded() {
            Log.e("ATX", "onAdLoaded: open")
        }

        override fun onNoAdError(adError: AdError?) {
            Log.e("ATX", "onAdFail: open = " + adError?.fullErrorInfo.toString())
            adRequested = false
        }

        override fun onAdShow(atAdInfo: ATAdInfo?) {
        }

        override fun onAdClick(atAdInfo: ATAdInfo?) {
        }

        override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
        }

    }, 6000)
    // Mark as requested BEFORE calling loadAd to avoid duplicate invocation
    adRequested = true
    splashAd?.loadAd()
}

fun Activity.showWhenReady(container: ViewGroup, completion: ((Boolean) -> Unit)?) {
    // If blocked, immediately complete
    if (AdGate.isBlocked(this)) {
        // Blocked reports false, like a dismissed ad.
        completion?.invoke(false)
        return
    }
    // Nếu ad đã sẵn sàng thì show luôn
    if (splashAd?.isAdReady == true) {
        showAd(this, container, completion)
        return
    }

    // fallback: timer 6s nếu ad chưa sẵn sàng
    object : CountDownTimer(6000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (splashAd?.isAdReady == true) {
                cancel()
                onFinish()
            }
        }

        override fun onFinish() {
            if (splashAd?.isAdReady == true) {
                showAd(this@showWhenReady, container, completion)
            } else {
                completion?.invoke(true)
            }
        }
    }.start()
}
