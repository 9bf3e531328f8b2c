package app.util

import I1.e_2
import I1.f_2
import J1.i_2
import android.graphics.drawable.Drawable
import q1.a_2
import s1.j_2
import s1.q_2

private val options = f_2()
    .g(j_2.e)
    .X(250)
    .j() as f_2

/**
 * Both overrides call onComplete and return false, so the listener runs whichever of the two is
 * invoked.
 */
fun completionListener(listener: OnCompleteListener): e_2<Drawable> {
    return object : e_2<Drawable> {
        override fun b(
            e: q_2?,
            model: Any?,
            target: i_2<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            listener.onComplete()
            return false
        }

        override fun a(
            resource: Drawable,
            model: Any,
            target: i_2<Drawable>?,
            dataSource: a_2,
            isFirstResource: Boolean
        ): Boolean {
            listener.onComplete()
            return false
        }
    }
}
