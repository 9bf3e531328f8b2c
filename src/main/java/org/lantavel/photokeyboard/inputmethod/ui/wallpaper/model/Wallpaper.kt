/*
 * Describes one wallpaper item whose fields Gson maps from JSON, and makes it Parcelable by
 * writing its five nullable strings in a fixed order that createFromParcel reads back in the same
 * order.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Wallpaper(
    @SerializedName("categoryName") val categoryName: String? = null,
    @SerializedName("wallpaperTitle") var wallpaperTitle: String? = null,
    @SerializedName("wallpaperUrl") val wallpaperUrl: String? = null,
    @SerializedName("wallpaperId") val wallpaperId: String? = null,
    @SerializedName("isPremium") val isPremium: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Strings need no presence flag, because writeString records null itself and readString
     * returns it. Nothing marks where the record ends, so Wallpapers writes these fields inline
     * for each list element.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryName)
        dest.writeString(wallpaperTitle)
        dest.writeString(wallpaperUrl)
        dest.writeString(wallpaperId)
        dest.writeString(isPremium)
    }

    companion object CREATOR : Parcelable.Creator<Wallpaper> {
        override fun createFromParcel(parcel: Parcel): Wallpaper {
            return Wallpaper(
                categoryName = parcel.readString(),
                wallpaperTitle = parcel.readString(),
                wallpaperUrl = parcel.readString(),
                wallpaperId = parcel.readString(),
                isPremium = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Wallpaper?> = arrayOfNulls(size)
    }
}
