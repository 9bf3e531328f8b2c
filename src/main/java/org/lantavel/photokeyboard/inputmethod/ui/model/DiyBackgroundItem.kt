package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * catName and id are var, so changing them changes equals and hashCode.
 */
data class DiyBackgroundItem(
    @JsonField("preview_img") val previewImg: String? = null,
    @JsonField("cat_name") var catName: String? = null,
    @JsonField("name") val name: String? = null,
    @JsonField("background_img") val backgroundImg: String? = null,
    @JsonField("id") var id: String? = null
)
