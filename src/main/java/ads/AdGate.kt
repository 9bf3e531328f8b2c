package ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore

/**
 * The premium rule: one flag in preferences. Every getter reads it, whatever name a caller uses
 * (a premium user has no ads, no locks and no premium badges); setPremium and setPremiumUser write it.
 */
object AdGate {
    private const val PREMIUM_KEY = "isPremium"

    fun isPremium(context: Context?) = PreferenceStore(context).getBoolean(PREMIUM_KEY, false)

    fun setPremium(context: Context?, premium: Boolean) = PreferenceStore(context).putBoolean(PREMIUM_KEY, premium)

    fun setPremiumUser(context: Context?, premium: Boolean) = setPremium(context, premium)
    fun isPremiumUser(context: Context?) = isPremium(context)
    fun isBlocked(context: Context?) = isPremium(context)
    fun isAdDisabled(context: Context?) = isPremium(context)
    fun isAdsDisabled(context: Context?) = isPremium(context)
    fun isAdFree(context: Context?) = isPremium(context)
    fun isUnlocked(context: Context?) = isPremium(context)
    fun isAllowed(context: Context?) = isPremium(context)
    fun shouldShowAds(context: Context?) = isPremium(context)
    fun isAdEnabled(context: Context?) = isPremium(context)
    fun isAdAllowed(context: Context?) = isPremium(context)

    /** A non-cancelable spinner shown while an ad is awaited. */
    fun showLoadingDialog(activity: Activity): Dialog = Dialog(activity).apply {
        setContentView(ProgressBar(activity))
        setCancelable(false)
        show()
    }
}
