/*
 * Loads theme pages for one category, one page number per key, and reports progress and errors to
 * an optional listener. Each load turns the callback-based request into a suspending call. It then
 * merges the response lists, drops nulls and sets the next key. A failed load stores its
 * parameters so retry can repeat it.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.ApiClient
import app.network.ApiService
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseThemes

class ThemePagingSource(
    private val categoryName: String,
    private val listener: PagingListener?
) : PagingSource<Int, ResThemeItem>() {

    private var nextKey: Int? = null
    private var lastParams: LoadParams<Int>? = null
    private var retryAction: (() -> Unit)? = null
    private var isFirstPage = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ResThemeItem> {
        return try {
            // A null key means the initial load, which starts at page 1.
            val currentPage: Int = params.key ?: 1
            listener?.onLoadingChanged(true)

            val themeResponse = withContext(Dispatchers.IO) {
                suspendCoroutine<ResponseThemes> { continuation ->
                    ApiClient.buildRetrofit()?.create(ApiService::class.java)
                        ?.fetchThemes(categoryName, currentPage, "", "", "")
                        ?.enqueue(ThemeResponseCallback(continuation))
                }
            }

            val combinedItems = mutableListOf<ResThemeItem?>()

            // Only page 1 includes the new-hot list, placed before the other themes.
            if (currentPage == 1) {
                themeResponse.newHots?.let { combinedItems.addAll(it) }
            }
            themeResponse.allOther?.let { combinedItems.addAll(it) }

            val nonNullItems = combinedItems.filterNotNull()

            // Tests the list before nulls are removed, so a first page holding only nulls still
            // counts. That first page signals onFirstPageLoaded instead of
            // onLoadingChanged(false).
            if (isFirstPage && combinedItems.isNotEmpty()) {
                isFirstPage = false
                listener?.onFirstPageLoaded()
            } else {
                listener?.onLoadingChanged(false)
            }

            // A page with no items ends paging. For example, page 3 with items gives nextKey 4.
            nextKey = if (nonNullItems.isEmpty()) null else currentPage + 1
            listener?.onNextKey(nextKey)

            LoadResult.Page(
                data = nonNullItems,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            lastParams = params
            listener?.onError(e)  // Notify listener about the error
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ResThemeItem>): Int? {
        return null
    }

    /**
     * Relaunches the last failed load on the main dispatcher if one was stored. Otherwise it calls
     * the function given to setRetryFunction, if any.
     */
    fun retry() {
        if (lastParams != null) {
            CoroutineScope(Dispatchers.Main).launch {
                load(lastParams!!)
            }
        } else {
            retryAction?.invoke()
        }
    }

    fun setRetryFunction(retryFunction: () -> Unit) {
        this.retryAction = retryFunction
    }
}
