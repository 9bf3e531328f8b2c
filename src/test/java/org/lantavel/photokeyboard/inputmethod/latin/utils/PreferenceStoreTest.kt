/*
 * Checks that PreferenceStore writes values that a second instance on the same context reads back.
 * It covers booleans, ints, longs beyond int range, strings, string lists and lists of FancyFontM.
 * It also checks that a missing list key gives an empty list.
 */
package org.lantavel.photokeyboard.inputmethod.latin.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.ui.model.FancyFontM
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {
    @Test
    fun typedAndListValuesRoundTrip() {
        val store = PreferenceStore(RuntimeEnvironment.getApplication())
        store.putBoolean("b", true)
        store.putInt("i", 7)
        // 1 shl 40 is 1099511627776, beyond Int range, so a long that was cut short would fail the
        // check below.
        store.putLong("l", 1L shl 40)
        store.putString("s", "neon")
        // "b c" contains a space, so it checks that an element with a space comes back as one
        // element and is not split apart.
        store.putStringList("list", arrayListOf("a", "b c"))
        store.putFancyFontList("fonts", arrayListOf(FancyFontM("Round", arrayOf("ⓐ", "ⓑ"))))

        // A new instance reading the same values shows they were stored and not just held in
        // memory.
        val back = PreferenceStore(RuntimeEnvironment.getApplication())
        assertTrue(back.getBoolean("b", false))
        assertEquals(7, back.getInt("i"))
        assertEquals(1L shl 40, back.getLong("l"))
        assertEquals("neon", back.getString("s", null))
        assertEquals(listOf("a", "b c"), back.getStringList("list"))
        // A key never written gives an empty list, not null.
        assertEquals(listOf<String>(), back.getStringList("missing"))
        // The element class is passed so the list can be rebuilt as FancyFontM objects.
        val font = back.getFancyFontList("fonts", FancyFontM::class.java).single()
        assertEquals("Round", font.fontName)
        assertArrayEquals(arrayOf("ⓐ", "ⓑ"), font.fontsArray)
    }
}
