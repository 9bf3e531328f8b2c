/*
 * Pages Live4DCategory lists for Paging 3 in the same way as the 3D source: a non-empty preloaded
 * list is served for initialPage, and other pages are fetched through ApiService and
 * Wallpaper4dCallback. A PagingListener hears about loading state, the first non-empty fetch and
 * errors. Paging runs only forward, because both page results set prevKey to null.
 */
package app.wallpaper

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DCategory
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.ApiService
import paging.PagingListener
import app.util.FileNameUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class WallpaperPagingSource4d(
    private val api: ApiService?,
    private val pageSize: Int = 10,
    private val initialItems: List<Live4DCategory>? = null,
    private val initialPage: Int? = 1,
    private val listener: PagingListener?
) : PagingSource<Int, Live4DCategory>() {
    private var nextPage: Int? = null
    private var lastParams: LoadParams<Int>? = null
    private var first = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Live4DCategory> {
        return try {
            // A null key always starts at page 1, so initialPage has an effect only when it equals
            // the requested key.
            val page = params.key ?: 1

            listener?.onLoadingChanged(true)

            // This shortcut needs a non-empty list, and it returns without sending
            // onFirstPageLoaded or onLoadingChanged(false).
            if (!initialItems.isNullOrEmpty() && initialPage != null && page == initialPage) {
                return LoadResult.Page(
                    data = initialItems,
                    prevKey = null,
                    nextKey = if (initialItems.size >= pageSize) page + 1 else null
                )
            }

            val flatList = withContext(Dispatchers.IO) {
                suspendCoroutine<List<Live4DCategory>> { continuation ->
                    val call = api?.fetchLive4DCategories(
                        FileNameUtils.removeTrailingSlash("/Ringer/datafiles/wallpaper4d/wallpaper4d_category_file.php"), page
                    )
                    call?.enqueue(Wallpaper4dCallback(continuation))
                }
            }

            if (first && flatList.isNotEmpty()) {
                first = false
                listener?.onFirstPageLoaded()
            } else {
                listener?.onLoadingChanged(false)
            }

            // With the default pageSize 10, 10 categories on page 1 give nextKey 2, and 7 give
            // null, which ends paging.
            nextPage = if (flatList.size >= pageSize) page + 1 else null
            LoadResult.Page(data = flatList, prevKey = null, nextKey = nextPage)
        } catch (e: Exception) {
            lastParams = params
            // HTTP failures, null bodies and network errors all arrive here and become
            // LoadResult.Error.
            listener?.onError(e)
            LoadResult.Error(e)
        }
    }


    /**
     * A null key on refresh restarts from page 1 through the fallback in load.
     */
    override fun getRefreshKey(state: PagingState<Int, Live4DCategory>): Int? {
        return null
    }
}
