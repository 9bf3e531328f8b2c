/*
 * Feeds Paging 3 with pages of Live3DWall. When the key matches initialPage, a preloaded page is
 * served without any network call; other pages are fetched by number through ApiService, bridged
 * to a coroutine by Wallpaper3dCallback. Each load reports to the optional PagingListener: loading
 * started, then first-page-loaded or loading finished, plus the next key or an error. The first
 * flag makes onFirstPageLoaded fire once per source, and a failure stores its params so retry()
 * can run the load again.
 */
package app.wallpaper

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live3DWall
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.ApiService
import paging.PagingListener
import app.util.FileNameUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class WallpaperPagingSource3d(
    private val api: ApiService?,
    private val pageSize: Int,
    private val listener: PagingListener?,
    private val initialPage: Int?,
    private val initialItems: List<Live3DWall>?
) : PagingSource<Int, Live3DWall>() {
    private var nextPage: Int? = null
    private var lastParams: LoadParams<Int>? = null
    /**
     * Used by retry() only when no failed load has recorded its params.
     */
    private var retryFunction: (() -> Unit)? = null
    private var first: Boolean = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Live3DWall> {
        return try {
            // With no key (the initial load), the page falls back to initialPage, then to 1; for
            // example, a null key with initialPage 3 loads page 3.
            val page = params.key ?: (initialPage ?: 1)

            listener?.onLoadingChanged(true)

            // The cached list is served whenever this key is requested, not only on the first
            // load; an empty initialItems gives an empty page and just reports loading finished.
            if (initialItems != null && page == initialPage) {
                if (first && initialItems.isNotEmpty()) {
                    first = false
                    listener?.onFirstPageLoaded()
                } else {
                    listener?.onLoadingChanged(false)
                }
                // prevKey is null, so nothing loads before the cached page; with pageSize 20, 20
                // cached items give nextKey initialPage + 1, and 19 give null.
                return LoadResult.Page(
                    data = initialItems,
                    prevKey = null,
                    nextKey = if (initialItems.size >= pageSize) page + 1 else null
                )
            }

            // Suspends until the callback resumes; an HTTP error, a null body or a network failure
            // is thrown here and handled by the catch block.
            val flatList = withContext(Dispatchers.IO) {
                suspendCoroutine<List<Live3DWall>> { continuation ->
                    val call = api?.fetchLive3DWalls(
                        FileNameUtils.removeTrailingSlash("/Ringer/datafiles/wallpaper3d/wallpaper3d_file.php"),
                        page
                    )
                    call?.enqueue(Wallpaper3dCallback(continuation))
                }
            }

            // Notify listener of first page load or loading state update
            if (first && flatList.isNotEmpty()) {
                first = false
                listener?.onFirstPageLoaded()
            } else {
                listener?.onLoadingChanged(false)
            }

            // Calculate next key
            nextPage = if (flatList.size >= pageSize) page + 1 else null
            listener?.onNextKey(nextPage)

            // Return the result
            LoadResult.Page(
                data = flatList,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = nextPage
            )
        } catch (e: Exception) {
            // Kept so retry() can reissue the same request.
            lastParams = params
            listener?.onError(e)  // Notify error to the listener
            LoadResult.Error(e)
        }
    }


    /**
     * A null refresh key makes a refresh load with a null key, which resolves through the fallback
     * above to initialPage or 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Live3DWall>): Int? {
        return null
    }
    /**
     * Reruns load on the main dispatcher with the failed params; the returned LoadResult is not
     * passed to Paging, so the outcome shows only through the listener callbacks.
     */
    fun retry() {
        if (lastParams != null) {
            // Retry using the last known parameters
            CoroutineScope(Dispatchers.Main).launch {
                load(lastParams!!)
            }
        } else {
            // If lastParams is null, call the original retryFunction
            retryFunction?.invoke()
        }
    }

    // Set the retry function
    fun setRetryFunction(retryFunction: () -> Unit) {
        this.retryFunction = retryFunction
    }

}
