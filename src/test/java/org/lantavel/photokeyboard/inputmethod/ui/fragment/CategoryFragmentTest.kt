package org.lantavel.photokeyboard.inputmethod.ui.fragment

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import contenthost.TestHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.aanew.adapters.KeyboardListAdapter
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CategoryFragmentTest {
    @Test
    fun aCategoryPageListsTheServersThemesWithTrendingSecond() {
        TestHost.start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CategoryFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        TestHost.await { tabs.tabCount == 3 }
        assertEquals(listOf("Neon", "Trending", "Nature"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })

        val page = activity.findViewById<ViewPager2>(R.id.pager)
        lateinit var grid: RecyclerView
        TestHost.await {
            grid = activity.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recycler_view_themes) }.firstOrNull() ?: return@await false
            (grid.adapter as? androidx.recyclerview.widget.ConcatAdapter)?.adapters?.first()?.let { (it as KeyboardListAdapter).snapshot().items.isNotEmpty() } == true
        }
        val names = ((grid.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.first() as KeyboardListAdapter).snapshot().items.map { it.name }
        assertEquals(listOf("neon_pink", "neon_blue", "neon_grid", "neon_wave"), names.take(4))
        assertEquals(0, page.currentItem)
    }
}
