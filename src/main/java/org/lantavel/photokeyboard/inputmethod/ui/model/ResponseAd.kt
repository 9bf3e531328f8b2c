/*
 * Holds one JSON object of keyed string settings, read by Gson, with each value kept as the raw
 * string or null. The class does no parsing, checking or lookup. Callers read a property and must
 * handle null themselves.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin also emits a no-argument constructor. Gson can
 * build the object through it, which leaves any key absent from the JSON as null. The field
 * use-site target puts each SerializedName on the backing field, which is what Gson reads. Values
 * such as inter_ad_type or web_url stay unparsed strings, so any comparison or URL handling
 * happens in the calling code.
 */
data class ResponseAd(

    @field:SerializedName("sticker_inter_2")
    val stickerInter2: String? = null,

    @field:SerializedName("sticker_inter_1")
    val stickerInter1: String? = null,

    @field:SerializedName("banner_ad_2")
    val bannerAd2: String? = null,

    @field:SerializedName("banner_ad_1")
    val bannerAd1: String? = null,

    @field:SerializedName("open_ad_1")
    val openAd1: String? = null,

    @field:SerializedName("open_ad_2")
    val openAd2: String? = null,

    @field:SerializedName("onboard_native_ad_2")
    val onboardNativeAd2: String? = null,

    @field:SerializedName("language_native_ad_1")
    val languageNativeAd1: String? = null,

    @field:SerializedName("onboard_native_ad_1")
    val onboardNativeAd1: String? = null,

    @field:SerializedName("language_native_ad_2")
    val languageNativeAd2: String? = null,

    @field:SerializedName("inter_ad_2")
    val interAd2: String? = null,

    @field:SerializedName("native_fail_web")
    val nativeFailWeb: String? = null,

    @field:SerializedName("inter_ad_1")
    val interAd1: String? = null,

    @field:SerializedName("theme_inter_1")
    val themeInter1: String? = null,

    @field:SerializedName("theme_inter_2")
    val themeInter2: String? = null,

    @field:SerializedName("home_banner_1")
    val homeBanner1: String? = null,

    @field:SerializedName("home_banner_2")
    val homeBanner2: String? = null,

    @field:SerializedName("theme_native_ad_2")
    val themeNativeAd2: String? = null,

    @field:SerializedName("splash_inter_1")
    val splashInter1: String? = null,

    @field:SerializedName("theme_native_ad_1")
    val themeNativeAd1: String?=null,

    @field:SerializedName("native_ad_2")
    val nativeAd2: String? = null,

    @field:SerializedName("splash_inter_2")
    val splashInter2: String? = null,

    @field:SerializedName("native_ad_1")
    val nativeAd1: String? = null,

    @field:SerializedName("diy_inter_1")
    val diyInter1: String? = null,

    @field:SerializedName("sticker_native_ad_1")
    val stickerNativeAd1: String? = null,

    @field:SerializedName("web_url")
    val webUrl: String? = null,

    @field:SerializedName("diy_inter_2")
    val diyInter2: String? = null,

    @field:SerializedName("sticker_native_ad_2")
    val stickerNativeAd2: String? = null,

    @field:SerializedName("inter_ad_type")
    val interAdType: String? = null,

    @field:SerializedName("test_native_ad_2")
    val testNativeAd2: String? = null,

    @field:SerializedName("test_native_ad_1")
    val testNativeAd1: String? = null
)
