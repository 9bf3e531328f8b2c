package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only the "en" key is mapped. Any other language key is not read.
 */
data class Contents(
    @JsonField("en") private val en: String? = null
)
