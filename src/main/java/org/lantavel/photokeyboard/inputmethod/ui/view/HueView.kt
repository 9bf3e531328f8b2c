/*
 * Vertical hue picker: a one-pixel-wide bitmap of 360 fully saturated, full-brightness colors is
 * stretched over the padded track, and a three-ring thumb marks the current hue. The hue is kept
 * as a fraction from 0 to 1 that sets both the thumb's vertical position and its fill color.
 * Touches turn a y position into that fraction and report it through onHueChanged, while setColor
 * moves the thumb without reporting. The track rectangle stays empty until onLayout sets it.
 */
package org.lantavel.photokeyboard.inputmethod.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import org.lantavel.photokeyboard.inputmethod.latin.R
import app.util.ColorUtils
import app.util.ViewUtils

/**
 * Vertical hue selector that shows every fully saturated and bright hue.
 */
class HueView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * A callback to be invoked when the user changes the hue of this view
     */
    var onHueChanged: ((hue: Float) -> Unit)? = null
    private var color = Color.RED
    /**
     * Fraction of the track height, from 0 at the top to 1 at the bottom.
     */
    private var hue = 0F
    private val paint = Paint()
    private val hueBitmap = HueBitmaps.createHueBitmap()
    private val padding = ViewUtils.getViewDimensionPixelSize(this, R.dimen.padding)
    private val minWidth = ViewUtils.getViewDimensionPixelSize(this, R.dimen.hueMinWidth) + 2 * padding
    private val minHeight = ViewUtils.getViewDimensionPixelSize(this, R.dimen.hueMinHeight) + 2 * padding
    private val thumbInnerRadius = ViewUtils.getViewDimension(this, R.dimen.thumbInnerRadius)
    private val thumbMidRadius = thumbInnerRadius + ViewUtils.getViewDimension(this, R.dimen.innerStrokeWidth)
    /**
     * Each radius adds one stroke width to the previous, so the border ring shows outside the mid
     * ring, which shows outside the inner fill.
     */
    private val thumbOuterRadius = thumbMidRadius + ViewUtils.getViewDimension(this, R.dimen.outerStrokeWidth)
    /**
     * Covers the whole hue bitmap, which onDraw scales into trackRect.
     */
    private val sourceRect = Rect(0, 0, 1, 360)
    private val trackRect = Rect()


    private val midColor = ViewUtils.getViewColor(this, R.color.ringColor)
    private val outerColor = ViewUtils.getViewColor(this, R.color.borderColor)

    companion object HueBitmaps {
        private fun createHueBitmap(): Bitmap {
            val hueColors = IntArray(360)
            for (i in 0 until 360) {
                // Row i gets hue fraction i/360; for example, row 180 gets 0.5.
                hueColors[i] = ColorUtils.hsvToRgb(i / 360F, 1F, 1F)
            }
            return Bitmap.createBitmap(hueColors, 1, 360, Bitmap.Config.ARGB_8888)
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(hueBitmap, sourceRect, trackRect, paint)

        val thumbX = trackRect.centerX().toFloat()
        // For example, hue 0.25 on a track whose top is at y=10 and whose height is 400 puts the
        // thumb at y=110.
        val thumbY = hue * trackRect.height() + trackRect.top
        // Circles are drawn largest first, so each smaller one covers the middle of the one
        // before.
        paint.color = outerColor
        canvas.drawCircle(thumbX, thumbY, thumbOuterRadius, paint)

        paint.color = midColor
        canvas.drawCircle(thumbX, thumbY, thumbMidRadius, paint)

        paint.color = color
        canvas.drawCircle(thumbX, thumbY, thumbInnerRadius, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        trackRect.set(
                paddingLeft + padding,
                paddingTop + padding,
                width - paddingRight - padding,
                height - paddingBottom - padding
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
            setMeasuredDimension(
                    resolveSizeAndState(
                            Math.max(
                                    minWidth + paddingLeft + paddingRight,
                                    suggestedMinimumWidth
                            ),
                            widthMeasureSpec,
                            0
                    ),
                    resolveSizeAndState(
                            Math.max(
                                    minHeight + paddingTop + paddingBottom,
                                    suggestedMinimumHeight
                            ),
                            heightMeasureSpec,
                            0
                    )
            )

    private fun updateHue(hue: Float, fromUser: Boolean = false) {
        // An unchanged hue returns early with no redraw and no callback.
        if (this.hue == hue) {
            return
        }
        this.hue = hue
        this.color = ColorUtils.hsvToRgb(this.hue, 1F, 1F)
        invalidate()
        // Only touch-driven changes reach onHueChanged, so a call to setColor does not echo back
        // to the listener.
        if (fromUser) {
            onHueChanged?.invoke(this.hue)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val y = event.y
        val top = trackRect.top
        // Touches above or below the track clamp to 0 or 1; for example, y=310 with top 10 and
        // height 400 gives 0.75.
        val f = ((y - top) / trackRect.height()).coerceIn(0F, 1F)
        updateHue(f, true)
        return true
    }

    /**
     * Sets the color that this view represents. It pulls the hue from the color and uses that
     * as the hue within this view.
     */
    fun setColor(@ColorInt color: Int) = updateHue(hue = ColorUtils.rgbToHue(color))
}
