/*
 * Gson maps the five snake_case JSON keys named in the annotations onto private nullable strings,
 * and each missing key stays null.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("theme_id") private val themeId: String? = null,
    @SerializedName("theme_name") private val themeName: String? = null,
    @SerializedName("theme_tag") private val themeTag: String? = null,
    @SerializedName("big_preview_image") private val bigPreviewImage: String? = null,
    @SerializedName("zip_url") private val zipUrl: String? = null
)
