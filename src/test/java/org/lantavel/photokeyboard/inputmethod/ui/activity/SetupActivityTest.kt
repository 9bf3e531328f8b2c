/*
 * Walks the two setup steps against the shadow InputMethodManager and secure settings. Step one
 * starts the input method settings, and once the shadow reports this keyboard as enabled, setup
 * starts itself again. A pause and resume makes the second step enabled. Only writing
 * DEFAULT_INPUT_METHOD, followed by a window focus gain, finishes the screen.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetupActivityTest {

    /** Step one opens the system settings and polls until the keyboard is on; step two finishes once it is the default. */
    @Test
    fun enableThenSelectFinishesOnceThisKeyboardIsTheDefault() {
        val controller = Robolectric.buildActivity(SetupActivity::class.java).setup()
        val activity = controller.get()
        val imm = shadowOf(activity.getSystemService(InputMethodManager::class.java))
        // ours.id is package/class, the form that DEFAULT_INPUT_METHOD holds.
        val ours = InputMethodInfo(activity.packageName, LatinIME::class.java.name, "Photo Keyboard", null)

        activity.findViewById<View>(R.id.label1).performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        imm.setEnabledInputMethodInfoList(listOf(ours))
        // Advancing the clock 200 ms lets the polling see the enabled keyboard and start
        // SetupActivity again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(SetupActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        controller.pause().resume()
        val selectStep = activity.findViewById<View>(R.id.label2)
        assertTrue(selectStep.isEnabled)
        selectStep.performClick()
        // Idling 100 ms lets work started by the step run before the default input method is
        // switched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ours.id)
        // Losing focus must not finish the screen; only the focus gain that follows does.
        activity.onWindowFocusChanged(false)
        assertFalse(activity.isFinishing)
        activity.onWindowFocusChanged(true)
        assertTrue(activity.isFinishing)
    }
}
