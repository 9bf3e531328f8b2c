/*
 * Builds Handlers for a Looper and, when the object is first loaded, tries to wrap an asynchronous
 * main-looper handler in HandlerMainDispatcher. If any step of that throws, dispatcher is left
 * null. Asynchronous handlers come from Handler.createAsync on API 28 and above. Below that they
 * come from a three-argument constructor, falling back to a plain Handler when that constructor is
 * absent.
 */
package app.ui.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException

object MainHandlerFactory {

    @JvmField
    val dispatcher: MainDispatcher? = runCatching {
        HandlerMainDispatcher(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            return if (Build.VERSION.SDK_INT >= 28) {
                // The static createAsync is looked up and called reflectively with a null
                // receiver.
                val method = Handler::class.java.getDeclaredMethod("createAsync", *arrayOf<Class<*>>(Looper::class.java))
                method.invoke(null, looper) as Handler
            } else {
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        java.lang.Boolean.TYPE
                    ).newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        }
        // With async false, an ordinary Handler bound to the given looper is returned.
        return Handler(looper)
    }
}
