/*
 * Wraps the optional android entry that Gson reads. Equality, hashing and toString all defer to
 * that Android value, and a missing entry hashes to 0 and equals only another missing one.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

class PlatformDeliveryStats(
     @SerializedName("android") private val android: Android? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformDeliveryStats) return false

        if (android != other.android) return false

        return true
    }

    override fun hashCode(): Int {
        return android?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PlatformDeliveryStats(android=$android)"
    }
}
