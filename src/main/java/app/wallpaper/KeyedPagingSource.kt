/*
 * Loads pages of Live4DWall for one category from the ApiService, keyed by integer page numbers,
 * or serves a preloaded list in place of a fetched page. load picks its page from the request key,
 * then initialKey, then 1. Preloaded items can stand in for the whole data set or for the page at
 * initialKey. Any other page is fetched by turning Retrofit's enqueue callback into a suspending
 * call on Dispatchers.IO. The PagingListener hears loading state, the first data, next keys and
 * errors, and firstLoad makes sure onFirstPageLoaded fires only once for each instance.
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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.suspendCoroutine

class KeyedPagingSource(
    private val api: ApiService?,
    private val categoryName: String,
    private val pageSize: Int,
    private val initialKey: Int?,
    private val items: List<Live4DWall>?,
    private val callback: PagingListener?
) : PagingSource<Int, Live4DWall>() {
    /**
     * Next page key from the most recent network load, which is also passed to the listener.
     */
    private var nextKey: Int? = null
    private var lastParams: LoadParams<Int>? = null
    private var firstLoad = true

    override fun getRefreshKey(state: PagingState<Int, Live4DWall>): Int? {
        // A closest page with prevKey 2 gives 3, and failing that, nextKey 4 gives 3; with no
        // anchor the result is null.
        return state.anchorPosition?.let { anchor ->
            val closest = state.closestPageToPosition(anchor)
            closest?.prevKey?.plus(1) ?: closest?.nextKey?.minus(1)
        }
    }

    /**
     * A non-empty first result sends onFirstPageLoaded instead of onLoadingChanged(false); empty
     * results leave firstLoad true, so that signal waits for real data.
     */
    private fun notifyLoaded(data: List<Live4DWall>) {
        if (firstLoad && data.isNotEmpty()) {
            firstLoad = false
            callback?.onFirstPageLoaded()
        } else {
            callback?.onLoadingChanged(false)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Live4DWall> {
        return try {
            // Request key 5 gives 5; no key with initialKey 3 gives 3; neither gives 1.
            val page = params.key ?: initialKey ?: 1
            callback?.onLoadingChanged(true)
            // Preloaded items: returned as the only page without a key, or as the page at initialKey
            if (items != null) {
                // A null or -1 initialKey makes the preloaded list the entire data set, a single
                // page with no neighbours; other pages that don't match initialKey fall through to
                // the network.
                if (initialKey == null || initialKey == -1) {
                    notifyLoaded(items)
                    return LoadResult.Page(data = items, prevKey = null, nextKey = null)
                } else if (page == initialKey) {
                    // With pageSize 10, ten preloaded items at page 4 give nextKey 5, while seven
                    // give null.
                    val preloadedNextKey = if (items.size >= pageSize) page + 1 else null
                    notifyLoaded(items)
                    return LoadResult.Page(data = items, prevKey = null, nextKey = preloadedNextKey)
                }
            }
            val data = withContext(Dispatchers.IO) {
                // Each callback outcome resumes the continuation once, so network and HTTP errors
                // come out as exceptions here.
                suspendCoroutine<List<Live4DWall>> { continuation ->
                    val call = api?.fetchLive4DWalls("/Ringer/datafiles/wallpaper4d/wallpaper4d_file.php".removeTrailingSlash(), categoryName, page)
                    call?.enqueue(object : Callback<List<Live4DWall>> {
                        override fun onFailure(call: Call<List<Live4DWall>>, t: Throwable) {
                            continuation.resumeWith(Result.failure(t))
                        }
                        override fun onResponse(call: Call<List<Live4DWall>>, response: Response<List<Live4DWall>>) {
                            if (response.isSuccessful) {
                                // A successful status with an empty body is still treated as a
                                // failure.
                                response.body()?.let { continuation.resumeWith(Result.success(it)) } ?: continuation.resumeWith(Result.failure(NullPointerException("Response body is null")))
                            } else {
                                continuation.resumeWith(Result.failure(HttpException(response)))
                            }
                        }
                    })
                }
            }
            notifyLoaded(data)
            // A full page means more may follow: 10 results with pageSize 10 give page + 1, and 9
            // give null.
            nextKey = if (data.size >= pageSize) page + 1 else null
            callback?.onNextKey(nextKey)
            // Unlike forward-only paging, pages above 1 allow prepending. Page 3 gives prevKey 2,
            // while page 1 gives null.
            return LoadResult.Page(data = data, prevKey = if (page > 1) page - 1 else null, nextKey = nextKey)
        } catch (e: Exception) {
            // Every failure, whether transport, HTTP status or null body, is reported to the
            // listener and returned as an error result.
            lastParams = params
            callback?.onError(e)
            return LoadResult.Error(e)
        }
    }
}
