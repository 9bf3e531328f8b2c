/*
 * Bridges the Retrofit callback for a list of Live4DCategory to a waiting coroutine, resuming it
 * with the parsed list on success or with an exception for transport failures, error statuses and
 * empty bodies.
 */
package app.wallpaper

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DCategory
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class Wallpaper4dCallback(private val continuation: Continuation<List<Live4DCategory>>):
    Callback<List<Live4DCategory>> {

    /**
     * Whatever Retrofit reports here, such as an IO or parsing failure, is rethrown from the
     * suspended caller unchanged.
     */
    override fun onFailure(call: Call<List<Live4DCategory>>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<List<Live4DCategory>>, response: Response<List<Live4DCategory>>) {
        if (response.isSuccessful) {
            val body = response.body()
            // A 2xx response may still have a null body; raising an exception keeps the resumed
            // value non-null.
            if (body != null) {
                continuation.resume(body)
            } else {
                continuation.resumeWithException(NullPointerException("Response body is null"))
            }
        } else {
            // An error status is wrapped so its code and response stay reachable from the caught
            // exception.
            continuation.resumeWithException(HttpException(response))
        }
    }

}
