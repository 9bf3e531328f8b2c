/*
 * Gson reads five annotated JSON keys into nullable fields; only fontFile and fontName are public,
 * while name, id and isPremium stay private.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class FancyFontsItem(
    @SerializedName("name") private var name: String? = null,
    @SerializedName("id") private val id: String? = null,
    @SerializedName("isPremium") private val isPremium: Boolean? = null,
    @SerializedName("font_file") val fontFile: String? = null,
    @SerializedName("font_name") val fontName: String? = null
)
