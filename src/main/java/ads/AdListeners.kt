package ads

/**
 * Told when the ad a caller waits on is gone, or when none was shown. The several names callers
 * override are one event: the facade calls onAdClosed, which reaches whichever one is overridden.
 */
interface AdClosedListener {
    fun onAdClosed() = onClosed()
    fun onClosed() = onAdDismissed()
    fun onAdDismissed() {}

    /** A rewarded ad was watched, or none could be shown. */
    fun onAdWatched() = onAdClosed()
}

/** The result of a rewarded ad: true when the reward was earned. */
interface AdCallback {
    fun onDialogResult(confirmed: Boolean)
    fun onResult(confirmed: Boolean) = onDialogResult(confirmed)
}

interface ConsentCallback {
    fun onSuccess()
    fun onFailure()
}
