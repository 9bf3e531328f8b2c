/*
 * Carries one category record read by Gson, with eight nullable string fields for a preview image,
 * an active flag, a homescreen limit, priority and visibility, a name, a display order and an id,
 * and only name is readable from outside. Flags and numbers stay as the raw strings received, so
 * comparisons are textual and "1" and "true" count as different values. The record crosses a
 * Parcel through writeToParcel and CREATOR, which must keep the same field order.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class ResCategoryItem(
    @SerializedName("preview_img") private val previewImg: String? = null,
    @SerializedName("is_active") private val isActive: String? = null,
    @SerializedName("data_limit_for_homescreen") private val dataLimitForHomescreen: String? = null,
    @SerializedName("priority_for_homescreen") private val priorityForHomescreen: String? = null,
    @SerializedName("show_in_homescreen") private val showInHomescreen: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("display_order") private val displayOrder: String? = null,
    @SerializedName("id") private val id: String? = null,
) : Parcelable{

    /**
     * Writes the eight fields in constructor order, so a field added or moved here must be added
     * or moved at the same position in createFromParcel, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(previewImg)
        parcel.writeString(isActive)
        parcel.writeString(dataLimitForHomescreen)
        parcel.writeString(priorityForHomescreen)
        parcel.writeString(showInHomescreen)
        parcel.writeString(name)
        parcel.writeString(displayOrder)
        parcel.writeString(id)
    }

    /**
     * 0 reports no special objects such as file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResCategoryItem) return false

        if (previewImg != other.previewImg) return false
        if (isActive != other.isActive) return false
        if (dataLimitForHomescreen != other.dataLimitForHomescreen) return false
        if (priorityForHomescreen != other.priorityForHomescreen) return false
        if (showInHomescreen != other.showInHomescreen) return false
        if (name != other.name) return false
        if (displayOrder != other.displayOrder) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0, so an all-null item hashes to 0.
        var result = previewImg?.hashCode() ?: 0
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + (dataLimitForHomescreen?.hashCode() ?: 0)
        result = 31 * result + (priorityForHomescreen?.hashCode() ?: 0)
        result = 31 * result + (showInHomescreen?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (displayOrder?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResCategoryItem(previewImg=$previewImg, isActive=$isActive, dataLimitForHomescreen=$dataLimitForHomescreen, priorityForHomescreen=$priorityForHomescreen, showInHomescreen=$showInHomescreen, name=$name, displayOrder=$displayOrder, id=$id)"
    }

    companion object CREATOR : Parcelable.Creator<ResCategoryItem> {
        override fun createFromParcel(parcel: Parcel): ResCategoryItem {
            // Each readString call fills the next positional parameter, so the calls follow
            // writeToParcel's order exactly, and a null that was written comes back as null.
            return ResCategoryItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Gives an array of the requested size, all null, for Parcel to fill.
         */
        override fun newArray(size: Int): Array<ResCategoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
