/*
 * Holds one 3D wallpaper entry that Gson fills from JSON through the @SerializedName keys, and
 * lets it travel in a Parcel. writeToParcel writes the six nullable strings in declaration order,
 * and CREATOR reads them back in that same order.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Live3DWall(
    @SerializedName("min_source") val minSource: String? = null,
    @SerializedName("thumb") val thumb: String? = null,
    @SerializedName("wallpaperId") var wallpaperId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("pro") val pro: String? = null,
) : Parcelable {

    /**
     * Null strings pass through writeString and come back as null from readString, so absent JSON
     * fields stay absent after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(minSource)
        parcel.writeString(thumb)
        parcel.writeString(wallpaperId)
        parcel.writeString(name)
        parcel.writeString(source)
        parcel.writeString(pro)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Live3DWall> {
        override fun createFromParcel(parcel: Parcel): Live3DWall {
            // Arguments are evaluated left to right, so the first readString fills minSource and
            // the second fills thumb; reordering either side shifts every value.
            return Live3DWall(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Live3DWall?> {
            return arrayOfNulls(size)
        }
    }
}
