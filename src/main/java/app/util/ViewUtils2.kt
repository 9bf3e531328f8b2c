/*
 * Android view helpers: visibility toggles, enable/disable with dimming, fades, a light status bar
 * switch, an exception-swallowing runner and a timed fake-drag nudge for a ViewPager2. The nudge
 * keeps its animator and direction in file-level state, so only one runs at a time across all
 * pagers and a call made while it runs is ignored. The ViewUtils2 object repeats the helpers as
 * calls on a nullable view.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.animation.SlideFadeItemAnimator

/**
 * Sign applied to each animated value: 1 on the first pass, -1 after the repeat.
 */
private var repeatDirection = 0
private val scrollAnimator = ValueAnimator()

/**
 * Plays 0 to -cardSpace twice; with cardSpace 100 the first pass drags by values down to -100 and
 * the second by values up to +100, then the drag ends and the pager jumps to page itemCount
 * without animating.
 */
fun ViewPager2.autoScrollPager(cardSpace: Int, time: Int, itemCount: Int) {
    if (!scrollAnimator.isRunning) {
        // Clears listeners that could still point at a pager from an earlier call.
        scrollAnimator.removeAllUpdateListeners()
        scrollAnimator.removeAllListeners()
        scrollAnimator.setIntValues(0, -cardSpace)
        scrollAnimator.duration = time.toLong()
        scrollAnimator.repeatCount = 1
        scrollAnimator.repeatMode = ValueAnimator.RESTART
        scrollAnimator.addUpdateListener { valueAnimator: ValueAnimator ->
            scrollPagerBy(
                this,
                valueAnimator
            )
        }
        scrollAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                repeatDirection = 1
            }

            override fun onAnimationEnd(animator: Animator) {
                endFakeDrag()
                setCurrentItem(itemCount, false)
                scrollAnimator.removeAllUpdateListeners()
                scrollAnimator.removeAllListeners()
            }

            override fun onAnimationRepeat(animator: Animator) {
                repeatDirection = -1
            }
        })
        scrollAnimator.start()
    }
}

/**
 * Starts a fake drag on the first frame that lacks one, since fakeDragBy needs an active drag.
 */
private fun scrollPagerBy(viewPager2: ViewPager2, valueAnimator: ValueAnimator) {
    val width = valueAnimator.animatedValue as Int
    val i = repeatDirection * width
    if (!viewPager2.isFakeDragging) {
        viewPager2.beginFakeDrag()
    }
    viewPager2.fakeDragBy(i.toFloat())
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setVisibleOrGone(value: Boolean) {
    if (value) {
        setVisible()
    } else {
        setGone()
    }
}


fun View.disableView() {
    this.isEnabled = false
    this.alpha = 0.5f // Optional: To visually indicate that the view is disabled
}


fun View.enableView() {
    this.isEnabled = true
    this.alpha = 1.0f // Optional: To visually indicate that the view is enabled
}

/**
 * Starts from full opacity even if partly faded, then sets GONE when the fade ends so the view
 * stops taking layout space.
 */
fun View.fadeOut(duration: Long = 500) {
    this.alpha = 1f
    this.animate()
        .alpha(0f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@fadeOut.visibility = View.GONE
                super.onAnimationEnd(animation)
            }
        })
}

/**
 * Setting a listener that only calls super replaces whatever listener the view's animator held,
 * such as the one fadeOut sets.
 */
fun View.fadeIn(duration: Long = 500) {
    this.alpha = 0f
    this.visibility = View.VISIBLE
    this.animate()
        .alpha(1f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
            }
        })
}


// Replaces the item animator with an overshooting slide-and-fade one
fun RecyclerView.setOvershootAnimator() {
    this.itemAnimator = SlideFadeItemAnimator(OvershootInterpolator(1f))
}


fun setLightStatusBar(activity: Activity?, lightStatusBar: Boolean) {
    // Does nothing when the activity or its window is null.
    activity?.window?.decorView?.let { decorView ->
        val flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // OR sets only the light-status-bar bit; AND with its inverse clears just that bit,
        // leaving other system UI flags unchanged.
        decorView.systemUiVisibility =
            if (lightStatusBar) decorView.systemUiVisibility or flags
            else decorView.systemUiVisibility and flags.inv()
    }
}

/**
 * Catches Exception only, so Errors still propagate; a caught failure yields null and, when log is
 * true, its message is logged under the tag TAG.
 */
inline fun <T> tryOrNull(log: Boolean = true, func:
    () -> T): T? {
    return try {
        func()
    } catch (e: Exception) {
        if (log) {
            Log.e("TAG", "tryOrNull: ${e.message}")
        }
        return null
    }
}

/**
 * Short aliases for the visibility helpers; the nullable-view forms do nothing on null.
 */
fun View.gone() = setGone()
fun View.visible() = setVisible()
fun View.showIf(value: Boolean) = setVisibleOrGone(value)
fun show(view: View?) = view?.setVisible()
@JvmName("goneView")
fun gone(view: View?) = view?.setGone()
fun hide(view: View?) = view?.setGone()
fun showIf(view: View?, value: Boolean) = view?.setVisibleOrGone(value)

/** The object form most callers use for the helpers above. */
object ViewUtils2 {
    // Each wrapper is a no-op on a null view.
    fun setGone(view: View?) = view?.setGone()
    fun setVisible(view: View?) = view?.setVisible()
    fun setInvisible(view: View?) = view?.setInvisible()
    fun setVisibleOrGone(view: View?, value: Boolean) = view?.setVisibleOrGone(value)
    fun enableView(view: View?) = view?.enableView()
    fun disableView(view: View?) = view?.disableView()
    fun show(view: View?) = view?.setVisible()
    fun hide(view: View?) = view?.setGone()
    fun fadeIn(view: View?) = view?.fadeIn()
    fun setLightStatusBar(activity: Activity?, light: Boolean) = app.util.setLightStatusBar(activity, light)
    fun setOvershootAnimator(view: RecyclerView?) = view?.setOvershootAnimator()
    fun autoScrollPager(pager: ViewPager2, cardSpace: Int, time: Int, itemCount: Int) =
        pager.autoScrollPager(cardSpace, time, itemCount)
    // Same call as autoScrollPager under another name.
    fun scrollAnimatorPager(pager: ViewPager2, cardSpace: Int, time: Int, itemCount: Int) =
        pager.autoScrollPager(cardSpace, time, itemCount)
    inline fun <T> tryOrNull(log: Boolean = true, func: () -> T): T? = app.util.tryOrNull(log, func)
}

/**
 * Direction -1 asks whether content can move toward the start, 1 toward the end.
 */
fun RecyclerView.canScrollLeft() = canScrollHorizontally(-1)
fun RecyclerView.canScrollRight() = canScrollHorizontally(1)
