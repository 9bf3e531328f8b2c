/*
 * Extends LinearLayoutManager so that, after its normal straight layout, children are shifted
 * along the cross axis onto a circular arc and can be tilted to follow it. onLayoutChildren first
 * lets the parent place and recycle views. It then computes the circle's center from gravity,
 * orientation, radius and peek distance and stores it in the center field. Each scroll reuses that
 * stored center and reapplies the offsets, because the parent's scroll leaves children in straight
 * positions. Orientation 1 bends a vertical list across its width and 0 bends a horizontal one
 * across its height. Gravity 8388611 places the circle's center beyond the start edge, and any
 * other gravity places it beyond the far edge.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.manager

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.asin
import kotlin.math.sqrt

class TurnLayoutManager protected constructor() :
    LinearLayoutManager(null as Context?)  {
    private var peekDistance = 0
    private var rotateChildren = false
    private var gravity = 0
    private var radius = 0
    private var center: Point = Point()



    /**
     * Fills and returns outPoint with a center that sits |arcRadius - distance| past one
     * cross-axis edge, halfway along the scroll axis. For orientation 1 with width 1000, height
     * 600, arcRadius 500 and distance 100, gravity 8388611 gives (-400, 300) and any other gravity
     * gives (1400, 300). Orientations other than 0 and 1 are handled like 1.
     */
    private fun computeCenter(gravity: Int, orientation: Int, arcRadius: Int, distance: Int, outPoint: Point): Point {
        val start = if (gravity == 8388611) -1 else 1
        val xOffset = if (gravity == 8388611) 0 else 1
        var cx = 0
        var cy = 0
        when (orientation) {
            1 -> {
                cx = xOffset * width + start * Math.abs(arcRadius - distance)
                cy = height / 2
            }

            0 -> {
                cx = width / 2
                cy = xOffset * height + start * Math.abs(arcRadius - distance)
            }

            else -> {
                cx = xOffset * width + start * Math.abs(arcRadius - distance)
                cy = height / 2
            }
        }
        outPoint.set(cx, cy)
        return outPoint
    }

    private fun getStartMargin(lp: ViewGroup.MarginLayoutParams): Int {
        return lp.marginStart
    }

    /**
     * Computes the circle's half-chord at this height, minus the radius, plus peek. With radius
     * 500, peek 100 and center.y 300, a child centered at y 300 gets 100 and one at y 600 gets 400
     * - 500 + 100 = 0. Past the radius the square root is NaN, which the caller's toInt() turns
     * into 0.
     */
    private fun arcOffsetForY(radius: Double, y: Double, center: Point, peek: Int): Double {
        val dy = Math.abs(center.y - y)
        val inside = radius * radius - dy * dy
        return sqrt(inside) - radius + peek
    }

    /**
     * Uses the same formula as arcOffsetForY, measured along x for horizontal lists.
     */
    private fun arcOffsetForX(radius: Double, x: Double, center: Point, peek: Int): Double {
        val dx = Math.abs(center.x - x)
        val inside = radius * radius - dx * dx
        return sqrt(inside) - radius + peek
    }

    private fun layoutChildren(gravity: Int, orientation: Int, radius: Int, center: Point, peek: Int) {
        when (orientation) {
            1 -> layoutVertical(gravity, radius, center, peek)
            0 -> layoutHorizontal(gravity, radius, center, peek)
        }
    }

    private fun layoutHorizontal(gravity: Int, radius: Int, center: Point, peek: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i) as View?
            if (child != null) {
                val lp = child.layoutParams as RecyclerView.LayoutParams
                // Measured at the child's midpoint, so the whole child moves by the arc value at
                // its center.
                val arcY = arcOffsetForX(radius.toDouble(), (child.x + child.width / 2.0f).toDouble(), center, peek).toInt()
                var top: Int
                if (gravity == 8388611) {
                    top = arcY + getStartMargin(lp)
                } else {
                    // For other gravity the offset is counted up from the bottom edge instead of
                    // down from the top.
                    top = height - arcY - child.height - getStartMargin(lp)
                }

                // Only the vertical position changes; left and right stay where the parent's
                // linear layout put them.
                child.layout(child.left, top, child.right, top + child.height)
                rotateHorizontal(gravity, child, radius, center)
            }
        }
    }

    private fun layoutVertical(gravity: Int, radius: Int, center: Point, peek: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i) as View?
            if (child != null) {
                val lp = child.layoutParams as RecyclerView.LayoutParams
                val arcX = arcOffsetForY(radius.toDouble(), (child.y + child.height / 2.0f).toDouble(), center, peek).toInt()
                var start: Int
                if (gravity == 8388611) {
                    start = arcX + getStartMargin(lp)
                } else {
                    start = width - arcX - child.width - getStartMargin(lp)
                }

                // Keeps the parent's top and bottom and replaces only the horizontal position.
                child.layout(start, child.top, start + child.width, child.bottom)
                rotateVertical(gravity, child, radius, center)
            }
        }
    }

    private fun rotateHorizontal(gravity: Int, child: View, radius: Int, center: Point) {
        // The tilt is reset to 0 so that a recycled view does not keep an earlier rotation.
        if (!rotateChildren) {
            child.rotation = 0.0f
            return
        }
        val x = child.x + child.width / 2.0
        val beyondCenter = x > center.x
        // With gravity 8388613, children past the center turn clockwise and the rest
        // counterclockwise; any other gravity swaps the two.
        val clockwise = if (gravity == 8388613) beyondCenter else !beyondCenter
        val horiz = Math.abs(child.x + child.width / 2.0f - center.x)
        val ratio = horiz / radius
        // asin of the distance over the radius gives the arc's slope angle there. A child 250 px
        // from center with radius 500 tilts 30 degrees.
        val angle = Math.toDegrees(asin(ratio.toDouble())).toFloat()
        child.rotation = if (clockwise) angle else -angle
    }

    private fun rotateVertical(gravity: Int, child: View, radius: Int, center: Point) {
        if (!rotateChildren) {
            child.rotation = 0.0f
            return
        }
        val y = child.y + child.height / 2.0
        val beyondCenter = y > center.y
        val clockwise = if (gravity == 8388613) beyondCenter else !beyondCenter
        val vert = Math.abs(child.y + child.height / 2.0f - center.y)
        val ratio = vert / radius
        val angle = Math.toDegrees(asin(ratio.toDouble())).toFloat()
        // The sign is the reverse of rotateHorizontal's for the same clockwise flag, matching the
        // turned axis.
        child.rotation = if (clockwise) -angle else angle
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // super moves and recycles children in a straight line, so the arc is reapplied afterwards
        // with the center cached by the last onLayoutChildren.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        layoutHorizontal(gravity, radius, center, peekDistance)
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        layoutVertical(gravity, radius, center, peekDistance)
        return scrolled
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Recomputed on each layout because width and height can change, and written into the
        // existing Point rather than a new one.
        center = computeCenter(gravity, orientation, radius, peekDistance, center)
        layoutChildren(gravity, orientation, radius, center, peekDistance)
    }

    companion object

}
