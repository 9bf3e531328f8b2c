/*
 * Gson-mapped sticker pack record that is made Parcelable through @Parcelize so it can be passed
 * in Intents or Bundles; every field is nullable with a null default, and only name is mutable.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StickersItem (

    @SerializedName("previewUrl")
    val previewUrl: String? = null,

    @SerializedName("zipUrl")
    val zipUrl: String? = null,


    @SerializedName("stickerCount")
    val stickerCount: Int? = null,


    @SerializedName("name")
    var name: String? = null,


    @SerializedName("id")
    val id: String? = null,


    @SerializedName("stickersBaseUrl")
    val stickersBaseUrl: String? = null,

    ):Parcelable
