// Stands in for rtugeek's ColorSeekBar (not served): a horizontal bar of colour seeds; touching it
// picks the colour under the finger and reports it through the three-argument listener.
package com.rtugeek.android.colorseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class ColorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    fun interface OnColorChangeListener {
        fun onColorChangeListener(colorBarPosition: Int, alphaBarPosition: Int, color: Int)
    }

    private var seeds = intArrayOf(Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE)
    private var listener: OnColorChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumb = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f }
    private var position = 0f

    fun setColorSeeds(colors: IntArray) {
        if (colors.isEmpty()) return
        seeds = if (colors.size == 1) intArrayOf(colors[0], colors[0]) else colors
        paint.shader = null
        invalidate()
    }

    fun setOnColorChangeListener(listener: OnColorChangeListener?) {
        this.listener = listener
    }

    /** The colour at fraction f (0..1) of the bar, blended between its two nearest seeds. */
    private fun colorAt(f: Float): Int {
        val x = f.coerceIn(0f, 1f) * (seeds.size - 1)
        val i = x.toInt().coerceAtMost(seeds.size - 2)
        val t = x - i
        val a = seeds[i]
        val b = seeds[i + 1]
        fun mix(s: Int) = (((a shr s) and 0xff) * (1 - t) + ((b shr s) and 0xff) * t).toInt()
        return Color.argb(mix(24), mix(16), mix(8), mix(0))
    }

    override fun onDraw(canvas: Canvas) {
        if (paint.shader == null) {
            paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, seeds, null, Shader.TileMode.CLAMP)
        }
        canvas.drawRect(0f, height / 4f, width.toFloat(), height * 3 / 4f, paint)
        canvas.drawCircle(position * width, height / 2f, height / 2f - 2, thumb)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        paint.shader = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0) return false
        position = (event.x / width).coerceIn(0f, 1f)
        invalidate()
        // Always reports 0 as the alpha position because this stub draws no alpha bar, while the
        // library can show one and reports where its thumb sits.
        listener?.onColorChangeListener((position * 100).toInt(), 0, colorAt(position))
        return true
    }
}
