/*
 * Gson fills five nullable strings from the annotated JSON keys; catName and id are var, so
 * callers can reassign them after parsing.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class DiyBackgroundItem(
    @SerializedName("preview_img") val previewImg: String? = null,
    @SerializedName("cat_name") var catName: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("background_img") val backgroundImg: String? = null,
    @SerializedName("id") var id: String? = null
)
