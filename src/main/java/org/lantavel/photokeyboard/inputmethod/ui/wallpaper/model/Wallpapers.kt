/*
 * Wraps a Gson-decoded list of wallpapers and parcels it the same way WallpaperResponse does: a
 * flag, a count, then each Wallpaper's five strings in sequence.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Wallpapers(
    @SerializedName("wallpapers") val wallpapers: List<Wallpaper>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (wallpapers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(wallpapers.size)
            wallpapers.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<Wallpapers> {
        override fun createFromParcel(parcel: Parcel): Wallpapers {
            // The count read here sizes the ArrayList and sets how many Wallpaper records are
            // read, so a list of two items writes 1, then 2, then ten strings.
            val wallpapers = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Wallpaper>(size).apply {
                    repeat(size) { add(Wallpaper.CREATOR.createFromParcel(parcel)) }
                }
            }
            return Wallpapers(wallpapers)
        }

        override fun newArray(size: Int): Array<Wallpapers?> = arrayOfNulls(size)
    }
}
