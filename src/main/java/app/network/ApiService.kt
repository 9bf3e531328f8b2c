/*
 * Declares the HTTP endpoints as a Retrofit interface; relative paths resolve against the base URL
 * of whichever Retrofit creates it, so the same method reaches the primary or the fallback host
 * depending on the builder used. Methods either return Call (the caller enqueues or executes it),
 * return Single (needs the RxJava adapter), or are suspend functions. Form posts send their @Field
 * values url-encoded, and a field whose value is null is left out of the body.
 */
package app.network

import io.reactivex.Single
import org.lantavel.photokeyboard.inputmethod.ui.aanew.KeyboardListResponse
import org.lantavel.photokeyboard.inputmethod.ui.model.NotificationData
import org.lantavel.photokeyboard.inputmethod.ui.model.ResCategoryItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseBackground
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseColorBgItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseData
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseEffectItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseFancyFonts
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseFontsItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseKeysItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseSoundItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseStickers
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseThemes
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseViewNotification
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live3DWall
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DCategory
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DWall
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.LiveWallpaper
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.ParallaxHome
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.VideoCategory
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Wallpaper
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.WallpaperCategory
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface ApiService {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun sendNotification(
        @Url url: String,
        @Body notificationData: NotificationData
    ): Call<ResponseData>

    @GET("categoary.php")
    fun getCategory():
            Call<List<ResCategoryItem>>


    /**
     * Each nullable flag that is null is omitted from the form rather than sent empty, while page
     * is always sent.
     */
    @FormUrlEncoded
    @POST("api_n.php")
    fun fetchThemes(
        @Field("theme_tag") theme_tag: String?,
        @Field("page") page: Int,
        @Field("is_hot") is_hot: String?,
        @Field("is_new") is_new: String?,
        @Field("is_premium") is_premium: String?,
    ): Call<ResponseThemes>

    /**
     * The .json resources here decode to wrapper objects, while most .php endpoints decode to bare
     * lists.
     */
    @GET("backgrounds/bg.json")
    fun fetchBackgrounds():
            Call<ResponseBackground>
    @GET("Key.php")
    fun getKey():
            Call<List<ResponseKeysItem>>

    @GET("fancy_font/fancyfonts.json")
    fun fetchFancyFonts(
    ): Call<ResponseFancyFonts>


    @GET("sound.php")
    fun fetchSounds(
    ): Call<List<ResponseSoundItem>>
    @GET("effect.php")
    fun fetchEffects(
    ): Call<List<ResponseEffectItem>>
    @GET("keyboard_stickers/sticker.json")
    fun fetchStickers(
    ): Call<ResponseStickers>

    @GET("Colorbg.php")
    fun fetchColorBackgrounds():Call<List<ResponseColorBgItem>>

    @GET("Font.php")
    fun fetchFonts():
            Call<List<ResponseFontsItem>>

    /**
     * As with sendNotification, the caller supplies the complete URL and the base URL is not used.
     */
    @GET
    fun fetchViewNotification(@Url url: String): Call<ResponseViewNotification>

    /**
     * Same endpoint and form fields as fetchThemes, but as a suspend function that returns the
     * decoded body directly and throws on failure or a non-2xx status instead of handing back a
     * Call.
     */
    @FormUrlEncoded
    @POST("api_n.php")
    suspend fun fetchKeyboardList(
        @Field("theme_tag") theme_tag: String?,
        @Field("page") page: Int,
        @Field("is_hot") is_hot: String?,
        @Field("is_new") is_new: String?,
        @Field("is_premium") is_premium: String?,
    ): KeyboardListResponse


    /**
     * encoded = true inserts url verbatim, so a value containing slashes reaches the server
     * unescaped; the value forms the whole relative path.
     */
    @FormUrlEncoded
    @POST("{url}")
    fun fetchWallpaperCategories(
        @Path(value = "url", encoded = true) url: String,
        @Field("page") page: Int
    ): Call<List<WallpaperCategory>>

    /**
     * Same url-path pattern as fetchWallpaperCategories, with categoryName added to the form
     * fields next to page.
     */
    @FormUrlEncoded
    @POST("{url}")
    fun fetchWallpapers(
        @Path(value = "url", encoded = true) url: String,
        @Field("categoryName") categoryName: String,
        @Field("page") page: Int
    ): Call<List<Wallpaper>>




    // Videos
    @FormUrlEncoded
    @POST("{url}")
    fun fetchVideoCategories(
        @Path(value = "url", encoded = true) url: String,
        @Field("page") page: Int
    ): Single<List<VideoCategory>>


    // 4D
    @FormUrlEncoded
    @POST("{url}")
    fun fetchLive4DCategories(
        @Path(value = "url", encoded = true) url: String,
        @Field("page") page: Int
    ): Call<List<Live4DCategory>>


    /**
     * Returns Call, unlike fetchVideoCategories' Single, so it also works on a Retrofit without
     * the RxJava adapter.
     */
    @FormUrlEncoded
    @POST("{url}")
    fun fetchLive4DWalls(
        @Path(value = "url", encoded = true) url: String,
        @Field("categoryName") categoryName: String,
        @Field("page") page: Int
    ): Call<List<Live4DWall>>

    // 3D
    @FormUrlEncoded
    @POST("{url}")
    fun fetchLive3DWalls(
        @Path(value = "url", encoded = true) url: String,
        @Field("page") page: Int
    ): Call<List<Live3DWall>>

    // Live
    @FormUrlEncoded
    @POST("{url}")
    fun fetchLiveWallpapers(
        @Path(value = "url", encoded = true) url: String,
        @Field("categoryName") categoryName: String,
        @Field("page") page: Int
    ): Call<List<LiveWallpaper>>

    /**
     * Carries no fields and no body parameter, so it posts to the path alone; returning Single
     * requires a Retrofit from buildRetrofit or buildFallbackRetrofit.
     */
    @POST("{url}")
    fun fetchParallaxHome(
        @Path(value = "url", encoded = true) url: String
    ): Single<ParallaxHome>




}
