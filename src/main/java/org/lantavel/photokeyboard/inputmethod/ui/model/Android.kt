package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every count is nullable with a null default, so a key absent from the JSON stays null rather
 * than 0.
 */
data class Android(
    @JsonField("converted") private val converted: Int? = null,
    @JsonField("received") private val received: Int? = null,
    @JsonField("failed") private val failed: Int? = null,
    @JsonField("suppressed") private val suppressed: Int? = null,
    @JsonField("successful") private val successful: Int? = null,
    @JsonField("errored") private val errored: Int? = null
)
