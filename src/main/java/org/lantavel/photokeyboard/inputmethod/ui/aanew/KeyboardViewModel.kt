/*
 * Exposes a category's theme items as a paged Flow: getPagingData builds a Pager with a page size
 * of 20, whose pages come from MoviePagingSource.
 */
package org.lantavel.photokeyboard.inputmethod.ui.aanew

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow
import app.network.ApiService
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem

class KeyboardViewModel : ViewModel() {

    private fun createPager(apiInterface: ApiService?, categoryItem: String): Flow<PagingData<ResThemeItem>> {
        // Each call builds a separate Pager and flow; the factory lambda gives Paging a fresh
        // MoviePagingSource on every refresh, as a source cannot be reused after invalidation.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { createPagingSource(apiInterface, categoryItem) }
        ).flow
    }

    private fun createPagingSource(apiInterface: ApiService?, categoryItem: String): PagingSource<Int, ResThemeItem> {
        return MoviePagingSource(apiInterface, categoryItem)
    }


    fun getPagingData(apiInterface: ApiService?, categoryItem: String): Flow<PagingData<ResThemeItem>> {
        return createPager(apiInterface, categoryItem)
    }
}
