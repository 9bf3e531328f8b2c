/*
 * Loads pages of Live3DWall items for Paging, keyed by page number starting at 1. load serves one
 * page straight from cachedItems when its key matches initialKey. Otherwise it wraps a Retrofit
 * enqueue callback in suspendCoroutine, turning an unsuccessful response or a null body into an
 * exception. Each outcome is reported to loadStateListener, and a network page stores its next key
 * in nextPage. No previous key is ever produced, so the list only grows forward from the starting
 * page.
 */
package app.wallpaper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiService
import app.util.FileNameUtils
import androidx.paging.PagingSource
import androidx.paging.PagingState
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live3DWall
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.suspendCoroutine

class Wallpaper3DPagingSource(

    private val apiService: ApiService?,

    private val pageSize: Int,

    private val cachedItems: List<Live3DWall>?,

    private val initialKey: Int?,

    private val loadStateListener: paging.PagingListener?

) : PagingSource<Int, Live3DWall>() {

    /**
     * Next key of the last page fetched from the network, or null after a short page. The cache
     * path does not change it.
     */
    var nextPage: Int? = null
        private set

    private var lastParams:
            LoadParams<Int>? = null

    /**
     * Cleared by the first network page that has items, so onFirstPageLoaded fires at most once
     * per instance.
     */
    private var firstLoad = true

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, Live3DWall> {

        return try {

            // Key order is the key Paging supplies, then initialKey, then 1. A refresh gets null
            // from getRefreshKey, so it lands on initialKey or 1.
            val page = params.key
                ?: initialKey
                ?: 1

            loadStateListener?.onLoadingChanged(true)

            /* ===================== */
            /* CACHE */
            /* ===================== */

            val cached = cachedItems

            // Because page is never null, the cache is used only when initialKey is non-null and
            // equals the page. An empty or null cache falls through to the network.
            if (
                cached != null &&
                cached.isNotEmpty() &&
                page == initialKey
            ) {

                // Uses the same full-page rule as the network path, applied to the size of the
                // cached list.
                val next =

                    if (
                        cached.size >= pageSize
                    )
                        page + 1
                    else null

                loadStateListener?.onLoadingChanged(false)

                return LoadResult.Page(
                    cached,
                    null,
                    next
                )
            }

            /* ===================== */
            /* NETWORK */
            /* ===================== */

            val items =

                withContext(Dispatchers.IO) {

                    suspendCoroutine<List<Live3DWall>> {

                        // Resumed by whichever Retrofit callback runs. A failure result makes the
                        // suspended call throw, and the catch below turns that into
                        // LoadResult.Error.
                        api->

                        val call =
                            apiService?.fetchLive3DWalls(FileNameUtils.removeTrailingSlash("/Ringer/datafiles/wallpaper3d/wallpaper3d_file.php"), page)

                        call?.enqueue(

                            object : Callback<List<Live3DWall>> {

                                override fun onResponse(
                                    call: Call<List<Live3DWall>>,
                                    response: Response<List<Live3DWall>>
                                ) {

                                    // A non-2xx status becomes an HttpException, and a 2xx
                                    // response with no body becomes a NullPointerException.
                                    if (response.isSuccessful) {

                                        val body =
                                            response.body()

                                        if (body != null)

                                            api.resumeWith(
                                                Result.success(
                                                    body
                                                )
                                            )

                                        else

                                            api.resumeWith(
                                                Result.failure(
                                                    NullPointerException(
                                                        "Response body is null"
                                                    )
                                                )
                                            )

                                    } else {

                                        api.resumeWith(
                                            Result.failure(
                                                HttpException(
                                                    response
                                                )
                                            )
                                        )

                                    }
                                }

                                override fun onFailure(
                                    call: Call<List<Live3DWall>>,
                                    t: Throwable
                                ) {

                                    api.resumeWith(
                                        Result.failure(t)
                                    )

                                }
                            })

                    }
                }

            /* ===================== */

            if (
                firstLoad &&
                items.isNotEmpty()
            ) {

                // On the first non-empty network page, onFirstPageLoaded is called in place of
                // onLoadingChanged(false).
                firstLoad = false

                loadStateListener
                    ?.onFirstPageLoaded()

            } else {

                loadStateListener?.onLoadingChanged(
                    false
                )

            }

            // A full page means more may follow. With pageSize 20, 20 items on page 3 give next
            // key 4, while 12 items give null and end paging.
            val next =

                if (
                    items.size >= pageSize
                )
                    page + 1
                else null

            nextPage = next

            loadStateListener
                ?.onNextKey(next)

            LoadResult.Page(
                items,
                null,
                next
            )

        } catch (

            e: Exception

        ) {

            // The error is passed to the listener and returned as LoadResult.Error, so Paging can
            // retry with the same params.
            lastParams = params

            loadStateListener
                ?.onError(e)

            LoadResult.Error(e)

        }
    }

    /**
     * Returns null for every state, so a refresh starts from initialKey, or 1.
     */
    override fun getRefreshKey(
        state: PagingState<
                Int,
                Live3DWall>
    ): Int? = null
}
