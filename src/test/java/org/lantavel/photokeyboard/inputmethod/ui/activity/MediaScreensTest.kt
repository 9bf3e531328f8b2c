/*
 * Runs the effect, sound, font and sticker screens against TestHost and checks what each pick
 * writes to PreferenceStore and to disk. firstRow waits until a list holds the expected number of
 * items, lays it out and returns its first row to click. enableKeyboard marks this app's keyboard
 * as enabled, and if asked also as the default input method, through the shadow InputMethodManager
 * and secure settings. confirmSheet presses the first Button anywhere in the latest dialog's view
 * tree, whatever the sheet's layout. Results that come later are awaited through TestHost.await
 * before they are read.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.FileUtils
import contenthost.TestHost
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.keyboard.MainKeyboardView
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.StickersItem
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MediaScreensTest {
    /**
     * Runs before each test, so TestHost is started before any screen loads its list.
     */
    @Before
    fun setUp() {
        TestHost.start()
    }

    /** Waits for the screen's list to show the server's items and returns its first row. */
    private fun firstRow(activity: Activity, listId: Int, count: Int): View {
        val list = activity.findViewById<RecyclerView>(listId)
        // The count must match exactly, so a list that is only partly filled is never clicked.
        TestHost.await { (list.adapter?.itemCount ?: 0) == count }
        // Without measure and layout the RecyclerView has no child views to return.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return list.getChildAt(0)
    }

    private fun prefs(context: Context) = PreferenceStore(context)

    /** Makes this app's keyboard enabled ([selected]: also the current one). */
    private fun enableKeyboard(context: Context, selected: Boolean) {
        val imm = context.getSystemService(InputMethodManager::class.java)
        // An InputMethodInfo id is package/class, so DEFAULT_INPUT_METHOD is written in the same
        // form to mark the keyboard as selected. With selected false, only the enabled list is
        // set.
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(InputMethodInfo(context.packageName, LatinIME::class.java.name, "k", null)))
        if (selected) Settings.Secure.putString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            context.packageName + "/" + LatinIME::class.java.name)
    }

    /** Takes the action of the sheet on screen (its first button). */
    private fun confirmSheet() {
        // Walks the view tree depth first and collects Buttons in child order. A tree with no
        // Button yields an empty list, and first() then throws.
        fun buttons(v: View): List<Button> = if (v is Button) listOf(v)
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } }.orEmpty()
        buttons(ShadowDialog.getLatestDialog().window!!.decorView).first().performClick()
    }

    @Test
    fun anEffectPickedIsDownloadedAndSetForTheKeyboard() {
        val activity = Robolectric.buildActivity(EffectsActivity::class.java).setup().get()
        firstRow(activity, R.id.list_ads_header, 2).performClick()
        // effectPath is the folder that holds effect.json; refreshTheme must be set as well.
        TestHost.await { prefs(activity).getString("effectPath", null) != null }
        assertTrue(File(prefs(activity).getString("effectPath", null), "effect.json").exists())
        assertTrue(prefs(activity).getBoolean("refreshTheme", false))
    }

    @Test
    fun aSoundPickedIsSetAndEnablingTheKeyboardBringsTheSoundScreenBack() {
        val activity = Robolectric.buildActivity(SoundActivity::class.java).setup().get()
        firstRow(activity, R.id.list, 2).performClick()
        // soundChange turning true marks the pick as done; after that customSound and the saved
        // file name click.mp3 are checked.
        TestHost.await { prefs(activity).getBoolean("soundChange", false) }
        assertTrue(prefs(activity).getBoolean("customSound", false))
        assertEquals("click.mp3", File(prefs(activity).getString("soundPath", "")).name)

        // The keyboard isn't enabled: the sheet leads to its settings, and once it is enabled
        // the sound screen (not another one) comes back.
        confirmSheet()
        // The clock is advanced 150 ms so that delayed work from the sheet's action runs before
        // the settings intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // The keyboard is only enabled here, not selected. After another 250 ms the sound screen
        // is the next activity started.
        enableKeyboard(activity, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertEquals(SoundActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFontPickedWithNoThemeGoesIntoTheDefaultThemeFolderAndOntoTheKeys() {
        // The keyboard is enabled and selected before the fonts screen starts.
        enableKeyboard(org.robolectric.RuntimeEnvironment.getApplication(), true)
        val activity = Robolectric.buildActivity(FontsActivity::class.java).setup().get()
        firstRow(activity, R.id.list_circular, 2).performClick()
        // With no theme set, the font goes into the default theme folder, and that folder also
        // becomes themePath.
        val folder = FileUtils.getDefaultThemeDir(activity)
        TestHost.await { File(folder, "config.json").exists() }
        assertEquals(folder.path, prefs(activity).getString("themePath", null))
        assertTrue(File(folder, "serif.ttf").exists())
        // config.json is matched as raw text, so the check holds only while the JSON is written
        // without spaces.
        assertTrue(File(folder, "config.json").readText().contains("\"fontName\":\"serif.ttf\""))

        // A fresh LatinIME builds its input view from the saved theme. The private labelPaint
        // field is read by reflection to compare its typeface with one loaded from the copied
        // font.
        val keys = Robolectric.buildService(LatinIME::class.java).create().get().onCreateInputView().findViewById<View>(R.id.keyboard_view)
        val labels = MainKeyboardView::class.java.getDeclaredField("labelPaint").apply { isAccessible = true }.get(keys) as Paint
        assertEquals(Typeface.createFromFile(File(folder, "serif.ttf")), labels.typeface)
    }

    @Test
    fun aStickerPackIsDownloadedExtractedAppliedAndDeleted() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        enableKeyboard(context, true)
        // stickerCount 2 matches the two rows the preview list must show.
        val pack = StickersItem(previewUrl = "preview.png", zipUrl = "cats.zip", stickerCount = 2, name = "cats",
            stickersBaseUrl = "/keyboard_stickers/cats/")
        val activity = Robolectric.buildActivity(StickerPreviewActivity::class.java,
            Intent(context, StickerPreviewActivity::class.java).putExtra("stickerItem", pack)).setup().get()
        assertEquals(2, firstRow(activity, R.id.recycler_view, 2).let { (it.parent as RecyclerView).adapter!!.itemCount })

        // panel_title applies the pack: the click must extract it and then start TesterActivity
        // with isFromSticker. peekNextStartedActivity waits without consuming the intent, so it
        // can still be popped below.
        activity.findViewById<TextView>(R.id.panel_title).performClick()
        TestHost.await { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TesterActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("isFromSticker", false))
        val pack1 = File(FileUtils.getStickersDir(activity), "cats")
        // Extracted files go into a folder named after the pack; the first one here is
        // sticker_cats_1.webp.
        assertTrue(File(pack1, "sticker_cats_1.webp").exists())

        // top_divider opens the delete sheet, and confirming it removes the whole pack folder.
        activity.findViewById<View>(R.id.top_divider).performClick()
        confirmSheet()
        assertFalse(pack1.exists())
    }
}
