/*
 * Gson maps six JSON count keys onto nullable Int fields, and a key missing from the JSON leaves
 * its field null.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

/**
 * Although the fields are private, the generated equals, hashCode and toString still use all six.
 */
data class Android(
    @SerializedName("converted") private val converted: Int? = null,
    @SerializedName("received") private val received: Int? = null,
    @SerializedName("failed") private val failed: Int? = null,
    @SerializedName("suppressed") private val suppressed: Int? = null,
    @SerializedName("successful") private val successful: Int? = null,
    @SerializedName("errored") private val errored: Int? = null
)
