package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Snake_case JSON keys map to camelCase properties. Any absent key leaves null.
 */
data class Data(
    @JsonField("theme_id") private val themeId: String? = null,
    @JsonField("theme_name") private val themeName: String? = null,
    @JsonField("theme_tag") private val themeTag: String? = null,
    @JsonField("big_preview_image") private val bigPreviewImage: String? = null,
    @JsonField("zip_url") private val zipUrl: String? = null
)
