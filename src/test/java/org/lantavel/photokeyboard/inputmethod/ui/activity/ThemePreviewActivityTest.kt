/*
 * Applies, gates and favourites themes on ThemePreviewActivity, with the keyboard made enabled and
 * default in setUp. open builds the preview from a ResThemeItem whose zip URL sits under the base
 * URL that TestHost.start returns. Its premium string sets the case: "0" for free, "1" for
 * premium. An applied theme is checked through themePath and refreshTheme in PreferenceStore and
 * through the next activity started.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import contenthost.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemePreviewActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp from TestHost.start, so each test gets the base URL of its own run.
     */
    private lateinit var base: String

    /** The keyboard is enabled and selected, so Apply goes on to the ad or premium step. */
    @Before
    fun setUp() {
        base = TestHost.start()
        // ours.id is package/class, the form that DEFAULT_INPUT_METHOD holds.
        val ours = InputMethodInfo(context.packageName, "org.lantavel.photokeyboard.inputmethod.latin.LatinIME", "Photo Keyboard", null)
        shadowOf(context.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ours))
        Settings.Secure.putString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ours.id)
    }

    private fun open(name: String, premium: String) = Robolectric.buildActivity(
        ThemePreviewActivity::class.java,
        Intent(context, ThemePreviewActivity::class.java).putExtra(
            "themeData",
            ResThemeItem(id = name, name = name, isPremium = premium, themeTag = "Neon", themeZip = "${base}themes/$name.zip")
        )
    ).setup().get()

    @Test
    fun applyingAFreeThemeDownloadsAndExtractsItThenOpensTheTester() {
        val activity = open("neon_pink", "0")
        activity.findViewById<View>(R.id.title_text).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // the rewarded ad's wait
        // peekNextStartedActivity waits without consuming, so the tester intent can still be
        // popped below.
        TestHost.await { shadowOf(activity).peekNextStartedActivity() != null }

        val themePath = PreferenceStore(activity).getString("themePath", null)
        // The theme is extracted into a folder named after it, and that folder must not be empty.
        assertEquals("neon_pink", File(themePath!!).name)
        assertTrue(File(themePath).listFiles()!!.isNotEmpty())
        assertTrue(PreferenceStore(activity).getBoolean("refreshTheme", false))
        assertEquals(TesterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPremiumThemeForAnUnpaidUserOpensThePaywall() {
        val activity = open("neon_wave", "1")
        activity.findViewById<View>(R.id.title_text).performClick()
        // The paywall opens before any download, so themePath stays unset.
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(null, PreferenceStore(activity).getString("themePath", null))
    }

    @Test
    fun favouriteOnThenOff() {
        val activity = open("neon_blue", "0")
        val heart = activity.findViewById<View>(R.id.image_left)
        heart.performClick()
        // Each tap on the heart toggles: the first adds the theme's id to favourite_list, the
        // second removes it.
        assertEquals(listOf("neon_blue"), PreferenceStore(activity).getThemeItemList("favourite_list", ResThemeItem::class.java).map { it.id })
        heart.performClick()
        assertFalse(PreferenceStore(activity).getThemeItemList("favourite_list", ResThemeItem::class.java).any { it.id == "neon_blue" })
    }
}
