/*
 * Wraps the stickers array, and both the list and each element may be null.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class ResponseStickers(

	@field:SerializedName("stickers")
	val stickers: List<StickersItem?>? = null
)
