/*
 * Gson maps a kaomoji response whose list arrives under kamoji_list, while message and status stay
 * private.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class ResponseKaomoji(

	@field:SerializedName("kamoji_list")
	val kamojiList: List<KamojiListItem?>? = null,

	@field:SerializedName("message")
	private val message: String? = null,

	@field:SerializedName("status")
	private val status: String? = null
)
