package org.lantavel.photokeyboard.inputmethod.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Frame whose height follows its width, for grid cells. */
class SquareLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
