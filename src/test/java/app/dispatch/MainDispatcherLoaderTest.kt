/*
 * Checks that the loaded main dispatcher is the Handler-backed one, that dispatch posts work to
 * the main looper, and that its immediate form runs in place.
 */
package app.dispatch

import android.os.Looper
import app.ui.main.HandlerMainDispatcher
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainDispatcherLoaderTest {

    @Test
    fun loadsTheRegisteredFactorysDispatcherThatPostsToTheMainLooper() {
        val dispatcher = MainDispatcherLoader.mainDispatcher
        assertTrue(dispatcher is HandlerMainDispatcher)
        assertFalse(MainDispatcherHelper.isMissing(dispatcher))

        var ranOn: Thread? = null
        dispatcher.dispatch(EmptyCoroutineContext, Runnable { ranOn = Thread.currentThread() })
        // Nothing has run yet: dispatch only posts, and the paused looper runs the task on idle().
        assertNull(ranOn)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper().thread, ranOn)
        // The test thread is the main looper's thread, so the immediate dispatcher needs no
        // dispatch.
        assertFalse(dispatcher.immediate.isDispatchNeeded(EmptyCoroutineContext))
    }
}
