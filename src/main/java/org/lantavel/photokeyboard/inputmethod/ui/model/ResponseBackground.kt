/*
 * Wraps the DIY_background JSON array; the list and its elements may be null.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class ResponseBackground(
    @SerializedName("DIY_background")
    val dIYBackground: List<DiyBackgroundItem?>? = null
)
