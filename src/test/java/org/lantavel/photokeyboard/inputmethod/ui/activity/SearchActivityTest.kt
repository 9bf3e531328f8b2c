/*
 * Checks that tapping a tag chip on the search screen fills in the query and lists only the themes
 * with that tag.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ThemeAdapter2
import com.google.android.material.chip.Chip
import contenthost.TestHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Test
    fun aTagChipFindsTheThemesOfThatTagAndNoOther() {
        TestHost.start()
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val chips = activity.findViewById<ViewGroup>(R.id.chips_layout)
        // first throws if no chip reads Nature, which fails the test.
        val nature = (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == "Nature" }
        nature.performClick()
        assertEquals("Nature", activity.findViewById<android.widget.EditText>(R.id.search_input).text.toString())

        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as ThemeAdapter2
        // The results come later, so the adapter's snapshot is awaited; the order forest, lake is
        // part of the check.
        TestHost.await { adapter.snapshot().items.isNotEmpty() }
        assertEquals(listOf("forest", "lake"), adapter.snapshot().items.map { it.name })
    }
}
