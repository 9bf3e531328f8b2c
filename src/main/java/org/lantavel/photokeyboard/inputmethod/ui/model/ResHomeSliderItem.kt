/*
 * Holds one home slider entry read by Gson as private nullable id, tag and preview image strings,
 * and equality and hashing use all three.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

class ResHomeSliderItem(
    @SerializedName("id") private val id: String? = null,
    @SerializedName("tag") private val tag: String? = null,
    @SerializedName("previewimg") private val previewimg: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResHomeSliderItem) return false

        if (id != other.id) return false
        if (tag != other.tag) return false
        if (previewimg != other.previewimg) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, id "a" with tag and previewimg null hashes to 97 here, then 3007, then
        // 93217.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (previewimg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResHomeSliderItem(id=$id, tag=$tag, previewimg=$previewimg)"
    }
}
