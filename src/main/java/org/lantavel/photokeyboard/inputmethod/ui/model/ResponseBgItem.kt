/*
 * Describes one wallpaper entry from JSON, every value a nullable string.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

/**
 * isPremium is a string rather than a Boolean, so callers compare its text. wallpaperId is var and
 * can be reassigned after Gson builds the object.
 */
data class ResponseBgItem(
    @SerializedName("wallpaperUrl")
    val wallpaperUrl: String? = null,
    @SerializedName("wallpaperId")
    var wallpaperId: String? = null,
    @SerializedName("wallpaperTitle")
    val wallpaperTitle: String? = null,
    @SerializedName("isPremium")
    val isPremium: String? = null,
    @SerializedName("categoryName")
    val categoryName: String? = null
)
