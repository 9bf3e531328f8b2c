/*
 * Draws a saturation/value square for one hue and lets the user drag a thumb across it to pick a
 * color. A 256×256 bitmap built once on a background thread is drawn over a rectangle filled with
 * the pure hue color, so one bitmap serves every hue. setHue and setColor set the hue; setColor
 * and touches set saturation and value. Only touches call onColorChanged. onLayout fixes drawRect,
 * which onDraw and onTouchEvent both use to map between pixels and saturation/value.
 */
package org.lantavel.photokeyboard.inputmethod.ui.view

import app.util.ColorUtils
import app.util.ViewUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.max
import kotlin.math.min
import org.lantavel.photokeyboard.inputmethod.latin.R

class SvView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Extra inset inside the view's own padding, added on every side of drawRect and of the
     * preferred content size.
     */
    private val padding = ViewUtils.getViewDimensionPixelSize(this, R.dimen.sv_padding)
    /**
     * Width and height come from the same dimension plus the inset on both sides, so the preferred
     * shape is square.
     */
    private val contentWidth = ViewUtils.getViewDimensionPixelSize(this, R.dimen.sv_size) + padding * 2
    private val contentHeight = ViewUtils.getViewDimensionPixelSize(this, R.dimen.sv_size) + padding * 2
    private val innerRadius = ViewUtils.getViewDimension(this, R.dimen.sv_thumb_radius)
    private val borderRadius = innerRadius + ViewUtils.getViewDimension(this, R.dimen.sv_thumb_border)
    /**
     * The thumb is three concentric circles, outline, border and inner; each radius adds its own
     * thickness to the one inside it.
     */
    private val outerRadius = borderRadius + ViewUtils.getViewDimension(this, R.dimen.sv_thumb_outline)

    /**
     * Starting at 0 makes applyHue(0f) return early, which is why hueColor needs its own starting
     * value.
     */
    private var hue = 0f
    /**
     * Stays null until the background thread finishes; onDraw draws nothing until then.
     */
    private var gradientBitmap: Bitmap? = null
    private var color = -0x1000000
    private var hueColor = -0x10000

    private val paint = Paint().apply { isAntiAlias = true }
    /**
     * Source rectangle covering the whole generated bitmap, which onDraw scales into drawRect.
     */
    private val gradientRect = Rect(0, 0, 256, 256)
    private val drawRect = Rect()
    private val borderColor = ViewUtils.getViewColor(this, R.color.sv_thumb_border)
    private val outerColor = ViewUtils.getViewColor(this, R.color.sv_thumb_outline)

    /**
     * Scratch array reused by setColor to receive hue, saturation and value from rgbToHsv.
     */
    private val hsv = FloatArray(3)

    /**
     * Kept in 0..1; changed only through applySaturationValue.
     */
    var saturation = 0f
        private set
    var value = 0f
        private set

    init {
        // Builds the 65,536-pixel bitmap off the main thread; loadGradient runs on that thread, so
        // it redraws with postInvalidate rather than invalidate.
        Thread({ loadGradient() }).start()
    }

    private fun loadGradient() {
        gradientBitmap = createGradientBitmap()
        postInvalidate()
    }

    /**
     * Example: desired 300 with AT_MOST 200 gives 200, EXACTLY 200 gives 200, and UNSPECIFIED
     * gives 300.
     */
    private fun resolveMeasure(desired: Int, spec: Int): Int {
        val mode = MeasureSpec.getMode(spec)
        val size = MeasureSpec.getSize(spec)

        return when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> min(desired, size)
            MeasureSpec.UNSPECIFIED -> desired
            else -> desired
        }
    }

    private fun applyHue(h: Float) {
        if (hue == h) return
        this.hue = h
        hueColor = ColorUtils.hsvToRgb(h, 1f, 1f)
        invalidate()
    }

    private fun applySaturationValue(s: Float, v: Float, broadcast: Boolean = false) {
        // Equal values return before the redraw and the callback, so a touch on the same point
        // does not broadcast again.
        if (saturation == s && value == v) return
        saturation = s
        value = v
        invalidate()
        // Sends the current color field, so callers must update color before calling.
        if (broadcast) onColorChanged?.invoke(color)
    }

    var onColorChanged: ((Int) -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        val grad = gradientBitmap ?: return
        paint.color = hueColor
        canvas.drawRect(drawRect, paint)
        canvas.drawBitmap(grad, gradientRect, drawRect, paint)

        // Saturation runs left to right and value bottom to top: with drawRect 0..200, s=0.25 and
        // v=0.75 put the thumb at (50, 50).
        val cx = drawRect.left + saturation * drawRect.width()
        val cy = drawRect.top + (1f - value) * drawRect.height()

        paint.color = outerColor
        canvas.drawCircle(cx, cy, outerRadius, paint)
        paint.color = borderColor
        canvas.drawCircle(cx, cy, borderRadius, paint)
        // The inner circle shows the currently selected color.
        paint.color = color
        canvas.drawCircle(cx, cy, innerRadius, paint)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Recomputed on each layout from the current size, the view padding and the inset.
        drawRect.set(
                paddingLeft + padding,
                paddingTop + padding,
                width - paddingRight - padding,
                height - paddingBottom - padding
        )
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val padX = paddingLeft + paddingRight
        val padY = paddingTop + paddingBottom

        val widthUnknown = MeasureSpec.getMode(widthSpec) != MeasureSpec.EXACTLY
        val heightUnknown = MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY

        // If either side is not EXACTLY, the view tries to make the content square. Example with
        // no padding, width AT_MOST 500 and height EXACTLY 300: desiredW is 300, w is re-resolved
        // to 300, giving 300×300.
        if (widthUnknown || heightUnknown) {
            var w = resolveMeasure(contentWidth + padX, widthSpec)
            val h = resolveMeasure(contentHeight + padY, heightSpec)
            val targetH = h - padY
            val ratio = (w - padX).toFloat() / targetH

            // The content is already square within the tolerance, so both resolved sizes are kept.
            if (kotlin.math.abs(ratio - 1f) < 0.0000001) {
                setMeasuredDimension(w, h)
                return
            }

            if (widthUnknown) {
                val desiredW = padX + targetH
                // With the height fixed, width is resolved again against its own spec, so an
                // AT_MOST bound larger than the first result can take desiredW.
                if (!heightUnknown) w = resolveMeasure(desiredW, widthSpec)
                if (desiredW <= w) {
                    setMeasuredDimension(desiredW, h)
                    return
                }
            }

            if (heightUnknown) {
                // Height that would match the content width. If the height spec cannot fit it, the
                // resolved height is used and the content stays non-square.
                val desiredH = w - padX + padY
                val finalH = if (!widthUnknown) resolveMeasure(desiredH, heightSpec) else h
                if (desiredH <= finalH) {
                    setMeasuredDimension(w, desiredH)
                    return
                }
                setMeasuredDimension(w, finalH)
                return
            }

            setMeasuredDimension(w, h)
        } else {
            // Both specs are EXACTLY, so resolveSizeAndState returns the spec sizes.
            setMeasuredDimension(
                    resolveSizeAndState(max(contentWidth + padX, suggestedMinimumWidth), widthSpec, 0),
                    resolveSizeAndState(max(contentHeight + padY, suggestedMinimumHeight), heightSpec, 0)
            )
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Asks the parent not to intercept the rest of a drag that starts here.
        if (e.action == MotionEvent.ACTION_DOWN) parent.requestDisallowInterceptTouchEvent(true)

        // Touches outside drawRect give values beyond 0..1, which are clamped below; for example,
        // a touch left of drawRect gives s < 0, which becomes 0.
        val s = (e.x - drawRect.left) / drawRect.width()
        val v = (drawRect.bottom - e.y) / drawRect.height()

        // color is set first so the broadcast in applySaturationValue carries the new color.
        color = ColorUtils.hsvToRgb(hue, s.coerceIn(0f, 1f), v.coerceIn(0f, 1f))
        applySaturationValue(s.coerceIn(0f, 1f), v.coerceIn(0f, 1f), true)
        return true
    }

    fun setColor(@ColorInt co: Int) {
        color = co
        // Splits the color into hsv so the hue fill and thumb follow it; onColorChanged is not
        // called.
        ColorUtils.rgbToHsv(color, hsv)
        applyHue(hsv[0])
        applySaturationValue(hsv[1], hsv[2])
    }

    fun setHue(h: Float) {
        // Keeps the current saturation and value, and does not invoke the callback.
        color = ColorUtils.hsvToRgb(h, saturation, value)
        applyHue(h)
    }

    companion object {
        private fun createGradientBitmap(): Bitmap {
            val w = 256
            val h = 256
            val arr = IntArray(w * h)

            for (y in 0 until h) {
                for (x in 0 until w) {
                    val sat = x / 255f
                    // The top row is value 1 and the bottom row value 0, matching onDraw's (1 -
                    // value) mapping; x gives saturation 0..1.
                    val grayVal = (255 - y) / 255f
                    // Row-major index into the 256-wide pixel array.
                    arr[y * 256 + x] = ColorUtils.grayFromSaturation(sat, grayVal)
                }
            }

            return Bitmap.createBitmap(arr, w, h, Bitmap.Config.ARGB_8888)
        }
    }
}
