/*
 * Supplies a coroutine dispatcher that runs blocks on the main thread by posting them to a Handler
 * bound to the main looper.
 */
package app.ui.main

import android.os.Looper
import app.dispatch.MainDispatcherFactory

/**
 * Gives MainDispatcherLoader the Android main dispatcher; registered in
 * META-INF/services/app.dispatch.MainDispatcherFactory.
 */
class HandlerDispatcherFactory : MainDispatcherFactory {
    override fun createDispatcher(allFactories: List<Any?>): MainDispatcher {
        // A null main looper fails here with a clear message instead of later inside the Handler.
        val mainLooper = Looper.getMainLooper() ?: throw IllegalStateException("The main looper is not available")
        return HandlerMainDispatcher(MainHandlerFactory.createHandler(mainLooper, true))
    }

    override fun getName(): String = "Android main thread"

    override fun getLoadPriority(): Int = Int.MAX_VALUE / 2
}
