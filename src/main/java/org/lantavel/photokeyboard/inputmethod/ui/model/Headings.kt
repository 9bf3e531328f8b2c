/*
 * Holds the JSON key "en" as a private string that stays null when the key is missing.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class Headings(
    @SerializedName("en") private val en: String? = null
)
