/*
 * Gson fills this color-background record from JSON by the SerializedName keys, and any key the
 * JSON lacks stays null.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class ResponseColorBgItem(

	@field:SerializedName("preview_img")
	val previewImg: String? = null,

	@field:SerializedName("text_color")
	val textColor: String? = null,

	@field:SerializedName("cat_name")
	var catName: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("background_img")
	val backgroundImg: String? = null,

	@field:SerializedName("id")
	var id: String? = null,

	@field:SerializedName("priority")
	private val priority: String? = null
)
