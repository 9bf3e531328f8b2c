/*
 * Exercises the kaomoji category list and its preview screen, checking the names saved in
 * PreferenceStore under "Kaomoji_list". saved reads that list back from whichever activity it is
 * given, so the same check works on the list screen and on the preview. The preview is built from
 * the very intent the list screen started, so it shows the category that was clicked.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.widget.TextView
import app.ui.binding.ProgressItemBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.KamojiListItem
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView

@RunWith(RobolectricTestRunner::class)
class KaomojiActivityTest {

    private fun saved(activity: android.app.Activity) =
        PreferenceStore(activity).getKamojiList("Kaomoji_list", KamojiListItem::class.java).map { it.name }

    @Test
    fun theAssetsCategoriesAreListedAndOneAddedIsSavedOnce() {
        val activity = Robolectric.buildActivity(KaomojiActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView has no child views until it is measured and laid out; the 1000 by 3000
        // box gives room for the rows, so getChildAt(0) is the first one.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        assertEquals(3, list.adapter!!.itemCount)
        val row = ProgressItemBinding.bind(list.getChildAt(0))
        assertEquals("Happy", row.label.text.toString())

        // The row's add icon saves the category; the row itself opens the preview.
        row.icon.performClick()
        // The second click on the add icon must not save a duplicate: the saved list stays one
        // entry long.
        row.icon.performClick()
        assertEquals(listOf("Happy"), saved(activity))
        row.root.performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(KaomojiPreviewActivity::class.java.name, preview.component!!.className)

        // The preview shows the category's kaomoji; Add on a saved category adds nothing.
        val screen = Robolectric.buildActivity(KaomojiPreviewActivity::class.java, preview).setup().get()
        val add = screen.findViewById<TextView>(R.id.heading)
        // The heading already reads the "added" string because the category was saved on the list
        // screen.
        assertEquals(screen.getString(R.string.added), add.text.toString())
        add.performClick()
        assertEquals(listOf("Happy"), saved(screen))
        // The preview lists the three kaomoji of the category.
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
