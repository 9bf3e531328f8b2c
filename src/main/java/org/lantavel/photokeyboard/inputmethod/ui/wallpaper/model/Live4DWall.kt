/*
 * Holds one 4D wallpaper item that Gson fills from JSON keys such as MiniFile and WallpaperId, and
 * lets it travel in a Parcel as six nullable strings. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order, because the Parcel carries no names and the reader assigns the
 * strings to the constructor by position.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Live4DWall(
    @SerializedName("MiniFile") val miniFile: String? = null,
    @SerializedName("ThumbUrl") val thumbUrl: String? = null,
    @SerializedName("MainFile") val mainFile: String? = null,
    @SerializedName("CategoryName") var categoryName: String? = null,
    @SerializedName("WallpaperId") val wallpaperId: String? = null,
    @SerializedName("pro") val pro: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(miniFile)
        parcel.writeString(thumbUrl)
        parcel.writeString(mainFile)
        parcel.writeString(categoryName)
        parcel.writeString(wallpaperId)
        parcel.writeString(pro)
    }

    /**
     * Zero means no file descriptors are among the written contents, which holds because only
     * strings are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Live4DWall> {
        override fun createFromParcel(parcel: Parcel): Live4DWall {
            return Live4DWall(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Live4DWall?> {
            return arrayOfNulls(size)
        }
    }
}
