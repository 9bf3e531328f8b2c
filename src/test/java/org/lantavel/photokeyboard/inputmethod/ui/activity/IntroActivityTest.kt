/*
 * Checks the intro pager's skip and finish path under Robolectric.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {

    /** Skip jumps to the last page; its button opens Setup while the keyboard is not enabled. */
    @Test
    fun skipThenDoneOpensSetupWhileKeyboardIsOff() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        activity.binding.txtSkip.performClick()
        // Idling lets the page change settle before currentItem and the button text are read;
        // index 2 is the last page.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.binding.viewPager.currentItem)
        assertEquals("Done", activity.binding.title.text.toString())
        assertEquals(View.GONE, activity.binding.txtSkip.visibility)

        // On the last page the title acts as the Done button: the click must start SetupActivity
        // and also finish the intro.
        activity.binding.title.performClick()
        assertEquals(SetupActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
