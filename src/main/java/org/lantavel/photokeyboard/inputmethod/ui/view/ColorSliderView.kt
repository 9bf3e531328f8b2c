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
import org.lantavel.photokeyboard.inputmethod.latin.R
import app.util.ColorUtils
import app.util.ViewUtils

/**
 * Slider that selects an 8 bit alpha value for a given color. The track is drawn over a
 * checkered pattern or over a fallback color.
 */
class ColorSliderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * A callback to be invoked when the color of a slider changes
     *
     * The callback will be given the 8 bit value selected by the slider and
     * a boolean indicating if the change is from a user gesture.
     */
    var onValueChanged: ((value: Int, fromUser: Boolean) -> Unit)? = null

    /**
     * Anti-aliasing keeps the thumb circles' edges smooth.
     */
    private val paint = Paint().apply { isAntiAlias = true }

    private val padding = ViewUtils.getViewDimensionPixelSize(this, R.dimen.padding)
    /**
     * The minimum size includes the inner padding on both sides. onMeasure adds the view's own
     * padding on top of it.
     */
    private val minWidth = ViewUtils.getViewDimensionPixelSize(this, R.dimen.minWidth) + 2 * padding

    private val minHeight = ViewUtils.getViewDimensionPixelSize(this, R.dimen.minHeight) + 2 * padding
    private val thumbInnerRadius = ViewUtils.getViewDimension(this, R.dimen.thumbInnerRadius)
    /**
     * The thumb radii nest: each circle is larger than the one inside it by a stroke width, so a
     * ring of that width stays visible. For example, an inner radius of 8 with strokes of 2 and 1
     * gives radii 8, 10 and 11.
     */
    private val thumbMidRadius = thumbInnerRadius + ViewUtils.getViewDimension(this, R.dimen.innerStrokeWidth)
    private val thumbOuterRadius = thumbMidRadius + ViewUtils.getViewDimension(this, R.dimen.outerStrokeWidth)
    private val innerStrokeWidth = ViewUtils.getViewDimension(this, R.dimen.innerStrokeWidth)
    private val outerStrokeWidth = ViewUtils.getViewDimension(this, R.dimen.outerStrokeWidth)

    private var checkerBitmap: Bitmap? = null
    private lateinit var gradientBitmap: Bitmap

    /**
     * One row of 256 pixels, one per alpha value, matching the bitmap from createHueGradient. It
     * is stretched across the whole track when drawn.
     */
    private val sourceRect = Rect(0, 0, 256, 1)
    private val trackRect = Rect()

    private var fraction = 0F

    private val ringColor = ViewUtils.getViewColor(this, R.color.ringColor)
    private val borderColor = ViewUtils.getViewColor(this, R.color.borderColor)

    private var maxColor = Color.WHITE
    private var fallbackColor = Color.BLACK
    private var checkered = true

    /**
     * The current 8 bit value selected the slider.
     *
     * @see ColorUtils#withAlpha(int, int)
     */
    var value: Int
        get() = (fraction * 255).toInt()
        set(value) {
            // Fraction is clamped to 0..1, but the callback gets the argument as given. For
            // example, 300 stores fraction 1 and the getter then returns 255. The getter
            // truncates, so fraction 0.5 reads back as 127.
            fraction = (value / 255F).coerceIn(0F, 1F)
            onValueChanged?.invoke(value, false)

            invalidate()
        }

    companion object SliderBitmaps {
        private fun createCheckerboard(width: Int, height: Int, aColor: Int, bColor: Int): Bitmap {
            // The strip is four cells wide so onDraw can tile it across the track. Cells are width
            // x width pixels, so width 8 gives a 32 px strip.
            val checkerboardWidth = 4 * width
            val pixels = IntArray(checkerboardWidth * height)
            for (y in 0 until height) {
                for (x in 0 until checkerboardWidth) {
                    // The parity of cell column plus cell row picks the colour, so neighbouring
                    // cells alternate in both directions.
                    val checker = (x / width + y / width) % 2
                    pixels[y * checkerboardWidth + x] = if (checker == 0) aColor else bColor
                }
            }

            return Bitmap.createBitmap(pixels, checkerboardWidth, height, Bitmap.Config.ARGB_8888)
        }

        private fun createHueGradient(saturatedColor: Int): Bitmap {
            val width = 256
            val pixels = IntArray(width)
            // The index equals the alpha, so pixel 0 is fully transparent and pixel 255 is the
            // opaque colour.
            for (alpha in 0 until width) {
                pixels[alpha] = ColorUtils.withAlpha(saturatedColor, alpha)
            }
            return Bitmap.createBitmap(pixels, 256, 1, Bitmap.Config.ARGB_8888)
        }
    }

    /**
     * Set the color that sets the maximum that the track will range to. In other words, the max
     * color will be selected when the track is all the way to the right.
     *
     * @param maxColor The color whose alpha the slider selects.
     * This color will have it's alpha set to opaque regardless of the alpha given to this method.
     */
    fun setMaxColor(maxColor: Int) {
        // The colour is forced opaque so the gradient's alpha comes only from the pixel index.
        this.maxColor = ColorUtils.opaque(maxColor)
        gradientBitmap = createHueGradient(this.maxColor)
        invalidate()
    }

    private fun rebuildCheckerboard() {
        // When checkered is false the bitmap is dropped, and onDraw fills the track with
        // fallbackColor instead.
        checkerBitmap = if (checkered) {
            createCheckerboard(
                    ViewUtils.getViewDimensionPixelSize(this, R.dimen.checkerSize),
                    ViewUtils.getViewDimensionPixelSize(this, R.dimen.minHeight),
                    ViewUtils.getViewColor(this, R.color.checkerColorA),
                    ViewUtils.getViewColor(this, R.color.checkerColorB)
            )
        } else null
    }

    override fun onDraw(canvas: Canvas) {
        // Draw border
        paint.style = Paint.Style.STROKE
        paint.color = borderColor
        paint.strokeWidth = outerStrokeWidth
        // Strokes are centred on their path. Offsetting by the inner width plus half the outer
        // width places the border just outside the ring stroke.
        ViewUtils.drawExpandedRect(canvas, trackRect, (innerStrokeWidth + outerStrokeWidth / 2), paint)

        // Draw ring color
        paint.color = ringColor
        paint.strokeWidth = innerStrokeWidth
        ViewUtils.drawExpandedRect(canvas, trackRect, (innerStrokeWidth / 2), paint)

        paint.style = Paint.Style.FILL

        // Draw the background checkered pattern
        if (checkered) {
            // If no checker bitmap exists, nothing after this point is drawn.
            val checkerBitmap = checkerBitmap ?: return
            canvas.save()
            // The clip cuts off the last tile where it runs past trackRect.right.
            canvas.clipRect(trackRect)
            val top = trackRect.top.toFloat()
            for (left in trackRect.left until trackRect.right step checkerBitmap.width) {
                canvas.drawBitmap(checkerBitmap, left.toFloat(), top, paint)
            }
            canvas.restore()
        } else {
            paint.color = fallbackColor
            canvas.drawRect(trackRect, paint)
        }

        // Draw the colored track on top of the checkered pattern
        canvas.drawBitmap(gradientBitmap, sourceRect, trackRect, paint)

        // Draw the thumb
        val thumbX = fraction * trackRect.width() + trackRect.left
        // The thumb moves from the track's left edge at value 0 to its right edge at 255. For
        // example, fraction 0.5 on a 200 px track starting at 20 puts it at x 120.
        val thumbY = trackRect.centerY().toFloat()

        paint.color = borderColor
        canvas.drawCircle(thumbX, thumbY, thumbOuterRadius, paint)
        paint.color = ringColor
        canvas.drawCircle(thumbX, thumbY, thumbMidRadius, paint)

        // Fill in the opaque inner thumb circle
        paint.color = fallbackColor
        // The inner circle is filled opaque first, so the translucent colour drawn next previews
        // the selected alpha against it.
        canvas.drawCircle(thumbX, thumbY, thumbInnerRadius, paint)

        // Fill the color-adjust cutout thumb circle
        paint.color = ColorUtils.withAlpha(maxColor, value)
        canvas.drawCircle(thumbX, thumbY, thumbInnerRadius, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Both drawing and touch mapping read trackRect, which is only set here on layout.
        trackRect.set(
                paddingLeft + padding,
                paddingTop + padding,
                width - paddingRight - padding,
                height - paddingBottom - padding
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width uses getDefaultSize, so an AT_MOST or EXACTLY spec gives the full spec size.
        // Height uses resolveSizeAndState, so under AT_MOST it stays at the minimum unless the
        // limit is smaller.
        setMeasuredDimension(
                getDefaultSize(
                        Math.max(
                                minWidth + paddingLeft + paddingRight,
                                suggestedMinimumWidth
                        ),
                        widthMeasureSpec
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
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN)
            // This keeps scrolling parents from taking over the drag once it starts on the slider.
            parent.requestDisallowInterceptTouchEvent(true)

        val x = event.x
        val left = trackRect.left
        // Touches beyond either end of the track pin the value at 0 or 255.
        fraction = ((x - left) / trackRect.width()).coerceIn(0F, 1F)
        // Every event, including ACTION_UP, reports the value with fromUser true.
        onValueChanged?.invoke(value, true)
        invalidate()
        return true
    }

    init {
        context.obtainStyledAttributes(
                attrs,
                R.styleable.ColorSliderView,
                0,
                0
        ).apply {
            // These defaults match the property initialisers above.
            maxColor = getColor(R.styleable.ColorSliderView_color, Color.WHITE)
            fallbackColor = getColor(R.styleable.ColorSliderView_fallbackColor, Color.BLACK)
            checkered = getBoolean(R.styleable.ColorSliderView_checkered, true)
            recycle()
        }

        // The bitmaps are built after the attributes are read because they depend on them.
        // gradientBitmap is lateinit, and onDraw needs it.
        gradientBitmap = createHueGradient(maxColor)
        rebuildCheckerboard()
    }
}
