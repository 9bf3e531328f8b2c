package org.lantavel.photokeyboard.inputmethod.latin.utils

import android.content.res.Resources
import settings.CurrentSettings
import org.lantavel.photokeyboard.inputmethod.latin.R

/** Sizes of the keyboard area. */
object ResourceUtils {
    fun getWidth(resources: Resources): Int = resources.displayMetrics.widthPixels

    fun getHeight(resources: Resources): Int = getKeyboardHeight(resources, null).toInt()

    /** The keys' height, below the suggestion strip; a null settings gives the default height. */
    fun getKeyboardHeight(resources: Resources, settings: CurrentSettings?): Float =
        resources.getDimension(R.dimen.keyboard_height)
}
