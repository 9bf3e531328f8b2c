/*
 * Runs ThemePagingSource for the Neon tag against the test host and checks the paging keys. load
 * starts the call on the IO dispatcher and waits on the host until the Deferred completes, then
 * reads the result. The PagingListener given to the source records the exception of a failed
 * request in error, so the second test can check its type.
 */
package paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.network.ApiClient
import contenthost.TestHost
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem
import org.robolectric.RobolectricTestRunner

@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ThemePagingSourceTest {
    /**
     * Set only by the listener passed to the source below.
     */
    private var error: Exception? = null
    private val source = ThemePagingSource("Neon", object : PagingListener {
        override fun onError(exception: Exception) {
            error = exception
        }
    })

    @Before
    fun setUp() {
        TestHost.start()
    }

    /** Runs load off the main thread, which Retrofit answers on. */
    private fun load(params: LoadParams<Int>): LoadResult<Int, ResThemeItem> {
        // GlobalScope gives a coroutine not tied to the test; the IO thread runs the request while
        // the test thread waits on TestHost.
        val result = GlobalScope.async(Dispatchers.IO) { source.load(params) }
        TestHost.await { result.isCompleted }
        // The Deferred has completed by now, so runBlocking returns its result at once.
        return runBlocking { result.await() }
    }

    /**
     * A null key gives a Refresh and any other key an Append, both with load size 2 and no
     * placeholders. The cast fails the test if the result is not a Page.
     */
    private fun page(key: Int?) = load(
        if (key == null) LoadParams.Refresh(null, 2, false) else LoadParams.Append(key, 2, false)
    ) as LoadResult.Page

    @Test
    fun pagesThemesOfTheTagUntilAnEmptyPage() {
        val first = page(null)
        // The first page holds four themes although the load size is 2, so the server decides how
        // many come back.
        assertEquals(listOf("neon_pink", "neon_blue", "neon_grid", "neon_wave"), first.data.map { it.name })
        // After the first page the next key is 2, the page requested next.
        assertEquals(2, first.nextKey)
        val second = page(2)
        assertEquals(listOf("neon_dusk"), second.data.map { it.name })
        val third = page(3)
        assertTrue(third.data.isEmpty())
        // An empty page ends paging: its nextKey is null.
        assertNull(third.nextKey)
    }

    @Test
    fun aFailedRequestIsAnErrorResult() {
        ApiClient.primaryUrl += "missing/"
        // The failed request comes back as LoadResult.Error, not as an exception thrown from load.
        assertTrue(load(LoadParams.Refresh(null, 2, false)) is LoadResult.Error)
        // The listener gets the same failure as a retrofit2.HttpException.
        assertTrue(error is retrofit2.HttpException)
    }
}
