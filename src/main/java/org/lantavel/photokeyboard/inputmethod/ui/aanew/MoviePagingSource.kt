/*
 * Loads one category's theme items page by page, keyed by page number starting at 1, and ends
 * paging at the first empty page.
 */
package org.lantavel.photokeyboard.inputmethod.ui.aanew

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.ApiService
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem

class MoviePagingSource(private val apiInterface: ApiService?, private val categoryName: String) : PagingSource<Int, ResThemeItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ResThemeItem> {
        return try {
            val page = params.key ?: 1
            // With a null apiInterface the response is null, the list stays empty and paging stops
            // after page 1.
            val response = apiInterface?.fetchKeyboardList(categoryName, page, "", "", "")

            val list = mutableListOf<ResThemeItem>()
            // The first page also carries the new/hot items
            if (page == 1) {
                response?.newHots?.let { list.addAll(it) }
            }
            response?.allOther?.let { list.addAll(it) }

            // For example, page 3 with items gives prevKey 2 and nextKey 4; any exception thrown
            // above becomes LoadResult.Error instead.
            LoadResult.Page(
                data = list,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (list.isEmpty()) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ResThemeItem>): Int? {
        // Every refresh restarts from the first page rather than near the last viewed position.
        return 1
    }
}
