package org.lantavel.photokeyboard.inputmethod.keyboard

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

object KeyDrawables {
    /** The pressed drawable while the key is pressed, the other one otherwise. */
    fun createStateDrawable(pressed: Drawable, unpressed: Drawable): Drawable =
        StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
            addState(intArrayOf(), unpressed)
        }
}
