/*
 * Gson maps one font entry from JSON, and only largePreviewImg and fontFile can be read outside
 * the class.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class ResponseFontsItem(

	@field:SerializedName("preview_img")
	private val previewImg: String? = null,

	@field:SerializedName("is_premium")
	private val isPremium: String? = null,

	@field:SerializedName("background_color")
	private val backgroundColor: Any? = null,

	@field:SerializedName("large_preview_img")
	val largePreviewImg: String? = null,

	@field:SerializedName("name")
	private var name: String? = null,

	@field:SerializedName("id")
	private val id: String? = null,

	@field:SerializedName("font_file")
	val fontFile: String? = null
)
