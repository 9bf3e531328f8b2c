/*
 * Carries one kamoji entry read by Gson from the keys is_new, is_hot, kamoji and name, each kept
 * as a nullable string. To cross a Parcel, writeToParcel writes the four strings in a fixed order
 * and CREATOR reads them back in that same order into the constructor's positional parameters, so
 * the two must change together.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class KamojiListItem(
     @SerializedName("is_new") private val isNew: String? = null,
     @SerializedName("is_hot") private val isHot: String? = null,
     @SerializedName("kamoji") val kamoji: String? = null,
     @SerializedName("name") val name: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isNew)
        parcel.writeString(isHot)
        parcel.writeString(kamoji)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KamojiListItem) return false

        // The private flags take part in equality, so the same kamoji and name with a different
        // is_hot value are unequal.
        if (isNew != other.isNew) return false
        if (isHot != other.isHot) return false
        if (kamoji != other.kamoji) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0, so an item with all four fields null hashes to 0.
        var result = isNew?.hashCode() ?: 0
        result = 31 * result + (isHot?.hashCode() ?: 0)
        result = 31 * result + (kamoji?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "KamojiListItem(isNew=$isNew, isHot=$isHot, kamoji=$kamoji, name=$name)"
    }

    companion object CREATOR : Parcelable.Creator<KamojiListItem> {
        override fun createFromParcel(parcel: Parcel): KamojiListItem {
            return KamojiListItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<KamojiListItem?> {
            return arrayOfNulls(size)
        }
    }
}
