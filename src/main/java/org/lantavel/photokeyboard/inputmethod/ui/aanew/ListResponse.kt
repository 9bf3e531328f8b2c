/*
 * Gson model for the keyboard list reply, mapping its "NEW HOT" and "ALL Other" arrays to nullable
 * theme item lists.
 */
package org.lantavel.photokeyboard.inputmethod.ui.aanew

import com.google.gson.annotations.SerializedName
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem

open class ListResponse<Item> {
    @SerializedName(value = "NEW HOT") var newHots: List<ResThemeItem>? = null
    @SerializedName(value = "ALL Other") var allOther: List<ResThemeItem>? = null
}
