package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in an Intent or Bundle. name is the only field that can change
 * after construction.
 */
@Parcelize
data class StickersItem (

    @JsonKey("previewUrl")
    val previewUrl: String? = null,

    @JsonKey("zipUrl")
    val zipUrl: String? = null,


    @JsonKey("stickerCount")
    val stickerCount: Int? = null,


    @JsonKey("name")
    var name: String? = null,


    @JsonKey("id")
    val id: String? = null,


    @JsonKey("stickersBaseUrl")
    val stickersBaseUrl: String? = null,

    ):Parcelable
