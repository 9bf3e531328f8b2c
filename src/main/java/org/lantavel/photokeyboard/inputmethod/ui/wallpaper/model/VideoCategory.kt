/*
 * Holds one video category entry that Gson fills from JSON keys and that can be passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel handle the fields
 * in the same order, and each nullable Int carries a presence flag before its value, so the write
 * side and the read side stay in step.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class VideoCategory(

    @SerializedName("categoryName")
    var categoryName: String? = null,

    @SerializedName("jsonUrl")
    val jsonUrl: String? = null,

    @SerializedName("categoryThumb")
    val categoryThumb: String? = null,

    @SerializedName("categoryId")
    val categoryId: Int? = null,

    @SerializedName("wallpaperCount")
    val wallpaperCount: Int? = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        parcel.writeString(jsonUrl)
        parcel.writeString(categoryThumb)
        // A 0 marks null, and a 1 comes before the value, so a categoryId of 7 writes 1 then 7,
        // while null writes only 0.
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        }
        if (wallpaperCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(wallpaperCount)
        }
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static field of that name, which is where
     * Parcelable unmarshalling looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<VideoCategory> {
        /**
         * The arguments are read by position in constructor order, which matches the write order,
         * and each flag is read before its value.
         */
        override fun createFromParcel(parcel: Parcel): VideoCategory {
            return VideoCategory(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VideoCategory?> {
            return arrayOfNulls(size)
        }
    }
}
