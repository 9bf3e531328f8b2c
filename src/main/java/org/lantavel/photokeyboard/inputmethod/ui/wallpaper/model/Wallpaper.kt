package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable

data class Wallpaper(
    @c_2("categoryName") val categoryName: String? = null,
    @c_2("wallpaperTitle") var wallpaperTitle: String? = null,
    @c_2("wallpaperUrl") val wallpaperUrl: String? = null,
    @c_2("wallpaperId") val wallpaperId: String? = null,
    @c_2("isPremium") val isPremium: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * writeString takes null, so each nullable field is written directly, in declaration order.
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
            // The parcel is positional, so the named arguments still have to be read in the order
            // writeToParcel wrote them.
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
