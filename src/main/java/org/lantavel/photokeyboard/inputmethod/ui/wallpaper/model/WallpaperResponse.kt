/*
 * Wraps the list of wallpaper categories that Gson decodes, and parcels it as a presence flag,
 * then an element count, then each category's fields written back to back.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class WallpaperResponse(
    @SerializedName("categories") val categories: List<WallpaperCategory>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (categories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categories.size)
            categories.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<WallpaperResponse> {
        override fun createFromParcel(parcel: Parcel): WallpaperResponse {
            // A 0 flag gives null. Otherwise the count follows, so an empty list writes 1 then 0
            // and reads back as an empty list rather than null. Elements have no null marker of
            // their own.
            val categories = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<WallpaperCategory>(size).apply {
                    repeat(size) { add(WallpaperCategory.CREATOR.createFromParcel(parcel)) }
                }
            }
            return WallpaperResponse(categories)
        }

        override fun newArray(size: Int): Array<WallpaperResponse?> = arrayOfNulls(size)
    }
}
