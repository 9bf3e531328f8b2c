/*
 * Loads keyboard content lists from the primary host and hands them to caller callbacks. Each
 * method builds a fresh Retrofit through ApiClient.buildRetrofit, creates an ApiService and
 * enqueues one call, so nothing is cached and each load is a new request. Results arrive on
 * Retrofit's callback executor, which on Android is the main thread. A 2xx response passes its
 * body, or part of it, to the first callback, while a non-2xx status or a failure calls the second
 * one with true. No method ever passes false.
 */
package app.network

import android.util.Log
import org.lantavel.photokeyboard.inputmethod.ui.model.DiyBackgroundItem
import org.lantavel.photokeyboard.inputmethod.ui.model.FancyFontsItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResCategoryItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseBackground
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseColorBgItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseEffectItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseFancyFonts
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseFontsItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseKeysItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseSoundItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseStickers
import org.lantavel.photokeyboard.inputmethod.ui.model.StickersItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ContentLoader {
    private val requestList = mutableListOf<Any>()

    /**
     * Sends listener only the dIYBackground part of the response, not the wrapper object.
     */
    fun loadBackgrounds(listener: (List<DiyBackgroundItem>?) -> Unit, isFailPage: (Boolean) -> Unit) {
        // buildRetrofit returns a non-null Retrofit, so the safe calls below always go through and
        // the request is always enqueued; the call also replaces ApiClient's stored instance.
        val retrofit = ApiClient.buildRetrofit()
        val apiService = retrofit?.create(ApiService::class.java)
        val request: Call<ResponseBackground>? = apiService?.fetchBackgrounds()


        // enqueue returns at once; exactly one of onResponse or onFailure runs later.
        request?.enqueue(object : Callback<ResponseBackground> {
            override fun onResponse(
                call: Call<ResponseBackground>,
                response: Response<ResponseBackground>
            ) {
                // isSuccessful is true only for status codes 200 to 299.
                if (response.isSuccessful) {
                    // A missing body or a missing dIYBackground field yields null; otherwise null
                    // entries are dropped, so [a, null, b] reaches the listener as [a, b].
                    listener(response.body()?.dIYBackground?.filterNotNull())
                } else {
                    // Non-2xx statuses such as 404 or 500 land here, not in onFailure.
                    isFailPage(true)
                }
            }

            // Runs for transport errors and for bodies the Gson converter can't decode, so a
            // malformed JSON response is also reported as a failure page.
            override fun onFailure(call: Call<ResponseBackground>, t: Throwable) {
                Log.e("TAG", "onFailure:getFancyFonts " + t.message)
                isFailPage(true)
            }
        })


    }


    /**
     * Calls the getCategory endpoint on the primary host; the listener receives the decoded list
     * unchanged.
     */
    fun fetchCategories(listener: (List<ResCategoryItem>?) -> Unit, isFailPage: (Boolean) -> Unit) {
        val retrofit = ApiClient.buildRetrofit()
        val apiService = retrofit?.create(ApiService::class.java)
        val request: Call<List<ResCategoryItem>>? = apiService?.getCategory()

        request?.enqueue(object : Callback<List<ResCategoryItem>> {
            override fun onResponse(
                call: Call<List<ResCategoryItem>>,
                response: Response<List<ResCategoryItem>>
            ) {
                if (response.isSuccessful) {
                    // A 2xx response with an empty body reaches the listener as null, not as an
                    // empty list.
                    listener(response.body())
                } else {
                    isFailPage(true)
                }
            }

            // Only the message is logged; a Throwable with a null message is logged as
            // "onFailure:getCategory null".
            override fun onFailure(call: Call<List<ResCategoryItem>>, t: Throwable) {
                Log.e("TAG", "onFailure:getCategory " + t.message)
                isFailPage(true)
            }
        })

    }

    fun loadColorBackgrounds(listener: (List<ResponseColorBgItem>?) -> Unit, isFailPage: (Boolean) -> Unit) {
        val retrofit = ApiClient.buildRetrofit()
        val apiService = retrofit?.create(ApiService::class.java)
        val request: Call<List<ResponseColorBgItem>>? = apiService?.fetchColorBackgrounds()

        request?.enqueue(object : Callback<List<ResponseColorBgItem>> {
            override fun onResponse(
                call: Call<List<ResponseColorBgItem>>,
                response: Response<List<ResponseColorBgItem>>
            ) {
                if (response.isSuccessful) {
                    listener(response.body())
                } else {
                    isFailPage(true)
                }
            }

            override fun onFailure(call: Call<List<ResponseColorBgItem>>, t: Throwable) {
                // The Throwable is logged here and then reported only as a flag; the caller never
                // receives the exception itself.
                Log.e("TAG", "onFailure:getCategory " + t.message)
                isFailPage(true)
            }
        })

    }
    fun loadEffects(listener: (List<ResponseEffectItem>?) -> Unit, isFailPage: (Boolean) -> Unit) {
        val retrofit = ApiClient.buildRetrofit()
        val apiService = retrofit?.create(ApiService::class.java)
        val request: Call<List<ResponseEffectItem>>? = apiService?.fetchEffects()

        request?.enqueue(object : Callback<List<ResponseEffectItem>> {
            override fun onResponse(
                call: Call<List<ResponseEffectItem>>,
                response: Response<List<ResponseEffectItem>>
            ) {
                // Same contract as fetchCategories: the list is passed on as decoded, or as null
                // when the body is empty.
                if (response.isSuccessful) {
                    listener(response.body())
                } else {
                    isFailPage(true)
                }
            }

            override fun onFailure(call: Call<List<ResponseEffectItem>>, t: Throwable) {
                Log.e("TAG", "onFailure:getCategory " + t.message)
                isFailPage(true)
            }
        })

    }

    /**
     * Sends listener only fancyFonts from the wrapper, or null if the body is missing.
     */
    fun loadFancyFonts(listener: (List<FancyFontsItem?>?) -> Unit, isFailPage: (Boolean) -> Unit) {
        val retrofit = ApiClient.buildRetrofit()
        val apiService = retrofit?.create(ApiService::class.java)
        val request: Call<ResponseFancyFonts>? = apiService?.fetchFancyFonts()

        request?.enqueue(object : Callback<ResponseFancyFonts> {
            override fun onResponse(
                call: Call<ResponseFancyFonts>,
                response: Response<ResponseFancyFonts>
            ) {
                if (response.isSuccessful) {
                    // Unlike loadBackgrounds, entries are not filtered, so the list given to the
                    // listener may contain null items.
                    listener(response.body()?.fancyFonts)
                } else {
                    isFailPage(true)
                }
            }

            override fun onFailure(call: Call<ResponseFancyFonts>, t: Throwable) {
                Log.e("TAG", "onFailure:getFancyFonts " + t.message)
                isFailPage(true)
            }
        })

    }

    /**
     * Fetches the Font.php list; success and failure follow the same rules as fetchCategories.
     */
    fun loadFonts(listener: (List<ResponseFontsItem>?) -> Unit, isFailPage: (Boolean) -> Unit) {
        val retrofit = ApiClient.buildRetrofit()
        val apiService = retrofit?.create(ApiService::class.java)
        val request: Call<List<ResponseFontsItem>>? = apiService?.fetchFonts()

        request?.enqueue(object : Callback<List<ResponseFontsItem>> {
            override fun onResponse(
                call: Call<List<ResponseFontsItem>>,
                response: Response<List<ResponseFontsItem>>
            ) {
                if (response.isSuccessful) {
                    listener(response.body())
                } else {
                    isFailPage(true)
                }
            }

            override fun onFailure(call: Call<List<ResponseFontsItem>>, t: Throwable) {
                Log.e("TAG", "onFailure:getCategory " + t.message)
                isFailPage(true)
            }
        })

    }
    fun loadKeys(listener: (List<ResponseKeysItem>?) -> Unit, isFailPage: (Boolean) -> Unit) {
        // Like every loader here, this uses only the primary URL; nothing in this object falls
        // back to buildFallbackRetrofit when a call fails.
        val retrofit = ApiClient.buildRetrofit()
        val apiService = retrofit?.create(ApiService::class.java)
        val request: Call<List<ResponseKeysItem>>? = apiService?.getKey()

        request?.enqueue(object : Callback<List<ResponseKeysItem>> {
            override fun onResponse(
                call: Call<List<ResponseKeysItem>>,
                response: Response<List<ResponseKeysItem>>
            ) {
                if (response.isSuccessful) {
                    listener(response.body())
                } else {
                    isFailPage(true)
                }
            }

            override fun onFailure(call: Call<List<ResponseKeysItem>>, t: Throwable) {
                Log.e("TAG", "onFailure:getCategory " + t.message)
                isFailPage(true)
            }
        })

    }


    /**
     * Keeps the same two-callback contract under other names: onSuccess gets the body, and
     * onNetworkChange gets true on any non-2xx status or failure, never false.
     */
    fun loadSounds(onSuccess: (List<ResponseSoundItem>?) -> Unit, onNetworkChange: (Boolean) -> Unit) {
        val retrofit = ApiClient.buildRetrofit()
        val apiService = retrofit?.create(ApiService::class.java)
        // fetchSounds returns a Call, so this goes through the plain callback path and does not
        // use the RxJava adapter that buildRetrofit registers.
        val request: Call<List<ResponseSoundItem>>?= apiService?.fetchSounds()

        request?.enqueue(object : Callback<List<ResponseSoundItem>> {
            override fun onResponse(call: Call<List<ResponseSoundItem>>, response: Response<List<ResponseSoundItem>>) {
                if (response.isSuccessful) {
                    onSuccess(response.body())
                } else {
                    onNetworkChange(true)
                }
            }

            override fun onFailure(call: Call<List<ResponseSoundItem>>, t: Throwable) {
                Log.e("TAG", "onFailure:getCategory " + t.message)
                onNetworkChange(true)
            }
        })

    }

    /**
     * Sends listener only stickers from the wrapper, or null if the body is missing.
     */
    fun loadStickers(listener: (List<StickersItem?>?) -> Unit, isFailPage: (Boolean) -> Unit) {
        val retrofit = ApiClient.buildRetrofit()
        val apiService = retrofit?.create(ApiService::class.java)
        val request: Call<ResponseStickers>?= apiService?.fetchStickers()

        request?.enqueue(object : Callback<ResponseStickers> {
            override fun onResponse(call: Call<ResponseStickers>, response: Response<ResponseStickers>) {
                if (response.isSuccessful) {
                    // Entries in the list may be null, as with loadFancyFonts.
                    listener(response.body()?.stickers)
                } else {
                    isFailPage(true)
                }
            }

            override fun onFailure(call: Call<ResponseStickers>, t: Throwable) {
                // Reports only true, matching the other loaders, so a caller cannot tell a server
                // error status from a network failure.
                Log.e("TAG", "onFailure:getFancyFonts " + t.message)
                isFailPage(true)
            }
        })

    }

}
