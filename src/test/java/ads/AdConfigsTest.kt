/*
 * Robolectric tests of ad gating: the premium flag hides the banner slot and unlocks content, and
 * code waiting on an ad carries on when none can be shown.
 */
package ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import ads.manager.InterstitialAdManager
import ads.manager.SplashAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdConfigsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun premiumUserGetsNoAdSlotAndNoLock() {
        AdGate.setPremiumUser(activity, true)
        val slot = FrameLayout(activity)
        AdConfigs.loadBanner(activity, slot)
        assertEquals(View.GONE, slot.visibility)
        assertTrue(AdGate.isUnlocked(activity))

        // Turning premium off through setPremium must undo setPremiumUser: a fresh slot then
        // receives one child view and the lock returns.
        AdGate.setPremium(activity, false)
        val freeSlot = FrameLayout(activity)
        AdConfigs.loadBanner(activity, freeSlot)
        assertEquals(1, freeSlot.childCount)
        assertFalse(AdGate.isUnlocked(activity))
    }

    @Test
    fun navigationWaitingOnAnAdGoesOnWhenNoneIsAvailable() {
        InterstitialAdManager.getInstance().loadAd(activity)
        SplashAdManager.loadAd(activity)
        // Runs what the two loads posted to the main looper before showing is tried.
        shadowOf(Looper.getMainLooper()).idle()

        var closed = false
        AdConfigs.showThen(activity, object : AdClosedListener {
            override fun onClosed() { closed = true }
        })
        // No ad is ready, so showThen calls the listener at once, without any looper time passing.
        assertTrue(closed)

        var timedOut: Boolean? = null
        SplashAdManager.showWhenReady(activity, FrameLayout(activity)) { timedOut = it }
        // Seven seconds of looper time must outlast the splash wait, so the callback gets true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals(true, timedOut)
    }
}
