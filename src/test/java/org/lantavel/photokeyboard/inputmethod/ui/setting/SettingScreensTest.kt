/*
 * Each test opens a settings activity, clicks its controls in order and may then act on the bottom
 * sheet that opens. It then starts a KeyboardSession and checks the effect while typing or
 * pressing keys. clickOn, sheetView and slide share one path: clicks open a dialog, and sheetView
 * searches the latest dialog's decor view tree. Settings are written by the screens and read by a
 * keyboard started afterwards, so the keyboard must be created after the clicks.
 */
package org.lantavel.photokeyboard.inputmethod.ui.setting

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.SoundPool
import android.os.Vibrator
import android.text.InputType
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.InputEventSender
import org.lantavel.photokeyboard.inputmethod.latin.KeyboardSession
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.AdManager

/** Each settings screen: a setting turned on its screen as a user would, then the keyboard typing with it. */
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {
    /**
     * Builds and sets up the screen, then clicks each id in the order given and returns the
     * activity so later steps can click more.
     */
    private fun <T : Activity> clickOn(screen: Class<T>, vararg views: Int) =
        Robolectric.buildActivity(screen).setup().get().apply { views.forEach { findViewById<View>(it).performClick() } }

    /** The first view of the open sheet that [match] accepts. */
    private fun sheetView(match: (View) -> Boolean): View {
        // Depth-first and pre-order: a view is checked before its children, and the first match
        // down any branch wins.
        fun View.find(): View? = if (match(this)) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find() }
        // Fails if no dialog is open or nothing in it matches.
        return ShadowDialog.getLatestDialog().window!!.decorView.find()!!
    }

    /** Moves the open sheet's slider by [steps] key presses (5 points each), as a keyboard user would. */
    private fun slide(steps: Int) {
        val slider = sheetView { it is SeekBar }
        // Key presses go straight to the slider's onKeyDown, so the SeekBar moves by its key
        // increment without focus or touch.
        repeat(steps) { slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }
    }

    /** Starts the keyboard as the system does, on an editor that asks for sentence capitals. */
    private fun startKeyboard() =
        KeyboardSession(EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES })

    @Test
    fun textCorrectionCapitalisesSentencesAndTurnsADoubleSpaceIntoAPeriod() {
        // Both correction options are clicked on before the keyboard starts, since the keyboard
        // reads them when it is created.
        clickOn(TextCorrectionActivity::class.java, R.id.option_a, R.id.option_b)
        val keyboard = startKeyboard()

        // Traced: h at the start of the text becomes H, the second space after "hi" turns the
        // double space into ". ", and o after that period becomes O, giving "Hi. Ok".
        keyboard.type("hi  ok")

        assertEquals("Hi. Ok", keyboard.connection.editable.toString())
    }

    @Test
    fun preferencesSetTheKeySoundAndItsVolumeTheVibrationAndTheClipboardKey() {
        val app = RuntimeEnvironment.getApplication()
        // A one-byte file is enough for the sound pool to be handed a path that exists.
        val sound = File(app.filesDir, "click.mp3").apply { writeBytes(byteArrayOf(1)) }.path
        PreferenceStore(app).apply { putBoolean("customSound", true); putString("soundPath", sound); putBoolean("soundChange", true) }
        AdManager.getInstance()!!.setSoundSelected(true)
        clickOn(SettingPrefActivity::class.java, R.id.check_first, R.id.check_sixth, R.id.check_seventh, R.id.rowSecond)
        // One key press moves the volume slider a single step.
        slide(1)
        val keyboard = startKeyboard()

        keyboard.type("q")

        // soundPool is private, so reflection reads it from the InputEventSender singleton to
        // reach its shadow.
        val pool = InputEventSender::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(InputEventSender.getInstance())
        // Typing q gives exactly one playback of the chosen file, at the volume set by the single
        // slider step.
        assertEquals(0.55f, shadowOf(pool as SoundPool).getPathPlaybacks(sound).single().leftVolume)
        assertEquals(20L, shadowOf(keyboard.ime.getSystemService(Vibrator::class.java)).milliseconds)
        // icon_two is the key hidden by the clipboard setting, so it is GONE in the keyboard's
        // root view.
        assertEquals(View.GONE, keyboard.root.findViewById<View>(R.id.icon_two).visibility)
        // The keyboard has used the changed sound, so the flag set to true before the clicks is
        // reset.
        assertFalse(AdManager.getInstance()!!.soundChanged)
    }

    /** Presses q on a new keyboard and returns its popup's text size over the plain label size. */
    private fun popupScale(): Float {
        val keyboard = startKeyboard()
        val keys = keyboard.keys
        // The key view is drawn once on a 1080-wide bitmap before any touch.
        keys.draw(Canvas(Bitmap.createBitmap(1080, keys.height, Bitmap.Config.ARGB_8888)))

        keyboard.touch(keys.keyboard.keys.first { it.label == "q" }, MotionEvent.ACTION_DOWN)

        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals("q", (popup.contentView as TextView).text.toString())
        // The label size is taken as a tenth of the key area's height times 1.5. With height 400
        // that is 60, so a popup text size of 90 gives 1.5.
        return (popup.contentView as TextView).textSize / (keys.height / 10f * 1.5f)
    }

    @Test
    fun appearanceSetsTheKeyTextSizeAndThePopupOnKeypressAndResetPutsTheSizeBack() {
        val screen = clickOn(AppearanceActivity::class.java, R.id.first_check_box, R.id.second_check_box, R.id.button_row)
        // Ten slider steps give the 1.5 popup scale checked next.
        slide(10)
        assertEquals(1.5f, popupScale(), 0.001f)

        screen.findViewById<View>(R.id.button_row).performClick()
        // The reset entry is found by its text in the sheet that button_row opens again.
        sheetView { it is TextView && it.text == screen.getString(R.string.reset) }.performClick()

        // After reset the popup text is back to the plain label size, a scale of 1.
        assertEquals(1f, popupScale(), 0.001f)
    }
}
