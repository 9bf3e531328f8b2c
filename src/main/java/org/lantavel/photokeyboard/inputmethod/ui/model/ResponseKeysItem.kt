/*
 * Gson maps one key-style entry from JSON, and only previewImg and keyData can be read outside the
 * class; any missing key leaves null.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class ResponseKeysItem(

	@field:SerializedName("preview_img")
	val previewImg: String? = null,

	@field:SerializedName("is_premium")
	private val isPremium: String? = null,

	@field:SerializedName("name")
	private var name: String? = null,

	@field:SerializedName("id")
	private val id: String? = null,

	@field:SerializedName("key_data")
	val keyData: String? = null
)
