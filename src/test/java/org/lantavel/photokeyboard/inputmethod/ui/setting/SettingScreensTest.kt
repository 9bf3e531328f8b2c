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
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.keyboard.MainKeyboardView
import org.lantavel.photokeyboard.inputmethod.latin.InputEventSender
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Each settings screen: a setting turned on its screen as a user would, then the keyboard typing with it. */
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {
    private lateinit var ime: LatinIME
    private lateinit var connection: BaseInputConnection
    private lateinit var keys: MainKeyboardView

    private fun <T : Activity> clickOn(screen: Class<T>, vararg views: Int) =
        Robolectric.buildActivity(screen).setup().get().apply { views.forEach { findViewById<View>(it).performClick() } }

    /** Moves the open sheet's slider by [steps] key presses (5 points each), as a keyboard user would. */
    private fun slide(steps: Int) {
        fun View.slider(): SeekBar? = this as? SeekBar ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.slider() }
        val slider = ShadowDialog.getLatestDialog().window!!.decorView.slider()!!
        repeat(steps) { slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }
    }

    /** Starts the keyboard as the system does, on an editor that asks for sentence capitals, 1080 px wide. */
    private fun startKeyboard(): View {
        ime = Robolectric.buildService(LatinIME::class.java).create().get()
        val editor = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES }
        connection = BaseInputConnection(View(ime), true)
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(connection, editor)
        val root = ime.onCreateInputView()
        ime.onStartInputView(editor, false)
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        root.layout(0, 0, 1080, root.measuredHeight)
        keys = root.findViewById(R.id.keyboard_view)
        return root
    }

    private fun touch(key: Char, action: Int) {
        val target = keys.keyboard.keys.first { it.code == key.code }
        keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, target.x + target.width / 2f, target.y + target.height / 2f, 0))
    }

    private fun type(text: String) = text.forEach { touch(it, MotionEvent.ACTION_DOWN); touch(it, MotionEvent.ACTION_UP) }

    @Test
    fun textCorrectionCapitalisesSentencesAndTurnsADoubleSpaceIntoAPeriod() {
        clickOn(TextCorrectionActivity::class.java, R.id.option_a, R.id.option_b)
        startKeyboard()

        type("hi  ok")

        assertEquals("Hi. Ok", connection.editable.toString())
    }

    @Test
    fun preferencesSetTheKeySoundAndItsVolumeTheVibrationAndTheClipboardKey() {
        val app = RuntimeEnvironment.getApplication()
        val sound = File(app.filesDir, "click.mp3").apply { writeBytes(byteArrayOf(1)) }.path
        PreferenceStore(app).apply { putBoolean("customSound", true); putString("soundPath", sound); putBoolean("soundChange", true) }
        clickOn(SettingPrefActivity::class.java, R.id.check_first, R.id.check_sixth, R.id.check_seventh, R.id.rowSecond)
        slide(1)
        val root = startKeyboard()

        type("q")

        val pool = InputEventSender::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(InputEventSender.getInstance())
        assertEquals(0.55f, shadowOf(pool as SoundPool).getPathPlaybacks(sound).single().leftVolume)
        assertEquals(20L, shadowOf(ime.getSystemService(Vibrator::class.java)).milliseconds)
        assertEquals(View.GONE, root.findViewById<View>(R.id.icon_two).visibility)
    }

    @Test
    fun appearanceSetsTheKeyTextSizeAndThePopupOnKeypress() {
        clickOn(AppearanceActivity::class.java, R.id.first_check_box, R.id.second_check_box, R.id.button_row)
        slide(10)
        startKeyboard()
        keys.draw(Canvas(Bitmap.createBitmap(1080, keys.height, Bitmap.Config.ARGB_8888)))

        touch('q', MotionEvent.ACTION_DOWN)

        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals("q", (popup.contentView as TextView).text.toString())
        assertEquals(keys.height / 10f * 1.5f * 1.5f, (popup.contentView as TextView).textSize, 0.01f)
    }
}
