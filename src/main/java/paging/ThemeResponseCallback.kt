/*
 * Bridges a Retrofit callback to a suspended coroutine. Each outcome resumes the continuation
 * once, with either the body or an exception that the suspended caller then throws.
 */
package paging

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseThemes
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ThemeResponseCallback(private val continuation: Continuation<ResponseThemes>) : Callback<ResponseThemes> {
    override fun onResponse(call: Call<ResponseThemes>, response: Response<ResponseThemes>) {
        if (response.isSuccessful) {
            // A successful response without a body resumes with NullPointerException.
            response.body()?.apply {
                continuation.resume(this)
            } ?: continuation.resumeWithException(NullPointerException("Response body is null"))
        } else {
            // A non-2xx response becomes an HttpException carrying that response.
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<ResponseThemes>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
