/*
 * Gson fills two theme lists from JSON keys that contain spaces and must match exactly, case
 * included.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class ResponseThemes(
	@field:SerializedName("NEW HOT") val newHots: List<ResThemeItem>?= null,
	@field:SerializedName("ALL Other") val allOther: List<ResThemeItem>?= null

)
