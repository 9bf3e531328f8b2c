package app.util

import com.bumptech.glide.load.DataSource as a_2
import com.bumptech.glide.load.engine.DiskCacheStrategy as j_2
import com.bumptech.glide.load.engine.GlideException as q_2
import com.bumptech.glide.request.RequestListener as e_2
import com.bumptech.glide.request.RequestOptions as f_2
import com.bumptech.glide.request.target.Target as i_2

private val options = f_2()
    .diskCacheStrategy(j_2.AUTOMATIC)
    .override(250)
    .fitCenter()

/**
 * Both overrides call onComplete and return false, so the listener runs whichever of the two is
 * invoked.
 */
fun <T : Any> completionListener(listener: OnCompleteListener): e_2<T> {
    return object : e_2<T> {
        override fun onLoadFailed(
            e: q_2?,
            model: Any?,
            target: i_2<T>,
            isFirstResource: Boolean
        ): Boolean {
            listener.onComplete()
            return false
        }

        override fun onResourceReady(
            resource: T,
            model: Any,
            target: i_2<T>?,
            dataSource: a_2,
            isFirstResource: Boolean
        ): Boolean {
            listener.onComplete()
            return false
        }
    }
}

object ImageLoadListeners {
    fun <T : Any> completionListener(listener: OnCompleteListener) = app.util.completionListener<T>(listener)
}
