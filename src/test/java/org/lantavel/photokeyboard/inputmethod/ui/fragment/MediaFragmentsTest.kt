/*
 * Checks the fancy-font and sticker lists: each test shows a fragment and waits for the server
 * items. It then clicks the first row and checks what was started or saved. firstRow commits the
 * fragment at once, waits for the adapter count and lays the RecyclerView out by hand, so that a
 * first child view exists to click. The font test goes on to type through a KeyboardSession, so
 * the saved font is seen reaching the keys.
 */
package org.lantavel.photokeyboard.inputmethod.ui.fragment

import android.provider.Settings
import app.sticker.FancyFont
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import contenthost.TestHost
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.KeyboardSession
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.activity.StickerPreviewActivity
import org.lantavel.photokeyboard.inputmethod.ui.activity.TesterActivity
import org.lantavel.photokeyboard.inputmethod.ui.model.FancyFontM
import org.lantavel.photokeyboard.inputmethod.ui.model.StickersItem
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaFragmentsTest {
    /**
     * JUnit creates this for every test, so fragments are never added twice to one activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Before
    fun setUp() {
        // The host starts before any fragment is added, so the first request a fragment makes
        // already has a server to reach.
        TestHost.start()
    }

    /** Shows [fragment], waits for its list to hold the server's items and returns the first row. */
    private fun firstRow(fragment: Fragment, listId: Int, count: Int): View {
        // commitNow runs the transaction synchronously, so requireView() on the next line has a
        // view to return.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(listId)
        // A missing adapter counts as 0 items, so the wait keeps going until one is set and
        // filled.
        TestHost.await { (list.adapter?.itemCount ?: 0) == count }
        // Without a measure and layout pass the RecyclerView creates no child views and
        // getChildAt(0) would be null; MeasureSpec 0 is UNSPECIFIED, and the 1000×1000 bounds give
        // room for the first row.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return list.getChildAt(0)
    }

    @Test
    fun aFancyFontPickedIsSavedOnceWithItsGlyphsThenTheTesterOpens() {
        val imm = activity.getSystemService(InputMethodManager::class.java)
        // The app's LatinIME is made both enabled and the default input method, the state the row
        // click is checked under.
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(InputMethodInfo(activity.packageName, LatinIME::class.java.name, "k", null)))
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, activity.packageName + "/" + LatinIME::class.java.name)
        FancyFont.initialize(activity)
        val row = firstRow(FancyFragment(), R.id.search_list, 2)
        // A lambda, so each call reads the store again and counts only entries named Circled.
        val saved = { PreferenceStore(activity).getFancyFontList("font_list", FancyFontM::class.java).filter { it.fontName == "Circled" } }
        row.performClick()
        // The activity starts through the click path, so the test waits until it has been recorded
        // before reading it.
        TestHost.await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(TesterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Clicking the same font again must not add a second stored entry, so exactly one Circled
        // entry remains.
        row.performClick()
        assertEquals(1, saved().size)

        // The keyboard types with the saved font's glyphs.
        KeyboardSession().run {
            // Shift then a types the capital A in the saved font, Ⓐ, while ! from the ?123 symbols
            // layer is committed unchanged.
            tap("⇧")
            tap("a")
            tap("?123")
            tap("!")
            assertEquals(listOf("Ⓐ", "!"), committed)
        }
    }

    @Test
    fun aStickerPackPickedOpensItsPreview() {
        firstRow(StickerFragment(), R.id.list_card, 2).performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(StickerPreviewActivity::class.java.name, preview.component!!.className)
        assertEquals("cats", preview.getParcelableExtra<StickersItem>("stickerItem")!!.name)
    }
}
