/*
 * Drives the dashboard screen under Robolectric and checks which section or screen each control
 * leads to. Every test builds the activity through dashboard, which runs it through setup so that
 * it is resumed and laid out. The visible section is read through shown, which drains the main
 * looper first. The bottom menu swaps the primary navigation fragment, while the filters item and
 * the drawer entries start other activities, which are read back from the activity's shadow. An
 * intent extra can pick the section shown at start.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import contenthost.TestHost
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.fragment.CategoryFragment
import org.lantavel.photokeyboard.inputmethod.ui.fragment.CollectionFragment
import org.lantavel.photokeyboard.inputmethod.ui.fragment.FancyFragment
import org.lantavel.photokeyboard.inputmethod.ui.fragment.StickerFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {
    /**
     * Runs before each test, so TestHost is started before any dashboard is built.
     */
    @Before
    fun host() {
        TestHost.start()
    }

    private fun dashboard(intent: Intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java)) =
        Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()

    /**
     * Idling first lets a pending fragment transaction from the last click commit; without it the
     * previous section would be reported. Returns null when no primary navigation fragment is set.
     */
    private fun shown(activity: DashboardActivity): Class<*>? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.primaryNavigationFragment?.javaClass
    }

    @Test
    fun eachBottomMenuItemShowsItsSection() {
        val activity = dashboard()
        assertEquals(CategoryFragment::class.java, shown(activity))
        val b = activity.binding
        val items = listOf(b.menuCrop to FancyFragment::class.java, b.menuStickers to StickerFragment::class.java,
            b.menuFonts to CollectionFragment::class.java, b.menuPhotos to CategoryFragment::class.java)
        for ((menu, fragment) in items) {
            // The click goes to each menu's last child. menuPhotos comes last in the list, so the
            // loop ends back on CategoryFragment, the section the dashboard starts with.
            menu.getChildAt(menu.childCount - 1).performClick()
            assertEquals(fragment, shown(activity))
        }
        (b.menuFilters.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        assertEquals(CustomDiyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun eachDrawerEntryOpensItsScreen() {
        val activity = dashboard()
        val screens = mapOf(R.id.main_settings to SettingActivity::class.java, R.id.main_language to AppLanguageActivity::class.java,
            R.id.main_kaomoji to KaomojiActivity::class.java, R.id.main_background to EffectsActivity::class.java,
            R.id.main_sound to SoundActivity::class.java, R.id.main_font to FontsActivity::class.java,
            R.id.main_collect to CollectionActivity::class.java, R.id.main_fav to FavouriteActivity::class.java)
        for ((entry, screen) in screens) {
            activity.binding.navigationView.menu.performIdentifierAction(entry, 0)
            // nextStartedActivity pops started intents in order, so intents with no component are
            // dropped until the explicit one for this entry comes up.
            var next = shadowOf(activity).nextStartedActivity
            while (next.component == null) next = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, next.component?.className)
        }
        // The share entry starts a chooser, so its action is checked rather than a component
        // class.
        activity.binding.navigationView.menu.performIdentifierAction(R.id.main_share, 0)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun flagThreeOpensTheEmojiSection() {
        // The extra "flg" set to 3 makes the dashboard start on StickerFragment instead of
        // CategoryFragment.
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("flg", 3)
        val activity = dashboard(intent)
        assertEquals(StickerFragment::class.java, shown(activity))
        // The emoji section alone is attached, and its menu item alone is selected.
        assertEquals(listOf(StickerFragment::class.java), activity.supportFragmentManager.fragments.filter { !it.isDetached }.map { it.javaClass })
        val b = activity.binding
        // Reads the selected state of each menu's last child: the photos item, which is the
        // default, must be off and the stickers item on.
        assertEquals(listOf(false, true), listOf(b.menuPhotos, b.menuStickers).map { it.getChildAt(it.childCount - 1).isSelected })
    }
}
