package org.lantavel.photokeyboard.inputmethod.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.sign

/**
 * Hosts one scrollable child inside a ViewPager2 and decides for each gesture whether the pager or
 * the child handles the drag.
 */
class NestedScrollableHost public constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * 判断子 View 能否在 ViewPager2 的方向上沿手势方向滚动。
     *
     * @param orientation ViewPager2 的方向（水平或垂直）
     * @param delta 手势的位移，其符号决定要检查的滚动方向
     * @return 子 View 可以在该方向滚动时返回 true
     */
    private fun canScrollOrientation(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt() // invert the delta sign because "canScrollHorizontally" works in the opposite direction as "onInterceptTouchEvent"
        return when (orientation) {
            // With no child, this returns false in both directions.
            HORIZONTAL -> child?.canScrollHorizontally(direction) == true
            VERTICAL -> child?.canScrollVertically(direction) == true
            else -> throw IllegalArgumentException()
        }
    }
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        // Walks up to the nearest ViewPager2 ancestor. It returns null if there is none, and then
        // touches pass through unchanged.
        while (v != null && v !is ViewPager2) {
            val parent = v.parent
            v = if (parent is View) parent else null
        }
        return v as? ViewPager2
    }
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun handleParentIntercept(e: MotionEvent) {
        // First let's make sure that the parent is actually a ViewPager2
        val parentViewPager = getParentViewPager();
        if (parentViewPager != null) {
            // Get the orientation ViewPager2
            val orientation = parentViewPager.orientation
            // Early return if child can't scroll in same direction as parent
            if (!canScrollOrientation(orientation, -1f) && !canScrollOrientation(orientation, 1f)) {
                return
            }
            if (e.action == MotionEvent.ACTION_DOWN) {
                // Movement is measured from this ACTION_DOWN point, not from the previous move.
                lastTouchX = e.x
                lastTouchY = e.y
                // Disallow parent to intercept touch events.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                val dx = e.x - lastTouchX
                val dy = e.y - lastTouchY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Motion along the pager's axis is halved, so it must be twice as large to count
                // as parallel. For example, in a horizontal pager, dx 40 and dy 25 scale to 20 and
                // 25, which is treated as perpendicular.
                val scaledDx = dx * (if (isVpHorizontal) 0.5f else 1f)
                val scaledDy = dy * (if (isVpHorizontal) 1f else 0.5f)

                // While both scaled deltas are within touch slop, the ACTION_DOWN decision stands.
                if (Math.abs(scaledDx) > touchSlop || Math.abs(scaledDy) > touchSlop) {
                    if (isVpHorizontal == (Math.abs(scaledDy) > Math.abs(scaledDx))) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canScrollOrientation(orientation, if (isVpHorizontal) dx else dy)) {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleParentIntercept(e)
        // This view never intercepts by itself. It only changes whether its parents may intercept.
        return super.onInterceptTouchEvent(e)
    }
}
