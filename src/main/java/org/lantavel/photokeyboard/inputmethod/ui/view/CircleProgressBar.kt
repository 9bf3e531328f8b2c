/*
 * Draws a circular progress ring in three layers: a light grey full track, a blue arc starting at
 * twelve o'clock, and the whole-number percentage centred inside. The arc's sweep is progress/max
 * of a full turn. Setting max or progress redraws the view, and progress is clamped into 0..max at
 * the moment it is set.
 */
package org.lantavel.photokeyboard.inputmethod.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Ring that fills clockwise with progress out of max and shows the percentage in its middle. */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    var max = 100
        set(value) {
            field = value
            invalidate()
        }
    var progress = 0
        set(value) {
            // The clamp uses the max in force at this moment, so max should be set before
            // progress; with max 100, a progress of 150 is stored as 100.
            field = value.coerceIn(0, max)
            invalidate()
        }

    private val stroke = 4 * resources.displayMetrics.density
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.LTGRAY
    }
    private val arc = Paint(track).apply { color = Color.rgb(33, 150, 243) }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
        color = Color.DKGRAY
    }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        bounds.set(stroke, stroke, width - stroke, height - stroke)
        canvas.drawOval(bounds, track)
        // The sweep is in degrees from -90, the top. For example, 25 of 100 gives 360*25/100 = 90,
        // a quarter turn. coerceAtLeast(1) keeps a max of 0 from dividing by zero.
        canvas.drawArc(bounds, -90f, 360f * progress / max.coerceAtLeast(1), false, arc)
        // Integer division truncates, so 1 of 3 shows 33%. Subtracting half of ascent plus descent
        // puts the text's vertical middle on the view's centre.
        canvas.drawText("${progress * 100 / max.coerceAtLeast(1)}%", width / 2f,
            height / 2f - (text.ascent() + text.descent()) / 2, text)
    }
}
