/*
 * Holds one keyboard theme entry as Gson decodes it from snake_case JSON keys, with every field a
 * nullable string, and lets it pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a pair: they must write and read the twelve strings and the
 * trailing ad value in the same order, because a Parcel carries no field names. The nativeAd slot
 * is marked transient, so Gson skips it when reading or writing JSON and it is set separately.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.annotations.SerializedName

data class ResThemeItem(
    @SerializedName("pkg_name") val pkgName: String? = null,
    @SerializedName("is_premium") val isPremium: String? = null,
    @SerializedName("theme_zip") var themeZip: String? = null,
    @SerializedName("is_new") val isNew: String? = null,
    @SerializedName("theme_big_preview") var themeBigPreview: String? = null,
    @SerializedName("is_hot") val isHot: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("theme_tag") var themeTag: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("theme_small_preview") val themeSmallPreview: String? = null,
    @SerializedName("theme_type") val themeType: String? = null,
    @SerializedName("user_hit") val userHit: String? = null,
    @Transient var nativeAd: NativeAd? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pkgName)
        parcel.writeString(isPremium)
        parcel.writeString(themeZip)
        parcel.writeString(isNew)
        parcel.writeString(themeBigPreview)
        parcel.writeString(isHot)
        parcel.writeString(name)
        parcel.writeString(themeTag)
        parcel.writeString(id)
        parcel.writeString(themeSmallPreview)
        parcel.writeString(themeType)
        parcel.writeString(userHit)
        // The ad is written last as a generic value, so createFromParcel reads it only after all
        // twelve strings and casts it back.
        parcel.writeValue(nativeAd)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field through which Android
     * rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ResThemeItem> {
        override fun createFromParcel(parcel: Parcel): ResThemeItem {
            return ResThemeItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(ResThemeItem::class.java.classLoader) as NativeAd?
            )
        }

        override fun newArray(size: Int): Array<ResThemeItem?> {
            return arrayOfNulls(size)
        }
    }
}
