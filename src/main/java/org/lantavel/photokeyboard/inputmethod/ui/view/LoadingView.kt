package org.lantavel.photokeyboard.inputmethod.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.ContentLoadingProgressBar

/** Spinner of the loading panels; start and stop show and hide it. */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ContentLoadingProgressBar(context, attrs) {
    fun start() = show()

    fun stop() = hide()
}
