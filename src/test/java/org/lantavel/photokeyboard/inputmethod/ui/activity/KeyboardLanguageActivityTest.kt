/*
 * Adds one input language through the picker dialog and removes it again from the list.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class KeyboardLanguageActivityTest {

    /** The device language (en_US) is the first input language; en_GB is first among the others. */
    @Test
    fun addsAndRemovesAnInputLanguage() {
        val activity = Robolectric.buildActivity(KeyboardLanguageActivity::class.java).setup().get()
        val languages = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // At start only the device language is listed.
        assertEquals(1, languages.adapter!!.itemCount)

        activity.findViewById<android.view.View>(R.id.headline).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicking position 0 of the dialog's list picks the first language offered, and the
        // positive button confirms it.
        dialog.listView.performItemClick(null, 0, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The main looper is idled so work queued by the confirm runs before the count is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, languages.adapter!!.itemCount)

        val adapter = languages.adapter!!
        // Binding position 0 to a fresh view holder gives a row with its remove icon wired without
        // a layout pass. After the click the count drops back to one.
        val row = adapter.createViewHolder(languages, 0)
        adapter.bindViewHolder(row, 0)
        row.itemView.findViewById<android.view.View>(R.id.leftIcon).performClick()
        assertEquals(1, languages.adapter!!.itemCount)
    }
}
