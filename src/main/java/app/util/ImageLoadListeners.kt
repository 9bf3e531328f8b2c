/*
 * Wraps a completion callback in a Glide RequestListener that fires the same callback whether a
 * load fails or succeeds, so callers learn only that loading ended, not how. Both callbacks return
 * false, which leaves Glide to carry on as usual: it shows any error drawable on failure and
 * delivers the resource to its target on success.
 */
package app.util

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

private val options = RequestOptions()
    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    .override(250)
    .fitCenter()

fun <T : Any> completionListener(listener: OnCompleteListener): RequestListener<T> {
    return object : RequestListener<T> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<T>,
            isFirstResource: Boolean
        ): Boolean {
            listener.onComplete()
            return false
        }

        override fun onResourceReady(
            resource: T,
            model: Any,
            target: Target<T>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            listener.onComplete()
            return false
        }
    }
}

object ImageLoadListeners {
    /**
     * The explicit type argument T must be given at the call site, because nothing in the
     * parameters lets Kotlin infer it.
     */
    fun <T : Any> completionListener(listener: OnCompleteListener) = app.util.completionListener<T>(listener)
}
