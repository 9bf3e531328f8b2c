/*
 * Turns an asynchronous Retrofit call for a list of Live3DWall into a result for a suspended
 * coroutine: each callback resumes the stored continuation once, with the list on success and an
 * exception otherwise.
 */
package app.wallpaper

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live3DWall
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class Wallpaper3dCallback(private val continuation: Continuation<List<Live3DWall>>):
    Callback<List<Live3DWall>> {

    /**
     * Network or conversion failures resume the coroutine with the same throwable, so the awaiting
     * load() sees it thrown at its suspension point.
     */
    override fun onFailure(call: Call<List<Live3DWall>>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<List<Live3DWall>>, response: Response<List<Live3DWall>>) {
        if (response.isSuccessful) {
            val body = response.body()
            // A successful status can still carry a null body, as with a 204 response; that case
            // becomes an exception, so the caller only ever receives a non-null list.
            if (body != null) {
                continuation.resume(body)
            } else {
                continuation.resumeWithException(NullPointerException("Response body is null"))
            }
        } else {
            // Non-2xx responses become HttpException, which keeps the Response so whoever catches
            // it can read the status code.
            continuation.resumeWithException(HttpException(response))
        }
    }
}
