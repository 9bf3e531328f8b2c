/*
 * Wraps the fancy_fonts array, and both the list and each element may be null.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class ResponseFancyFonts(

	@field:SerializedName("fancy_fonts")
	val fancyFonts: List<FancyFontsItem?>? = null
)
