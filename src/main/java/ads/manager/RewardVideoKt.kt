/*
 * Holds one reward video ad in a file-level variable that the load, show and wait paths all share.
 * loadRewardVideo creates a new instance unless AdGate blocks it, attaches logging-only listeners
 * and starts loading. showRewardVideo shows a ready ad, counts the show in AppPrefs, and replaces
 * the listener with one that reports through AdCallback, clears the ad and loads the next.
 * showRewardWhenReady waits up to three seconds, polling once a second, then either shows the ad
 * or reports false.
 */
package ads.manager

import ads.AdCallback
import ads.AdConfigs
import ads.AdGate
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import app.util.AppPrefs
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener

/**
 * Null before the first load, after a reward or failed play, and after a wait that timed out;
 * setRewardVideoAd replaces it directly.
 */
private var rewardVideoAd: ATRewardVideoAd? = null

fun Activity.showRewardVideo(listener: AdCallback?) {
    // The show is started before the listener below replaces the loader's; when the ad is not
    // ready nothing is shown, but the listener is still replaced.
    if (rewardVideoAd?.isAdReady() == true) {
        // Increments the rewardShow counter by one for each ready ad shown.
        AppPrefs.getPrefs(this).putInt("rewardShow", AppPrefs.getPrefs(this).getInt("rewardShow") + 1)
        rewardVideoAd?.show(this)
    }
    rewardVideoAd?.setAdListener(object : ATRewardVideoListener {
        override fun onRewardedVideoAdLoaded() {

        }

        override fun onRewardedVideoAdFailed(adError: AdError?) {
        }

        override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
        }

        override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
        }

        // Play failure and reward each report through listener, drop the instance and load a new
        // one; a close without a reward calls nothing.
        override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {
            Log.e("ATX", "onAdDisplayFailed: ")
            listener?.onResult(false)
            rewardVideoAd = null
            this@showRewardVideo.loadRewardVideo()
        }

        override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
        }

        override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
        }

        override fun onReward(adInfo: ATAdInfo?) {
            Log.e("ATX", "onUserRewarded: ")
            listener?.onResult(true)
            rewardVideoAd = null
            this@showRewardVideo.loadRewardVideo()
        }
    })
}

fun getRewardVideoAd(): ATRewardVideoAd? {
    return rewardVideoAd
}

fun Context.loadRewardVideo() {
    // When blocked, the existing instance is left as it is, possibly null, and no load starts.
    if (AdGate.isBlocked(this)) return
    rewardVideoAd = ATRewardVideoAd(this, AdConfigs.rewardUnitId(this))
    rewardVideoAd?.setAdListener(object : ATRewardVideoListener {
        override fun onRewardedVideoAdLoaded() {
            Log.e("ATX", "onAdLoaded: reward")
        }

        override fun onRewardedVideoAdFailed(adError: AdError?) {
            Log.e("ATX", "onAdFail: reward = " + adError?.fullErrorInfo)
        }

        override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
        }

        override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
        }

        override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {
        }

        override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
        }

        override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
        }

        override fun onReward(adInfo: ATAdInfo?) {

        }
    })
    rewardVideoAd?.load()
}

fun setRewardVideoAd(ad: ATRewardVideoAd?) {
    rewardVideoAd = ad
}

/**
 * A ready ad is shown at once; otherwise an optional loading dialog appears and the timer below
 * decides.
 */
fun Activity.showRewardWhenReady(onDismiss: AdCallback, needLoading: Boolean) {
    if (rewardVideoAd?.isAdReady() == true) {
        showRewardVideo(onDismiss)
    } else {
        var progressDialog: Dialog? = null
        if (needLoading) {
            progressDialog = AdGate.showLoadingDialog(this)
        }
        val activity = this
        // 3000 ms in total with a tick every 1000 ms; a tick that sees the ad ready cancels the
        // timer and calls onFinish itself.
        object : CountDownTimer(3000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                Log.e("ATX", "onTick:Applovin " + millisUntilFinished / 1000)
                if (getRewardVideoAd()?.isAdReady() == true) {
                    cancel()
                    onFinish()
                }
            }

            override fun onFinish() {
                Log.e("ATX", "onFinish: reward")
                try {
                    // Dismissing the dialog is skipped for a finishing activity, and any exception
                    // it throws is swallowed.
                    if (!activity.isFinishing) {
                        if (progressDialog != null && progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                    }
                } catch (e: Exception) {
                }
                // When the activity is finishing or destroyed, onDismiss is never called.
                if (activity.isFinishing || activity.isDestroyed) return
                if (getRewardVideoAd()?.isAdReady() == true) {
                    this@showRewardWhenReady.showRewardVideo(onDismiss)
                } else {
                    // A timeout without a ready ad reports false, discards the instance and starts
                    // a fresh load.
                    onDismiss.onResult(false)
                    rewardVideoAd = null
                    activity.loadRewardVideo()
                }
            }
        }.start()
    }
}
