/*
 * Holds one wallpaper category that Gson decodes, with its thumbnail, its category JSON reference,
 * its name, its count and its id, and parcels it for passing between components. The two nullable
 * Ints are written as a flag followed by the value, and createFromParcel follows that order
 * exactly. WallpaperResponse embeds this layout for each entry in its list.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class WallpaperCategory(
    @SerializedName("categoryThumb") val categoryThumb: String? = null,
    @SerializedName("categoryJson") val categoryJson: String? = null,
    @SerializedName("categoryName") var categoryName: String? = null,
    @SerializedName("wallpaperCount") val wallpaperCount: Int? = null,
    @SerializedName("categoryId") var categoryId: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The field order here differs from VideoCategory's, since wallpaperCount comes before
     * categoryId, so neither layout can be read with the other class's creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryThumb)
        dest.writeString(categoryJson)
        dest.writeString(categoryName)
        if (wallpaperCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(wallpaperCount)
        }
        if (categoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // categoryId is a var, so Kotlin cannot smart-cast it after the null check and the !!
            // is needed. wallpaperCount is a val and smart-casts.
            dest.writeInt(categoryId!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<WallpaperCategory> {
        override fun createFromParcel(parcel: Parcel): WallpaperCategory {
            return WallpaperCategory(
                categoryThumb = parcel.readString(),
                categoryJson = parcel.readString(),
                categoryName = parcel.readString(),
                wallpaperCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                categoryId = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WallpaperCategory?> = arrayOfNulls(size)
    }
}
