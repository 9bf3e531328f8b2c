package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only "en" is mapped. The value is null when that key is absent.
 */
data class Headings(
    @JsonField("en") private val en: String? = null
)
