package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * isPremium is Boolean?, so a missing key gives null, not false.
 */
data class FancyFontsItem(
    @JsonField("name") private var name: String? = null,
    @JsonField("id") private val id: String? = null,
    @JsonField("isPremium") private val isPremium: Boolean? = null,
    @JsonField("font_file") val fontFile: String? = null,
    @JsonField("font_name") val fontName: String? = null
)
