/*
 * Provides shorthands for looking up colours and dimensions from a view's context, and for drawing
 * a rectangle grown evenly on every side. The object repeats these as plain functions for callers
 * that need that form.
 */
package app.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

internal fun View.getViewColor(@ColorRes colorRes: Int) = ContextCompat.getColor(context, colorRes)
/**
 * Returns the raw float dimension in pixels; getViewDimensionPixelSize below converts it to a
 * whole pixel count.
 */
internal fun View.getViewDimension(@DimenRes dimen: Int) = resources.getDimension(dimen)
/**
 * Pushes each edge outward by factor. For example, a rect spanning 10 to 20 with a factor of 2 is
 * drawn from 8 to 22, and a negative factor shrinks the rect instead.
 */
internal fun Canvas.drawExpandedRect(rect: Rect, factor: Float, paint: Paint) =
    drawRect(rect.left - factor, rect.top - factor, rect.right + factor, rect.bottom + factor,
        paint)
internal fun View.getViewDimensionPixelSize(@DimenRes dimen: Int) = resources.getDimensionPixelSize(dimen)

/** The object form callers use. */
object ViewUtils {
    fun getViewColor(view: View, @ColorRes colorRes: Int) = view.getViewColor(colorRes)
    fun getViewDimension(view: View, @DimenRes dimen: Int) = view.getViewDimension(dimen)
    fun getViewDimensionPixelSize(view: View, @DimenRes dimen: Int) = view.getViewDimensionPixelSize(dimen)
    fun drawExpandedRect(canvas: Canvas, rect: Rect, factor: Float, paint: Paint) = canvas.drawExpandedRect(rect, factor, paint)
    // With a null view these three helpers do nothing and return null, because of the safe call.
    fun setGone(view: View?) = view?.setGone()
    fun setVisible(view: View?) = view?.setVisible()
    fun setVisibleOrGone(view: View?, value: Boolean) = view?.setVisibleOrGone(value)
}
