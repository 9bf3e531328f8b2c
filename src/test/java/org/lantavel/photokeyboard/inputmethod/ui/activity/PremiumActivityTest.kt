/*
 * Checks the paywall's delayed close button, and that the buy clicks neither mark the user premium
 * nor close the screen.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import ads.AdGate
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    @Test
    fun purchasesWithTheBillingStandInLeaveTheUserUnpaid() {
        val controller = Robolectric.buildActivity(PremiumActivity::class.java).setup()
        val activity = controller.get()
        val close = activity.findViewById<View>(R.id.image_one)
        assertEquals(View.GONE, close.visibility)
        // The close icon stays hidden until the clock passes a delay; three seconds is past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, close.visibility)

        val buy = activity.findViewById<View>(R.id.action_button)
        buy.performClick()
        // Buy is clicked both before and after layout_two, and AdGate must still report no premium
        // user.
        activity.findViewById<View>(R.id.layout_two).performClick()
        buy.performClick()
        assertFalse(AdGate.isPremiumUser(activity))
        assertFalse(activity.isFinishing)
        // Destroying the controller ends the activity's lifecycle at the close of the test.
        controller.destroy()
    }
}
