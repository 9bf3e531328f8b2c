/*
 * Guides the user through two setup steps for this keyboard: enabling it in system input settings,
 * then choosing it as the current input method. Step 1 opens system settings, and SetupHandler
 * polls every 200 ms until the keyboard is enabled, then brings this activity back with
 * restartSetup. Step 2 opens the system input-method picker and sets currentStep.
 * onWindowFocusChanged follows the picker taking and giving back focus, and finishes once this
 * keyboard is the default. On each resume, isSetupComplete picks which step the UI highlights.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import base.BaseActivity
import app.sticker.AnalyticsLogger
import app.sticker.LinkSpan
import app.ui.binding.LottieOverlayBinding
import app.util.AppRater
import app.util.AppUtils
import app.util.SmilePrefs
import android.content.ComponentName
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.FragmentRefHandler
import org.lantavel.photokeyboard.inputmethod.latin.utils.ImeUtils

class SetupActivity : BaseActivity() {

    /**
     * States for the picker flow: idle, picker requested, and waiting for focus to come back after
     * the picker.
     */
    private val stepIdle = 0
    private val stepSelectKeyboard = 1
    private val stepReturnToApp = 2
    private lateinit var inputMethodManager: InputMethodManager
    private var setupHandler: SetupHandler? = null
    private var currentStep = stepIdle

    private lateinit var binding: LottieOverlayBinding
    /**
     * Highlights step 1 and shows the start animation. label2 is disabled and gets the normal-text
     * tint, so only the enable action stays tappable.
     */
    private fun showFirstStep() {
        binding.label1.isEnabled = true
        binding.label2.isEnabled = false
        binding.animationStart.visibility = View.VISIBLE
        binding.animationEnd.visibility = View.INVISIBLE
        binding.label1.setBackgroundResource(R.drawable.bg_setup_step_selected)
        binding.label2.setBackgroundResource(R.drawable.bg_setup_step_unselected)
        binding.label1.setTextColor(getColor(R.color.setup_step_text_selected))
        binding.label2.setTextColor(getColor(R.color.setup_step_text_unselected))
        binding.label1.backgroundTintList = null
        binding.label2.backgroundTintList =
            ColorStateList.valueOf(getColor(R.color.setup_text_normal))
    }

    /**
     * Mirror of showFirstStep, highlighting step 2. It is used both while the keyboard is enabled
     * but not default and once setup is complete.
     */
    private fun showSecondStep() {
        binding.label2.isEnabled = true
        binding.label1.isEnabled = false
        binding.animationEnd.visibility = View.VISIBLE
        binding.animationStart.visibility = View.INVISIBLE
        binding.label2.setBackgroundResource(R.drawable.bg_setup_step_selected)
        binding.label1.setBackgroundResource(R.drawable.bg_setup_step_unselected)
        binding.label1.backgroundTintList =
            ColorStateList.valueOf(getColor(R.color.setup_text_normal))
        binding.label2.backgroundTintList = null
        binding.label2.setTextColor(getColor(R.color.setup_step_text_selected))
        binding.label1.setTextColor(getColor(R.color.setup_step_text_unselected))
    }

     /**
      * Opens system input-method settings. This keyboard's flattened component name goes in the
      * ":settings:fragment_args_key" extras, which the system Settings app can use to point at
      * this keyboard's entry. Polling then begins, so that enabling the keyboard there brings the
      * user back.
      */
     fun openInputMethodSettings() {
        val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val bundle = Bundle()
        val show_fragment_args_key = ComponentName(
            packageName,
            LatinIME::class.java.name
        ).flattenToString()
        bundle.putString(":settings:fragment_args_key", show_fragment_args_key)
        intent.putExtra(":settings:fragment_args_key", show_fragment_args_key)
        intent.putExtra(":settings:show_fragment_args", bundle)
        startActivity(intent)
        setupHandler?.scheduleCheck()
    }

     /**
      * setupHandler is assigned in onCreate before any listener or message can call this, so the
      * non-null assertion holds. Pending checks are cancelled first so the poll stops. CLEAR_TOP
      * with SINGLE_TOP reuses the existing SetupActivity instead of stacking a new one.
      */
     fun restartSetup() {
        setupHandler!!.cancelCheck()
        val intent = Intent()
        intent.setClass(this, SetupActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        startActivity(intent)
    }

    class SetupHandler(
        activity: SetupActivity,
        private val inputMethodManager: InputMethodManager
    ) :
        FragmentRefHandler<SetupActivity>(activity) {
        /**
         * Handles only message 0. If the keyboard is now enabled, it returns to the setup screen;
         * otherwise it reschedules itself, so checking continues every 200 ms until enabled or
         * cancelled. Nothing happens if the referenced activity is gone.
         */
        override fun handleMessage(msg: Message) {
            val setupActivity = activity as SetupActivity?
            if (setupActivity != null) {
                if (msg.what == 0) {
                    if (ImeUtils.isImeEnabled(setupActivity, inputMethodManager)) {
                        setupActivity.restartSetup()
                    } else {
                        scheduleCheck()
                    }
                }
            }
        }

        /**
         * Removes every queued message 0, which ends the polling loop.
         */
        fun cancelCheck() {
            removeMessages(0)
        }

        fun scheduleCheck() {
            sendMessageDelayed(
                obtainMessage(0),  /* delay = */
                200
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reset to idle, so a recreated activity does not resume a half-finished picker flow.
        currentStep = stepIdle
        super.onCreate(savedInstanceState)

        binding = LottieOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        AnalyticsLogger.instance.logEvent(SetupActivity::class.java.simpleName)
        // Records in preferences that setup has been opened.
        SmilePrefs.getPrefs(this).putBoolean("isSetup", true)

        // Created before the click listeners because openInputMethodSettings and restartSetup rely
        // on it.
        setupHandler = SetupHandler(this@SetupActivity, inputMethodManager)
        binding.label1.setOnClickListener {

            // label1 and frameA do the same thing: they open settings only when the keyboard is
            // not already active.
            if (!AppUtils.isInputMethodActive(this@SetupActivity)) {
                openInputMethodSettings()
            }
        }
        binding.frameA.setOnClickListener {

            if (!AppUtils.isInputMethodActive(this@SetupActivity)) {
                openInputMethodSettings()
            }
        }
        binding.label2.setOnClickListener {

            // The picker is shown after 100 ms on the main looper. currentStep is set only once
            // the picker is actually requested, so onWindowFocusChanged reacts only to focus
            // changes caused by it.
            if (!AppUtils.isKeyboardVisible(this@SetupActivity)) {
                Handler(Looper.getMainLooper()).postDelayed({
                    inputMethodManager.showInputMethodPicker()
                    currentStep = stepSelectKeyboard
                }, 100)
            }
        }
        binding.frameB.setOnClickListener {

            if (!AppUtils.isKeyboardVisible(this@SetupActivity)) {
                Handler(Looper.getMainLooper()).postDelayed({
                    inputMethodManager.showInputMethodPicker()
                    currentStep = stepSelectKeyboard
                }, 100)
            }
        }

        // Makes the "Privacy policy" text in the footer tappable; tapping it calls AppRater.rate.
        LinkSpan.linker.linkify(
            textView = binding.footer,
            makeBold = false,
            replacementText = "Privacy policy",
            object : LinkSpan.LinkClickListener {
                override fun onClick2() {
                    AppRater.rate(this@SetupActivity)

                }
            }
        )


        // Builds the subheadline from: subheadline-start text in normal color, then the highlight
        // name plus a space in bold highlight color, then middle text in normal color, then the
        // bold highlighted name again, then ".". Each segment's start is taken from the builder
        // length before its append, and its span ends at the length after.
        val span123 = SpannableStringBuilder()
        val color123 = getColor(R.color.setup_text_normal)
        val textColorSpan123 = ForegroundColorSpan(color123)
        var spanned123Start = span123.length
        span123.append(getString(R.string.setup_subheadline_start))
        span123.setSpan(textColorSpan123, spanned123Start, span123.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val setupStyle = StyleSpan(Typeface.BOLD)
        val setupStart = span123.length
        val setupColor = getColor(R.color.setup_text_highlight)
        val textColorSpan = ForegroundColorSpan(setupColor)
        spanned123Start = span123.length
        span123.append(getString(R.string.setup_highlight_name) + " ")
        span123.setSpan(textColorSpan, spanned123Start, span123.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        span123.setSpan(setupStyle, setupStart, span123.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val color125 = getColor(R.color.setup_text_normal)
        val textColorSpan125 = ForegroundColorSpan(color125)
        spanned123Start = span123.length
        span123.append(getString(R.string.setup_subheadline_middle))
        span123.setSpan(textColorSpan125, spanned123Start, span123.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val setupStyle125 = StyleSpan(Typeface.BOLD)
        val setupStart125 = span123.length
        val setupColor125 = getColor(R.color.setup_text_highlight)
        val textColorSpan1252 = ForegroundColorSpan(setupColor125)
        val spanned123Start125 = span123.length
        span123.append(getString(R.string.setup_highlight_name) + " ")
        span123.setSpan(textColorSpan1252, spanned123Start125, span123.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        span123.setSpan(setupStyle125, setupStart125, span123.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        span123.append(".")
        binding.subheadline.text = span123


        // Builds the headline the same way, with three segments: headline start in normal color,
        // the highlight name plus a space in bold highlight color, then headline end in normal
        // color.
        val span1231212 = SpannableStringBuilder()
        val color12312 = getColor(R.color.setup_text_normal)
        val textColorSpan1231212 = ForegroundColorSpan(color12312)
        var spanned123Start1231212 = span1231212.length
        span1231212.append(getString(R.string.setup_headline_start))
        span1231212.setSpan(textColorSpan1231212, spanned123Start1231212, span1231212.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val setupStyle1231212 = StyleSpan(Typeface.BOLD)
        val setupStart1231212 = span1231212.length
        val setupColor1231212 = getColor(R.color.setup_text_highlight)
        val textColorSpan12312 = ForegroundColorSpan(setupColor1231212)
        spanned123Start1231212 = span1231212.length
        span1231212.append(getString(R.string.setup_highlight_name) + " ")
        span1231212.setSpan(textColorSpan12312, spanned123Start1231212, span1231212.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        span1231212.setSpan(setupStyle1231212, setupStart1231212, span1231212.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val color1251212 = getColor(R.color.setup_text_normal)
        val textColorSpan12511212 = ForegroundColorSpan(color1251212)
        spanned123Start1231212 = span1231212.length
        span1231212.append(getString(R.string.setup_headline_end))
        span1231212.setSpan(textColorSpan12511212, spanned123Start1231212, span1231212.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.headline.text = span1231212


    }

    /**
     * Stops any pending enable check so the handler does not act after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        setupHandler?.cancelCheck()
    }

    /**
     * Recomputed on every resume, because enabling or choosing the keyboard happens in other
     * windows.
     */
    override fun onResume() {
        super.onResume()
        isSetupComplete()
    }

    /**
     * After the picker is requested, the first focus change is the picker taking focus, which
     * moves to stepReturnToApp. The next one is focus returning, which goes back to idle and
     * finishes the activity if this keyboard is now the default. If another keyboard was chosen,
     * the screen stays on step 2.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (currentStep == stepSelectKeyboard) {
            currentStep = stepReturnToApp
        } else if (currentStep == stepReturnToApp) {
            currentStep = stepIdle
            if (ImeUtils.isImeDefault(this, inputMethodManager)) {
                AnalyticsLogger.instance.logEvent("set_system_keyboard")
                finish()
            }
        }
    }

     /**
      * Returns true only when the keyboard is both enabled and the default. Not enabled shows step
      * 1. Enabled but not default shows step 2. Fully set up also shows step 2 and returns true.
      */
     fun isSetupComplete(): Boolean {
        if (!ImeUtils.isImeEnabled(this, inputMethodManager)) {
            showFirstStep()
            return false
        }
        if (!ImeUtils.isImeDefault(this, inputMethodManager)) {
            showSecondStep()
            return false
        }
        showSecondStep()
        return true
    }
}
