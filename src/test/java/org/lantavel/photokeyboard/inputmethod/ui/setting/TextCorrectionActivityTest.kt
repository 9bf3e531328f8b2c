package org.lantavel.photokeyboard.inputmethod.ui.setting

import android.widget.CheckBox
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextCorrectionActivityTest {

    @Test
    fun aSwitchIsStoredAndShownAgainOnTheNextVisit() {
        val first = Robolectric.buildActivity(TextCorrectionActivity::class.java).setup().get()
        val option = first.findViewById<CheckBox>(R.id.option_a)
        assertFalse(option.isChecked)
        option.performClick()

        val again = Robolectric.buildActivity(TextCorrectionActivity::class.java).setup().get()
        assertTrue(again.findViewById<CheckBox>(R.id.option_a).isChecked)
    }
}
