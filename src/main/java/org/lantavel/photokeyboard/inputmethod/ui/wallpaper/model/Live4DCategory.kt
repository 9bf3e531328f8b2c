/*
 * Holds one 4D wallpaper category that Gson maps from JSON keys, and parcels its three nullable
 * strings in declaration order.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Live4DCategory(
    @SerializedName("categoryThumb") val categoryThumb: String? = null,
    @SerializedName("categoryName") var categoryName: String? = null,
    @SerializedName("categoryId") val categoryId: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryThumb)
        parcel.writeString(categoryName)
        parcel.writeString(categoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Live4DCategory> {
        /**
         * Reads categoryThumb, categoryName and categoryId in the order writeToParcel wrote them;
         * swapping either order would put, say, the name into categoryThumb.
         */
        override fun createFromParcel(parcel: Parcel): Live4DCategory {
            return Live4DCategory(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Live4DCategory?> {
            return arrayOfNulls(size)
        }
    }
}
