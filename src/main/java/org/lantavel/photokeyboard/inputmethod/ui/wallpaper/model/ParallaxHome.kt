/*
 * Bundles three optional lists that Gson fills from the JSON keys wallpaper, 3dwallpaper and
 * 4dwallpaper, and parcels them. Each list is written as a presence flag, then its size, then
 * every element through that element's own writeToParcel, with no per-element length.
 * createFromParcel reads the lists back in the same order. Each element reader must therefore
 * consume exactly what its writer produced, or every later element and list is misread.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ParallaxHome(
    @SerializedName("wallpaper") val wallpapers: List<WallpaperCategory>? = null,
    @SerializedName("3dwallpaper") val live3DWallpapers: List<Live3DWall>? = null,
    @SerializedName("4dwallpaper") val live4DWallpapers: List<Live4DCategory>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // A null list writes only 0, while an empty list writes 1 and then size 0, so null and
        // empty stay distinct after the round trip.
        if (wallpapers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = wallpapers.size
            parcel.writeInt(size) // Set List Size
            wallpapers.forEach { it.writeToParcel(parcel, flags) } // Write WallpaperCategory
        }
        if (live3DWallpapers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = live3DWallpapers.size
            parcel.writeInt(size) // Set List Size
            live3DWallpapers.forEach { it.writeToParcel(parcel, flags) } // Write Live3DWall
        }
        if (live4DWallpapers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = live4DWallpapers.size
            parcel.writeInt(size) // Set List Size
            live4DWallpapers.forEach { it.writeToParcel(parcel, flags) } // Write Live4DCategory
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParallaxHome> {
        override fun createFromParcel(parcel: Parcel): ParallaxHome {
            // For a list of two categories the stream holds 1, 2 and then both categories back to
            // back; reading 1 and 2 makes the map call the category reader twice in a row.
            val wallpapers: List<WallpaperCategory>? = if (parcel.readInt() == 0) { // Readlist
                null
            } else {
                val size = parcel.readInt() // Get List Size

                (0 until size).map { // Do map and create `size` of WallpaperCategory
                    // Each call advances the shared Parcel position, so the map must run its
                    // iterations in sequence, in index order.
                    WallpaperCategory.CREATOR.createFromParcel(parcel) // Create WallpaperCategory
                }.toList()
            }

            val live3DWallpapers: List<Live3DWall>? = if (parcel.readInt() == 0) { // Readlist
                null
            } else {
                val size = parcel.readInt() // Get List Size

                (0 until size).map { // Do map and create `size` of Live3DWall
                    Live3DWall.CREATOR.createFromParcel(parcel) // Create Live3DWall
                }.toList()
            }

            val live4DWallpapers: List<Live4DCategory>? = if (parcel.readInt() == 0) { // Readlist
                null
            } else {
                val size = parcel.readInt() // Get List Size

                (0 until size).map { // Do map and create `size` of Live4DCategory
                    Live4DCategory.CREATOR.createFromParcel(parcel) // Create Live4DCategory
                }.toList()
            }
            // The constructor receives the lists in the order they were written, which is also the
            // declaration order.
            return ParallaxHome(wallpapers, live3DWallpapers, live4DWallpapers)
        }

        override fun newArray(size: Int): Array<ParallaxHome?> {
            return arrayOfNulls(size)
        }
    }
}
