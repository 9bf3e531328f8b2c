/*
 * Gson maps one sound entry from JSON, and only previewImg and mp3file can be read outside the
 * class; missing keys leave nulls.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class ResponseSoundItem(

	@field:SerializedName("preview_img")
	val previewImg: String? = null,

	@field:SerializedName("is_premium")
	private val isPremium: String? = null,

	@field:SerializedName("name")
	private var name: String? = null,

	@field:SerializedName("mp3file")
	val mp3file: String? = null,

	@field:SerializedName("id")
	private val id: String? = null
)
