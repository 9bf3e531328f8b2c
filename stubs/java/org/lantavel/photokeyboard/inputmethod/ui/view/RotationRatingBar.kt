// Stands in for the star rating bar (SimpleRatingBar's RotationRatingBar, not served): a row of
// five stars, with the rating get/set and the two-argument change listener the rating dialog uses.
package org.lantavel.photokeyboard.inputmethod.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Shows five stars lit to the rating, clamped to 0–5; touching or dragging picks a whole star, 1
 * to 5, by x position, and notifies only on change.
 */
class RotationRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: RotationRatingBar, rating: Float)
    }

    private var listener: OnRatingChangeListener? = null
    private val stars = List(5) {
        ImageView(context).also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    var rating = 0f
        set(value) {
            field = value.coerceIn(0f, stars.size.toFloat())
            stars.forEachIndexed { i, star ->
                star.setImageResource(
                    if (i < field) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
                )
            }
        }

    init {
        rating = 0f
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || width == 0) return false
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
            val picked = (event.x / width * stars.size).toInt().coerceIn(0, stars.size - 1) + 1f
            if (picked != rating) {
                rating = picked
                listener?.onRatingChange(this, picked)
            }
        }
        return true
    }
}
