/*
 * Runs an onboarding pager that treats page 2 as its last, with a next button that pulses without
 * end. Next advances one page or, on the last page, stores that the intro was seen and opens the
 * dashboard or the setup screen. Skip jumps to the end, and the image acts as back. The
 * page-change callback, not the click handlers, sets the button text and the skip link's
 * visibility, so swipes and clicks update them alike. The animator is started in onCreate and
 * stopped in onDestroy.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import base.BaseActivity

import app.ui.adapter.PresetColorAdapter
import app.ui.binding.AdsPanelBinding3

import app.util.AppUtils
import app.util.ViewUtils2

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore

class IntroActivity : BaseActivity() {

    lateinit var binding: AdsPanelBinding3
    /**
     * Kept so onDestroy can stop the infinite animation; null until onCreate builds it.
     */
    private var animator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AdsPanelBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        onCreateSetup()

        binding.viewPager.adapter = PresetColorAdapter(this)
        binding.dotsIndicator.setViewPager2(binding.viewPager)

        binding.title.setOnClickListener { onNextClicked(it) }
        binding.image.setOnClickListener { onBackClicked(it) }
        binding.txtSkip.setOnClickListener { onSkipClicked(it) }


        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A position outside 0–2 matches no branch and leaves the label and skip link as
                // they were.
                when (position) {
                    0 -> {
                        ViewUtils2.setVisible(binding.txtSkip)
                        binding.title.text = this@IntroActivity.getString(R.string.next)
                    }

                    1 -> {
                        ViewUtils2.setVisible(binding.txtSkip)
                        binding.title.text = this@IntroActivity.getString(R.string.next)
                    }

                    2 -> {
                        ViewUtils2.setGone(binding.txtSkip)
                        binding.title.text = this@IntroActivity.getString(R.string.done)
                    }
                }
            }
        })

        // Endless pulse of the next button
        animator = ValueAnimator.ofFloat(1f, 1.4f)
        // With REVERSE, one pass scales from 1 to 1.4 in 1250 ms and the next pass scales back, so
        // a full pulse takes 2500 ms.
        animator?.duration = 1250
        animator?.addUpdateListener { animation -> updatePulseScale(animation) }
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.repeatMode = ValueAnimator.REVERSE
        animator?.start()
    }

    private fun onNextClicked(view: View) {
        val currentItem = binding.viewPager.currentItem
        when (currentItem) {
            2 -> {
                PreferenceStore(this).putBoolean("isIntroSet", true)
                // The dashboard opens only when both checks hold; otherwise setup opens. Each
                // branch finishes this screen so back does not return to the intro.
                if (AppUtils.isInputMethodActive(this) && AppUtils.isKeyboardVisible(this)) {
                    startActivity(Intent(this, DashboardActivity::class.java))

                    finish()
                } else {
                    startActivity(Intent(this, SetupActivity::class.java))

                    finish()
                }

            }

            else -> {
                // Moves one page on; the page callback then updates the label and the skip link.
                binding.viewPager.currentItem += 1
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onSkipClicked(view: View) {
        // Index 3 is past page 2; ViewPager2 clamps a requested index to the adapter's last item,
        // so this lands on the final page.
        binding.viewPager.currentItem = 3
    }

    private fun updatePulseScale(animation: ValueAnimator) {
        // Both axes get the same value for a uniform scale; the cast holds because the animator
        // was built with ofFloat.
        binding.title.scaleX = animation.animatedValue as Float
        binding.title.scaleY = animation.animatedValue as Float
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.end()
        animator?.cancel()
    }
}
