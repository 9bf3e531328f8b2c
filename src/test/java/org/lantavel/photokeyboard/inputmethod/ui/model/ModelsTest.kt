/*
 * Checks that Gson binds ResThemeItem's snake_case JSON keys to its properties and that the item
 * survives a Parcel round trip.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelsTest {

    @Test
    fun snakeCaseKeysBindAndSurviveAParcel() {
        val json = """{"name":"Neon","theme_zip":"http://h/t.zip","is_premium":"1","theme_tag":"neon"}"""
        val item = Gson().fromJson(json, ResThemeItem::class.java)
        assertEquals("http://h/t.zip", item.themeZip)
        // is_premium stays a string, so "1" arrives as "1" rather than as a boolean.
        assertEquals("1", item.isPremium)

        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so it is rewound to 0 before CREATOR reads the
        // parcel.
        parcel.setDataPosition(0)
        val back = ResThemeItem.CREATOR.createFromParcel(parcel)
        // The round trip is expected to return nativeAd as null, so every other field must match
        // the original.
        assertEquals(item.copy(nativeAd = null), back)
    }
}
