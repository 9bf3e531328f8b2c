/*
 * Exercises CustomDiyActivity, the DIY theme editor. Before each test this app's LatinIME is made
 * enabled and default, and the content server is started. Apply must save the working theme as a
 * new cusTheme_ folder, set the refresh flag and open TesterActivity. The key-skin, effect, font
 * and sound tabs each pick their first server item, and the test then checks what that item
 * changes in files and preferences.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.FileUtils
import com.google.android.material.tabs.TabLayout
import contenthost.TestHost
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import particle.view.ParticleView

@RunWith(RobolectricTestRunner::class)
class CustomDiyActivityTest {
    private lateinit var editor: CustomDiyActivity
    /**
     * Built again on each use, so it always wraps the current editor.
     */
    private val prefs get() = PreferenceStore(editor)
    /**
     * The working theme folder, which the picks change and Apply copies.
     */
    private val workDir get() = FileUtils.getDefaultThemeDir(editor)

    @Before
    fun setUp() {
        // The server must be up before the editor is built, because its tabs load their items from
        // it.
        TestHost.start()
        val app = RuntimeEnvironment.getApplication()
        val ours = InputMethodInfo(app.packageName, LatinIME::class.java.name, "Photo Keyboard", null)
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ours))
        // This app's keyboard is registered as both enabled and the system default before the
        // editor starts.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ours.id)
        editor = Robolectric.buildActivity(CustomDiyActivity::class.java).setup().get()
    }

    /** Opens a tab and taps the first item of its list once the server's items are bound. */
    private fun pickFirst(tab: Int, listId: Int, done: () -> Boolean) {
        val tabs = editor.findViewById<TabLayout>(R.id.tab_layout)
        // Tab indexes used below: 1 key skins, 2 effects, 3 fonts, 4 sounds.
        tabs.getTabAt(tab)!!.select()
        // One second of looper time lets the fragment switch take effect, so the visible fragment
        // below is the new tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val container = editor.findViewById<View>(R.id.fragment_container)
        // The tab's fragment is the last visible one in the manager.
        val list = editor.supportFragmentManager.fragments.last { it.isVisible }.requireView().findViewById<RecyclerView>(listId)
        TestHost.await {
            // The container is measured and laid out on each turn, because the RecyclerView adds
            // children only during layout.
            container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            container.layout(0, 0, 1080, 1920)
            list.childCount > 0
        }
        val item = list.getChildAt(0)
        (item.findViewById<View>(R.id.photo_image) ?: item).performClick()
        // Then waits for the pick's effect, given by the caller.
        TestHost.await(done)
    }

    @Test
    fun applySavesTheWorkingThemeAsANewThemeAndOpensTheTester() {
        editor.findViewById<View>(R.id.btn_apply).performClick()
        // Three seconds of looper time covers the copy and the tester start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val saved = File(prefs.getString("themePath", "")!!)
        // The saved theme is a new cusTheme_ folder directly under the themes directory.
        assertTrue(saved.name.startsWith("cusTheme_"))
        assertEquals(FileUtils.getThemesDir(editor), saved.parentFile)
        assertTrue(File(saved, "config.json").readText().contains("\"themes\":[{"))
        // The key image and album icon are copied into the new folder.
        assertTrue(File(saved, "keyboard_image.webp").exists() && File(saved, "album_icon.jpg").exists())
        // refreshTheme is set so the keyboard reloads its theme.
        assertTrue(prefs.getBoolean("refreshTheme", false))
        assertEquals("org.lantavel.photokeyboard.inputmethod.ui.activity.TesterActivity", shadowOf(editor).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun aKeySkinReplacesTheKeyArtAndTextColour() {
        val key = File(workDir, "key_unpresed.png")
        val before = key.readBytes()
        // The pick is complete once the unpressed key file's bytes differ from those read before
        // it.
        pickFirst(1, R.id.grid_view) { !key.readBytes().contentEquals(before) }
        // The skin also sets the key text colour, as the editor's q key shows.
        assertEquals(Color.parseColor("#3E2723"), editor.findViewById<TextView>(R.id.text_q).currentTextColor)
    }

    @Test
    fun anEffectIsStoredAndStartsTheParticleOverlay() {
        pickFirst(2, R.id.frame_list) { prefs.getString("effectPath", "")!!.isNotEmpty() }
        // The stored path is the "stars" effect folder.
        assertTrue(prefs.getString("effectPath", "")!!.endsWith("stars"))
        // The editor previews the effect with a ParticleView added to its effect layout.
        assertTrue(editor.findViewById<FrameLayout>(R.id.layout_effect).getChildAt(0) is ParticleView)
    }

    @Test
    fun aFontIsCopiedIntoTheWorkingTheme() {
        // A picked font is copied as font.ttf into the working theme.
        pickFirst(3, R.id.recycler_view_fonts) { File(workDir, "font.ttf").exists() }
        editor.findViewById<View>(R.id.btn_apply).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After Apply, the config of the saved theme names the font file.
        assertTrue(File(prefs.getString("themePath", "")!!, "config.json").readText().contains("\"fontName\":\"font.ttf\""))
    }

    @Test
    fun aSoundBecomesTheKeySound() {
        pickFirst(4, R.id.list_frame) { prefs.getBoolean("customSound", false) }
        // The picked sound's file path is stored, and both customSound and soundChange are set.
        assertTrue(prefs.getString("soundPath", "")!!.endsWith("click.mp3"))
        assertTrue(prefs.getBoolean("soundChange", false))
    }
}
