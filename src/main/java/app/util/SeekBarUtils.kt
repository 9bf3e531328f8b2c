/*
 * Replaces any existing SeekBar change listener with one that forwards every progress change to a
 * single lambda, whether the change comes from the user or from code. Touch start and stop events
 * are ignored.
 */
package app.util

import android.widget.SeekBar

fun SeekBar.setOnProgressChangedListener(listener: (progress: Int) -> Unit) {
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = listener(progress)
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    })
}
