/*
 * Checks the theme category screen on a Robolectric activity. firstPageGrid starts the test host,
 * adds CategoryFragment and runs the main looper. It then waits until the first page's theme
 * adapter holds items. The tests read tabs, pager, grid and banners from that state. tap sends a
 * down and an up event through the window's decor view, so normal touch dispatch down the view
 * tree decides what is hit. It then drains the main looper, so a dialog opened by the click exists
 * before the asserts.
 */
package org.lantavel.photokeyboard.inputmethod.ui.fragment

import android.app.Dialog
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import contenthost.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.aanew.adapters.KeyboardListAdapter
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CategoryFragmentTest {
    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own freshly
     * set-up activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** Shows the categories and waits for the first page's themes; returns that page's grid. */
    private fun firstPageGrid(): RecyclerView {
        TestHost.start()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CategoryFragment()).commitNow()
        // Running a second of main-looper time lets posted and delayed tasks run, such as the
        // ViewPager creating its first page, before the wait starts looking for the grid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        lateinit var grid: RecyclerView
        TestHost.await {
            // Returning false while no fragment view holds the grid keeps the wait going, and the
            // lateinit is only read after the wait ends with it assigned. The first child of the
            // ConcatAdapter is taken as the theme list; any footer-style adapters after it are
            // ignored.
            grid = activity.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recycler_view_themes) }.firstOrNull() ?: return@await false
            (grid.adapter as? androidx.recyclerview.widget.ConcatAdapter)?.adapters?.first()?.let { (it as KeyboardListAdapter).snapshot().items.isNotEmpty() } == true
        }
        return grid
    }

    /** Taps the middle of [view] through the window, as a finger does. */
    private fun tap(view: View) {
        // getLocationInWindow gives the top-left corner in window coordinates, and half the size
        // is added to reach the centre. For example, a 200×50 view at (100, 300) is hit at (200,
        // 325).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Each event is made with down time, event time and meta state all 0; only the action
            // and position matter to the click.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCategoryPageListsTheServersThemesWithTrendingSecond() {
        val grid = firstPageGrid()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        // The tab labels come from the test server in its order, with Trending at index 1.
        assertEquals(listOf("Neon", "Trending", "Nature"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        val names = ((grid.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.first() as KeyboardListAdapter).snapshot().items.map { it.name }
        assertEquals(listOf("neon_pink", "neon_blue", "neon_grid", "neon_wave"), names.take(4))
        // The pager starts on the first category, the one whose themes the grid shows.
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.pager).currentItem)
        // The empty-state view sits beside the grid in the page layout and stays hidden once
        // themes have loaded.
        assertEquals(View.GONE, (grid.parent as View).findViewById<View>(R.id.empty_state).visibility)
    }

    /** The keyboard isn't enabled: the category's banner and the page's banner each lead to the enable sheet. */
    @Test
    fun tappingEitherEnableBannerOpensTheEnableSheet() {
        val page = firstPageGrid().parent as View
        var last: Dialog? = null
        // The activity-level banner is titleText and the page-level banner inside the ViewPager
        // page is title_text.
        for (banner in listOf(activity.findViewById<View>(R.id.titleText), page.findViewById(R.id.title_text))) {
            tap(banner)
            val sheet = ShadowDialog.getLatestDialog()
            // sheet !== last proves the second tap opened a new dialog rather than leaving the
            // first one as the latest; dismissing each sheet keeps the next tap unblocked.
            assertTrue(sheet !== last && sheet.isShowing)
            last = sheet.apply { dismiss() }
        }
    }
}
