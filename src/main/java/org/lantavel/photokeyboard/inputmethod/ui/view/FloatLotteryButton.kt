/*
 * Image button that shows a lottery icon spinning one full turn every eight seconds. On tap it
 * logs a click event and opens a web view activity on a URL built from a stored "gaid" preference.
 * The animator is built and started at construction, cancelled when the view leaves the window and
 * restarted when it is attached again. Its visibility depends on whether ads are enabled, read
 * once at construction.
 */
package org.lantavel.photokeyboard.inputmethod.ui.view

import app.sticker.AnalyticsLogger
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.google.android.material.imageview.ShapeableImageView
import ads.AdConfigs
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.activity.WebViewActivity

class FloatLotteryButton(context: Context, attributeSet: AttributeSet?) : ShapeableImageView(context, attributeSet) {
    var startRotation = false
    var valueAnimator: ValueAnimator? = null

    init {
        if (!startRotation) {
            startRotation = true
            setImageResource(R.drawable.ic_lottery)
            valueAnimator?.cancel()
            valueAnimator = null
            // Runs from 0 to 1 forever at a linear rate, and the listener turns the value into
            // degrees; for example, 0.25 gives a rotation of 90.
            valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator?.run {
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { animation: ValueAnimator? ->
                    rotation = (animation?.animatedValue as Float?)!! * 360f
                }
                interpolator = LinearInterpolator()
                duration = 8000L
                start()
            }
            setOnClickListener {
                AnalyticsLogger.logEvent("click_gift")
                // The stored preference value, or an empty string when absent, is appended to the
                // fixed query.
                val url =
                    "https://lp.spingomi.com/lp/spingo/c1.html?app_key=YOUR_APP_KEY&advid=".plus(
                        PreferenceStore(context).getString(
                            "gaid",
                            ""
                        )
                    )
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("extra_webview_url", url)
                intent.putExtra("extra_javascript_interface_namespace", "android")
                context.startActivity(intent)
            }
            visibility = if (AdConfigs.isEnabled(context)) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling in onDetachedFromWindow leaves isStarted false, so reattaching resumes the
        // spin, while the first attach after the start in init does not start it twice.
        if (valueAnimator?.isStarted == false) {
            valueAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        valueAnimator?.cancel()
        super.onDetachedFromWindow()
    }
}
