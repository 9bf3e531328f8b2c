/*
 * Supplies wallpaper categories to Jetpack Paging one page at a time, keyed by page number and
 * moving only forward. load either returns the preloaded items when the requested page equals
 * targetPage, or suspends on an ApiService call that ResponseCallback resumes with a list or an
 * exception. Each load reports progress to loadingListener: loading on first, then the first-page
 * signal, loading off, or an error. firstLoad carries over between loads and decides which success
 * signal is sent.
 */
package app.wallpaper

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.WallpaperCategory
import paging.PagingListener
import app.network.ApiService
import app.util.FileNameUtils
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class WallpaperCategoryLoader(
    private val api: ApiService?,
    private val pageSize: Int,
    private val items: List<WallpaperCategory>?,
    private val targetPage: Int?,
    private val loadingListener: PagingListener?,
) : PagingSource<Int, WallpaperCategory>() {

    /**
     * Stays true until a network page comes back non-empty, so an empty first response leaves the
     * first-page signal for a later load.
     */
    private var firstLoad = true
    /**
     * Key of the page after the last network load, or null once a short page ends the list; the
     * preloaded branch does not update it.
     */
    var nextPage: Int? = null
        private set

    private var lastParams: LoadParams<Int>? = null

    override fun getRefreshKey(state: PagingState<Int, WallpaperCategory>): Int? {
        // Refresh always restarts from key 1, the first page.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WallpaperCategory> {
        return try {
            // A missing key, as on the first load or a refresh, means page 1.
            val page = params.key ?: 1
            loadingListener?.onLoadingChanged(true)

            // Serve the preloaded items when the requested page is the one they belong to
            val currentItems = items
            if (!currentItems.isNullOrEmpty() && page == targetPage) {
                // A full page means more may follow: with pageSize 20, 20 preloaded items on page
                // 3 give nextKey 4, while 19 give null and stop paging.
                val nextKey = if (currentItems.size >= pageSize) page + 1 else null
                loadingListener?.onLoadingChanged(false)
                return LoadResult.Page(
                    data = currentItems,
                    prevKey = null,
                    nextKey = nextKey
                )
            }

            // Suspends until ResponseCallback resumes the continuation; a failure resumes with an
            // exception, which the catch below turns into LoadResult.Error.
            val response = withContext(Dispatchers.IO) {
                suspendCoroutine<List<WallpaperCategory>> { cont ->
                    api?.fetchWallpaperCategories(
                        FileNameUtils.removeTrailingSlash("/Ringer/datafiles/wallpaper/hdwallpaper_category_file.php"),
                        page
                    )?.enqueue(ResponseCallback(cont))
                }
            }

            // Only a non-empty first result counts as the first page; every other outcome just
            // switches loading off.
            if (firstLoad && response.isNotEmpty()) {
                firstLoad = false
                loadingListener?.onFirstPageLoaded()
            } else {
                loadingListener?.onLoadingChanged(false)
            }

            val nextKey = if (response.size >= pageSize) page + 1 else null
            nextPage = nextKey
            // prevKey is null on every page, so paging only appends forward.
            LoadResult.Page(response, null, nextKey)
        } catch (e: Exception) {
            lastParams = params
            loadingListener?.onError(e)
            LoadResult.Error(e)
        }
    }

    /**
     * Bridges Retrofit's callback to the suspended load: a successful response with a body resumes
     * with the list, a null body resumes with NullPointerException, and a non-success status
     * resumes with HttpException.
     */
    private class ResponseCallback(
        private val continuation: Continuation<List<WallpaperCategory>>
    ) : Callback<List<WallpaperCategory>> {
        override fun onFailure(call: Call<List<WallpaperCategory>>, t: Throwable) {
            continuation.resumeWithException(t)
        }

        override fun onResponse(call: Call<List<WallpaperCategory>>, response: Response<List<WallpaperCategory>>) {
            if (response.isSuccessful) {
                response.body()?.let { continuation.resume(it) }
                    ?: continuation.resumeWithException(NullPointerException("Response body is null"))
            } else {
                continuation.resumeWithException(HttpException(response))
            }
        }
    }
}
