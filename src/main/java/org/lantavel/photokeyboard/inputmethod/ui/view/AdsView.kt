/*
 * Container that, when its styled layout attribute names a layout resource, inflates that layout
 * into itself during construction. Without that attribute it stays an empty FrameLayout.
 */
package org.lantavel.photokeyboard.inputmethod.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.lantavel.photokeyboard.inputmethod.latin.R

class AdsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.AdsView, defStyleAttr, 0)
        val resourceId = array.getResourceId(R.styleable.AdsView_layout, 0)
        // Zero means the attribute was absent.
        if (resourceId != 0) {
            LayoutInflater.from(context).inflate(resourceId, this, true)
        }
        array.recycle()
    }
}
