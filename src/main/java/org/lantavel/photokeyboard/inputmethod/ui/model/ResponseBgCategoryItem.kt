/*
 * Describes one background category from JSON, every value a nullable string.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

/**
 * Priority and wallpaperCount stay strings, so callers must convert them before any numeric
 * sorting. categoryId is var and can be reassigned after parsing.
 */
data class ResponseBgCategoryItem(
    @SerializedName("Priority")
    val priority: String? = null,
    @SerializedName("categoryThumb")
    val categoryThumb: String? = null,
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName("wallpaperCount")
    val wallpaperCount: String? = null,
    @SerializedName("categoryId")
    var categoryId: String? = null
)
