/*
 * Gson maps one effect entry from JSON, and only previewImg and file can be read from outside the
 * class.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class ResponseEffectItem(

	@field:SerializedName("preview_img")
	val previewImg: String? = null,

	@field:SerializedName("file")
	val file: String? = null,

	@field:SerializedName("is_premium")
	private val isPremium: String? = null,

	@field:SerializedName("name")
	private var name: String? = null,

	@field:SerializedName("id")
	private val id: String? = null
)
