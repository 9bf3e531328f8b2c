/*
 * Holds one live wallpaper record from JSON and parcels it. Its two URL strings go through
 * writeString directly. Parcel has no nullable int, so writeToParcel encodes each of the three Int
 * fields as a flag followed by the value only when present. createFromParcel reverses this field
 * by field, in the same order.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveWallpaper(
    @SerializedName("demoUrl") var demoUrl: String? = null,
    @SerializedName("trending") val trending: Int? = null,
    @SerializedName("premium") val premium: Int? = null,
    @SerializedName("videoUrl") val videoUrl: String? = null,
    @SerializedName("wallpaperId") val wallpaperId: Int? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(demoUrl)
        // Each nullable Int is preceded by a presence flag (0 = null, 1 = value follows)
        if (trending == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(trending)
        }
        if (premium == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(premium)
        }
        parcel.writeString(videoUrl)
        // Example: trending null, premium 1 and wallpaperId 7 write demoUrl, 0, 1, 1, videoUrl, 1,
        // 7.
        if (wallpaperId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(wallpaperId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveWallpaper> {
        override fun createFromParcel(parcel: Parcel): LiveWallpaper {
            // In each conditional argument the flag is read first and the value is read only when
            // the flag is nonzero. A 0 flag reads nothing further, which keeps the next field
            // aligned.
            return LiveWallpaper(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LiveWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
