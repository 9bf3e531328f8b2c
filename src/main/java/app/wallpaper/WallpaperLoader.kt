/*
 * Supplies the wallpapers of one category to Jetpack Paging, moving forward by page number. The
 * flow matches the category loader, with one difference at the start: a load with no key begins at
 * targetPage, so the list can open at the page whose items were preloaded. Both the preloaded
 * branch and the network branch update nextPage and pass the next key to
 * loadingListener.onNextKey. firstLoad makes the first non-empty result send onFirstPageLoaded
 * instead of onLoadingChanged(false).
 */
package app.wallpaper

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Wallpaper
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

class WallpaperLoader(
    private val api: ApiService?,
    private val categoryName: String,
    private val pageSize: Int,
    private val items: List<Wallpaper>?,
    private val targetPage: Int?,
    private val loadingListener: PagingListener?,
) : PagingSource<Int, Wallpaper>() {

    /**
     * Cleared by whichever branch first returns a non-empty page, preloaded or fetched.
     */
    private var firstLoad = true
    var nextPage: Int? = null
        private set

    private var lastParams: LoadParams<Int>? = null

    override fun getRefreshKey(state: PagingState<Int, Wallpaper>): Int? {
        // Refresh restarts with no key, so load falls back to targetPage or 1.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Wallpaper> {
        return try {
            // The key comes first, then targetPage, then 1: a first load with targetPage 5 and no
            // key serves page 5.
            val page = params.key ?: targetPage ?: 1
            loadingListener?.onLoadingChanged(true)

            // Serve the preloaded items when the requested page is the one they belong to
            val currentItems = items
            if (!currentItems.isNullOrEmpty() && page == targetPage) {
                // With pageSize 30, 30 preloaded items give page + 1, and fewer give null, ending
                // the list.
                val nextKey = if (currentItems.size >= pageSize) page + 1 else null
                // Here the preloaded page also counts as the first page, so a later network load
                // of the next page only switches loading off.
                if (firstLoad) {
                    firstLoad = false
                    loadingListener?.onFirstPageLoaded()
                } else {
                    loadingListener?.onLoadingChanged(false)
                }
                nextPage = nextKey
                loadingListener?.onNextKey(nextKey)
                return LoadResult.Page(
                    data = currentItems,
                    prevKey = null,
                    nextKey = nextKey
                )
            }

            // Suspends until ResponseCallback resumes; an HTTP, network or null-body failure comes
            // back as an exception for the catch.
            val response = withContext(Dispatchers.IO) {
                suspendCoroutine<List<Wallpaper>> { cont ->
                    api?.fetchWallpapers(
                        FileNameUtils.removeTrailingSlash("/Ringer/datafiles/wallpaper/hdwallpaper_file.php"),
                        categoryName,
                        page
                    )?.enqueue(ResponseCallback(cont))
                }
            }

            // An empty first response switches loading off and keeps firstLoad true.
            if (firstLoad && response.isNotEmpty()) {
                firstLoad = false
                loadingListener?.onFirstPageLoaded()
            } else {
                loadingListener?.onLoadingChanged(false)
            }

            // Same rule as the preloaded branch: a full page of pageSize items means another page
            // may follow.
            val nextKey = if (response.size >= pageSize) page + 1 else null
            nextPage = nextKey
            loadingListener?.onNextKey(nextKey)
            LoadResult.Page(response, null, nextKey)
        } catch (e: Exception) {
            // Any exception, including ones raised through the callback, is reported to onError
            // and returned as LoadResult.Error instead of being thrown.
            lastParams = params
            loadingListener?.onError(e)
            LoadResult.Error(e)
        }
    }

    /**
     * Resumes the suspended load with the body on success, with NullPointerException when the body
     * is null, and with HttpException for a non-success status.
     */
    private class ResponseCallback(
        private val continuation: Continuation<List<Wallpaper>>
    ) : Callback<List<Wallpaper>> {
        override fun onFailure(call: Call<List<Wallpaper>>, t: Throwable) {
            continuation.resumeWithException(t)
        }

        override fun onResponse(call: Call<List<Wallpaper>>, response: Response<List<Wallpaper>>) {
            if (response.isSuccessful) {
                response.body()?.let { continuation.resume(it) }
                    ?: continuation.resumeWithException(NullPointerException("Response body is null"))
            } else {
                continuation.resumeWithException(HttpException(response))
            }
        }
    }
}
