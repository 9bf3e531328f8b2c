/*
 * Covers the launch path: splash to language screen or dashboard, the language screen opened from
 * settings, and a saved language and dark mode taking effect after a restart. splashNext runs the
 * splash long enough for it to finish and returns the intent it started. The appOpenLangScreen
 * flag in PreferenceStore picks the branch: while it is unset, the splash goes to
 * AppLanguageActivity, which sets the flag when confirmed. The restart test clears AppCompat's
 * record of activities and calls the application's onCreate again before building the dashboard.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.util.TypedValue
import androidx.appcompat.app.AppCompatDelegate
import app.feedback.LocaleHelper
import android.os.Looper
import android.widget.TextView
import contenthost.TestHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @Before
    fun host() {
        TestHost.start()
    }

    /** Runs the splash until it opens the next screen, and returns that intent. */
    private fun splashNext(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Eleven seconds is past the splash's wait; by then it must have finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity.component?.className

    @Test
    fun firstRunGoesThroughTheLanguageScreenToTheDashboard() {
        val language = splashNext()
        assertEquals(AppLanguageActivity::class.java.name, language.component?.className)
        val screen = Robolectric.buildActivity(AppLanguageActivity::class.java, language).setup().get()
        // emptyTitle is the confirm control on the language screen.
        screen.findViewById<TextView>(R.id.emptyTitle).performClick()
        assertEquals(DashboardActivity::class.java.name, next(screen))
        assertTrue(PreferenceStore(screen).getBoolean("appOpenLangScreen", false))
    }

    @Test
    fun laterRunGoesStraightToTheDashboard() {
        // With the flag already true, the splash skips the language screen.
        PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("appOpenLangScreen", true)
        assertEquals(DashboardActivity::class.java.name, splashNext().component?.className)
    }

    @Test
    fun languageChosenFromSettingsIsSavedAndClosesTheScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppLanguageActivity::class.java).putExtra("fromSetting", true)
        val screen = Robolectric.buildActivity(AppLanguageActivity::class.java, intent).setup().get()
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Layout gives the list its rows, so a view holder exists for position 1.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // Row 1 is picked so that the saved language differs from en, which the last check
        // confirms.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.findViewById<TextView>(R.id.emptyTitle).performClick()
        // The language list offers 44 entries.
        assertEquals(44, list.adapter!!.itemCount)
        assertTrue(screen.isFinishing)
        // The saved language and the screen's locale must agree, so the choice is applied as well
        // as stored.
        assertEquals(screen.resources.configuration.locales[0].language, LocaleHelper().loadLanguage(screen))
        assertTrue(LocaleHelper().loadLanguage(screen) != "en")
    }

    /**
     * After a restart Android reopens the last screen, the dashboard, without the splash. A new
     * process has no screens: AppCompat forgets the ones earlier tests left, and this test closes its own.
     */
    @Test
    fun restartWithFrenchAndDarkSavedRunsTheNextScreenInFrenchAndDark() {
        val app = RuntimeEnvironment.getApplication()
        LocaleHelper().saveLanguage(app, "fr")
        PreferenceStore(app).putBoolean("isLightMode", false)
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        // Calling onCreate again replays the start-up code that reads the saved language and mode.
        app.onCreate()

        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val configuration = controller.get().resources.configuration
        // colorSurface is resolved through the dashboard's theme; a luminance under 0.2 shows that
        // dark resources were used.
        val surface = TypedValue().also { controller.get().theme.resolveAttribute(R.attr.colorSurface, it, true) }.data
        // The dashboard is destroyed before the checks, so it is closed even when one of them
        // fails.
        controller.destroy()

        assertEquals("fr", configuration.locales[0].language)
        assertEquals(Configuration.UI_MODE_NIGHT_YES, configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertTrue(Color.luminance(surface) < 0.2f)
    }
}
