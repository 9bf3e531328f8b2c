/*
 * Loads one category's live wallpapers for Android Paging, keyed by 1-based page number, starting
 * from page 1. A non-empty preloaded list answers the page equal to maxPage; every other page
 * comes from the server through a suspended Retrofit callback. The listener hears loading started,
 * then first-page-loaded or loading finished, then the next key, or the error. Pages never report
 * a previous key, so the list only grows forward. After a failure, retry reruns the remembered
 * params, and before any failure it uses the function from setRetryFunction.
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

class VideoWallpaperPagingSource(
    private val api: ApiService?,
    private val categoryName: String,
    private val pageSize: Int,
    private val items: List<VideoWallpaper>?,
    private val maxPage: Int?,
    private val listener: PagingListener?
) : PagingSource<Int, VideoWallpaper>() {

    private var loadParams: LoadParams<Int>? = null
    private var retryFunction: (() -> Unit)? = null
    /**
     * Holds the last key computed from a network page and is readable outside, but only load
     * changes it.
     */
    var nextKey: Int? = null
        private set

    private var firstLoad = true

    /**
     * Returning null makes a refresh load with no key, which starts again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, VideoWallpaper>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoWallpaper> {
        return try {
            val page = params.key ?: 1
            listener?.onLoadingChanged(true)

            // >> LOGIC >> Check if this page is the maximum page
            if (!items.isNullOrEmpty() && page == maxPage) {
                // The preloaded list continues to the next page only if it fills a page. With
                // pageSize 20 on page 3, 25 items give 4 and 10 give null.
                val nextKeyForMaxPage = if (items.size >= pageSize) page + 1 else null
                return LoadResult.Page(
                    data = items,
                    prevKey = null,
                    nextKey = nextKeyForMaxPage
                )
            }

            // >> NETWORK CALL >> Fetch Remote Wallpapers
            val videoWallpapers = withContext(Dispatchers.IO) {
                // Resumes with the body on success, and throws into the catch on a non-2xx status,
                // a missing body or a transport failure.
                val response = suspendCoroutine<List<VideoWallpaper>> { continuation ->
                    api?.fetchLiveWallpapers(
                        url = FileNameUtils.removeTrailingSlash("/Ringer/datafiles/videolivewallpapers/videolivewallpaper_file.php"),
                        categoryName = categoryName,
                        page = page
                    )?.enqueue(object : Callback<List<VideoWallpaper>> {
                        override fun onResponse(
                            call: Call<List<VideoWallpaper>>,
                            response: Response<List<VideoWallpaper>>
                        ) {
                            if (response.isSuccessful) {
                                response.body()?.let {
                                    continuation.resume(it)
                                } ?: continuation.resumeWithException(NullPointerException("Response body is null"))
                            } else {
                                continuation.resumeWithException(HttpException(response))
                            }
                        }

                        override fun onFailure(call: Call<List<VideoWallpaper>>, t: Throwable) {
                            continuation.resumeWithException(t)
                        }
                    })
                }
                response
            }

            // >> LISTENER >> Handle Loading State and First Page Load
            if (firstLoad && videoWallpapers.isNotEmpty()) {
                // Only the first non-empty page calls onFirstPageLoaded, and every other page
                // calls onLoadingChanged(false).
                firstLoad = false
                listener?.onFirstPageLoaded()
            } else {
                listener?.onLoadingChanged(false)
            }

            // A page shorter than pageSize ends paging. With pageSize 20, 20 items on page 2 give
            // key 3.
            nextKey = if (videoWallpapers.size < pageSize) null else page + 1
            listener?.onNextKey(nextKey)

            // prevKey stays null even past page 1.
            LoadResult.Page(
                data = videoWallpapers,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (exception: Exception) {
            // >> ERROR HANDLING >> Capture Load Parameters and Notify Listener
            loadParams = params
            // The params are already saved at this point, so a listener that calls retry from here
            // reruns this same page.
            listener?.onError(exception)
            LoadResult.Error(exception)
        }
    }

    /**
     * Runs the failed load again on the Main dispatcher, or calls the stored retry function when
     * nothing has failed.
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
