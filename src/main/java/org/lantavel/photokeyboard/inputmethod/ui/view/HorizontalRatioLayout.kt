/*
 * Measures like a FrameLayout but forces an exact height equal to the width times ratio, ignoring
 * the parent's height spec. Changing ratio requests a new layout.
 */
package org.lantavel.photokeyboard.inputmethod.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.widget.FrameLayout

/** Frame whose height is its width times ratio (height / width). */
class HorizontalRatioLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var ratio = 1f
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, a width of 400px at ratio 0.75 gives 300px; any fraction is dropped by
        // toInt.
        val height = (MeasureSpec.getSize(widthMeasureSpec) * ratio).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
