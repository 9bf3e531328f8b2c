/*
 * Fetches pages of Live4DWall for one category from the ApiService, paging forward only, and can
 * serve a preloaded list as the page at initialKey. load bridges Retrofit's enqueue callback into
 * a suspending call on Dispatchers.IO. It reports loading state, the first non-empty result, next
 * keys and errors to the PagingListener. Refresh always restarts at page 1, and getNextKey exposes
 * the most recently computed key.
 */
package app.wallpaper

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DWall
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.ApiService
import paging.PagingListener
import app.util.removeTrailingSlash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.suspendCoroutine

class WallpaperPagingSource(
    private val api: ApiService?,
    private val categoryName: String,
    private val pageSize: Int = 10,
    private val items: List<Live4DWall>? = null,
    private val initialKey: Int?,
    private val callback: PagingListener?
) : PagingSource<Int, Live4DWall>() {
    /**
     * Set only after a network load, never by the preloaded page.
     */
    private var nextKey: Int? = null
    private var lastParams: LoadParams<Int>? = null
    /**
     * Stays true until a non-empty network page arrives.
     */
    private var firstLoad = true

    /**
     * Refresh ignores the anchor position and always restarts at the first-load default of 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Live4DWall>): Int? = 1

    /**
     * Null before any network load and after a short page.
     */
    fun getNextKey(): Int? = nextKey

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Live4DWall> {
        return try {
            // With no request key, page 1 is loaded whatever initialKey is.
            val page = params.key ?: 1
            callback?.onLoadingChanged(true)
            // Serve the preloaded items for the initial page instead of fetching it
            if (!items.isNullOrEmpty() && initialKey != null) {
                if (page == initialKey) {
                    val preloadedNextKey = if (items.size >= pageSize) page + 1 else null
                    // Returns without a completion call to the listener and without touching
                    // nextKey.
                    return LoadResult.Page(
                        data = items,
                        prevKey = null,
                        nextKey = preloadedNextKey
                    )
                }
            }
            val response = withContext(Dispatchers.IO) {
                // Each outcome resumes the continuation once, so failures come out as exceptions
                // caught below.
                suspendCoroutine<List<Live4DWall>> { continuation ->
                    val call = api?.fetchLive4DWalls(
                        url = "/Ringer/datafiles/wallpaper4d/wallpaper4d_file.php".removeTrailingSlash(),
                        categoryName = categoryName,
                        page = page
                    )
                    call?.enqueue(object : retrofit2.Callback<List<Live4DWall>> {
                        override fun onResponse(call: retrofit2.Call<List<Live4DWall>>, response: Response<List<Live4DWall>>) {
                            if (response.isSuccessful) {
                                val body = response.body()
                                // A successful status with a null body is turned into a failure.
                                if (body != null) {
                                    continuation.resumeWith(Result.success(body))
                                } else {
                                    continuation.resumeWith(Result.failure(NullPointerException("Response body is null")))
                                }
                            } else {
                                continuation.resumeWith(Result.failure(HttpException(response)))
                            }
                        }
                        override fun onFailure(call: retrofit2.Call<List<Live4DWall>>, t: Throwable) {
                            continuation.resumeWith(Result.failure(t))
                        }
                    })
                }
            }
            // Only the first non-empty page triggers onFirstPageLoaded; later or empty pages
            // signal that loading stopped.
            if (firstLoad && response.isNotEmpty()) {
                firstLoad = false
                callback?.onFirstPageLoaded()
            } else {
                callback?.onLoadingChanged(false)
            }
            // With the default pageSize 10, a full page of 10 gives page + 1, and 9 ends paging.
            nextKey = if (response.size >= pageSize) page + 1 else null
            callback?.onNextKey(nextKey)
            // prevKey is null, so no earlier pages are ever requested.
            LoadResult.Page(
                data = response,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Transport, HTTP and null-body failures all reach the listener and come back as an
            // error result.
            lastParams = params
            callback?.onError(e)
            LoadResult.Error(e)
        }
    }
}
