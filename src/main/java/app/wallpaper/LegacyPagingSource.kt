/*
 * Loads one category's live wallpapers page by page for Android Paging, using 1-based page numbers
 * as keys. When a preloaded list is given, it answers the page equal to maxPage; every other page
 * is fetched from the server through a Retrofit callback that is suspended on. Each load reports
 * to the PagingListener in order: loading started, then either first-page-loaded or loading
 * finished, then the computed next key, or the error instead. A failed load keeps its params so
 * retry can run it again, and otherwise retry falls back to the function given through
 * setRetryFunction.
 */
package app.wallpaper

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.LiveWallpaper as VideoWallpaper
import paging.PagingListener
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.network.ApiService
import app.util.FileNameUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class LegacyPagingSource(
    private val api: ApiService?,
    private val categoryName: String,
    private val pageSize: Int,
    private val listener: PagingListener?,
    private val maxPage: Int?,
    private val items: List<VideoWallpaper>?
) : PagingSource<Int, VideoWallpaper>() {

    /**
     * Set only when a load fails, so retry can run that same request again.
     */
    private var loadParams: LoadParams<Int>? = null
    /**
     * Fallback for retry, used only while no load has failed yet.
     */
    private var retryFunction: (() -> Unit)? = null
    private var nextKey: Int? = null
    private var firstLoad = true // Track if it's first load

    /**
     * Restarts the page just after the anchor page's previous key, or just before its next key.
     * For example, an anchor page with prevKey 2 gives 3.
     */
    override fun getRefreshKey(state: PagingState<Int, VideoWallpaper>): Int? =
        state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoWallpaper> {
        try {
            var combinedList: List<VideoWallpaper>
            // With no key, loading begins at maxPage rather than 1. With maxPage 4, the initial
            // load asks for page 4, so the preloaded items are used when present.
            var currentPage = params.key ?: maxPage ?: 1

            listener?.onLoadingChanged(true)

            // Any non-null items, even an empty list, answer the page equal to maxPage without a
            // network call. The nextKey returned here is the page after maxPage, or null when
            // maxPage is 0 (the collection had no next page).
            if (items != null && currentPage == maxPage) {
                combinedList = items
                currentPage++
                listener?.onLoadingChanged(false)
                return LoadResult.Page(
                    data = combinedList,
                    prevKey = null,
                    nextKey = if (currentPage > 1) currentPage else null
                )
            } else {
                combinedList = withContext(Dispatchers.IO) {
                    // Suspends until the Retrofit callback resumes it: a successful body becomes
                    // the list, and every failure is thrown into the catch below.
                    suspendCoroutine { continuation ->
                        api?.fetchLiveWallpapers(
                            url = FileNameUtils.removeTrailingSlash("/Ringer/datafiles/videolivewallpapers/videolivewallpaper_file.php"),
                            categoryName = categoryName,
                            page = currentPage
                        )?.enqueue(object : Callback<List<VideoWallpaper>> {
                            override fun onResponse(
                                call: Call<List<VideoWallpaper>>,
                                response: Response<List<VideoWallpaper>>
                            ) {
                                // A non-2xx status becomes an HttpException, and a 2xx reply with
                                // no body becomes a NullPointerException.
                                if (response.isSuccessful) {
                                    response.body()?.let {
                                        continuation.resume(it)
                                    } ?: continuation.resumeWithException(
                                        NullPointerException("Response body is null")
                                    )
                                } else {
                                    continuation.resumeWithException(HttpException(response))
                                }
                            }

                            override fun onFailure(
                                call: Call<List<VideoWallpaper>>,
                                t: Throwable
                            ) {
                                continuation.resumeWithException(t)
                            }
                        })
                    }
                }
            }

            // The first non-empty page calls onFirstPageLoaded in place of
            // onLoadingChanged(false).
            if (firstLoad && combinedList.isNotEmpty()) {
                firstLoad = false
                listener?.onFirstPageLoaded()
            } else {
                listener?.onLoadingChanged(false)
            }

            // A short page means the server has nothing further. With pageSize 20, 12 items on
            // page 3 give null, while a full 20 give 4.
            nextKey = if (combinedList.size < pageSize) null else currentPage + 1
            listener?.onNextKey(nextKey)

            // The previous key is one below the current page, and page 1 has none.
            return LoadResult.Page(
                data = combinedList,
                prevKey = if (currentPage > 1) currentPage - 1 else null,
                nextKey = nextKey
            )
        } catch (exception: Exception) {
            // Reached by network, HTTP and empty-body failures alike, and the error goes both to
            // the listener and to Paging.
            loadParams = params
            listener?.onError(exception)
            return LoadResult.Error(exception)
        }
    }

    /**
     * Prefers rerunning the last failed load on a new Main-dispatcher scope.
     */
    fun retry() {
        loadParams?.let {
            CoroutineScope(Dispatchers.Main).launch {
                load(it)
            }
        } ?: retryFunction?.invoke()
    }

    fun setRetryFunction(retryFunction: () -> Unit) {
        this.retryFunction = retryFunction
    }
}
