/*
 * Gson reads the JSON key "en" into one nullable, private string.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class Contents(
    @SerializedName("en") private val en: String? = null
)
