/*
 * Shows a settings screen of eight switches and two percentage rows, drawn entirely from the
 * settings object of the shared AdManager instance. onCreate inflates the layout, styles four
 * headings with gradient text, loads a native ad, fills every view through refreshViews and only
 * then attaches listeners. Each switch change or sheet callback writes one value through an
 * AdManager setter and then redraws the whole screen from the settings. The two rows open a
 * progress sheet whose callbacks store the threshold or strength as values are reported or reset.
 */
package org.lantavel.photokeyboard.inputmethod.ui.setting

import android.os.Bundle
import ads.AdConfigs
import base.BaseActivity
import app.ui.binding.SettingsPanelBinding
import dialog.showProgressSheet
import listener.ProgressListener
import org.lantavel.photokeyboard.inputmethod.latin.R
import settings.AdManager
import app.util.TextViewUtils

class SettingPrefActivity : BaseActivity() {
    private lateinit var binding: SettingsPanelBinding
    /**
     * If this is null, every read below falls back to false or 0 and every write is skipped by the
     * safe call.
     */
    private var prefs: AdManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyInsets(binding.root, binding.root)
        TextViewUtils.applyGradientText(this, binding.textFirst)
        TextViewUtils.applyGradientText(this, binding.textSecond)
        TextViewUtils.applyGradientText(this, binding.textThird)
        TextViewUtils.applyGradientText(this, binding.textSixth)
        prefs = AdManager.getInstance()
        AdConfigs.loadNativeAd(this, binding.adsView)
        // refreshViews must run before bindListeners: moving a switch from false to true with a
        // listener attached would call its setter and write the stored value back during startup.
        refreshViews()
        bindListeners()
    }

    /**
     * Closes the activity directly; the toolbar icon also ends up here through onBackClick.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Switch names and option letters do not line up (checkSeventh drives optionI, checkSixth
     * drives optionH), so check these pairs against refreshViews when changing a switch.
     */
    private fun bindListeners(){
        binding.icon.setOnClickListener{ onBackClick() }
        binding.checkSeventh.setOnCheckedChangeListener { _, isChecked -> onOptionIChanged(isChecked) }
        binding.checkSixth.setOnCheckedChangeListener { _, isChecked -> onOptionHChanged(isChecked) }
        binding.checkThird.setOnCheckedChangeListener { _, isChecked -> onOptionEChanged(isChecked) }
        binding.checkFourth.setOnCheckedChangeListener { _, isChecked -> onOptionFChanged(isChecked) }
        binding.checkEighth.setOnCheckedChangeListener { _, isChecked -> onOptionJChanged(isChecked) }
        binding.checkSecond.setOnCheckedChangeListener { _, isChecked -> onOptionDChanged(isChecked) }
        binding.checkFirst.setOnCheckedChangeListener { _, isChecked -> onOptionCChanged(isChecked) }
        binding.checkFifth.setOnCheckedChangeListener { _, isChecked -> onOptionGChanged(isChecked) }
        binding.rowSecond.setOnClickListener{ onThresholdClick() }
        binding.rowThird.setOnClickListener{ onStrengthClick() }
    }

    private fun onBackClick(){
        onBackPressed()
    }

    /**
     * Rebuilds every view from the current settings, so any handler can call it after a single
     * change; setting a switch to the value it already holds does not fire its listener again,
     * which keeps the handlers from looping.
     */
    private fun refreshViews(){
        binding.checkSixth.isChecked = prefs?.settings?.optionH ?: false
        binding.checkSeventh.isChecked = prefs?.settings?.optionI ?: false
        binding.checkThird.isChecked = prefs?.settings?.optionE ?: false
        binding.checkFourth.isChecked = prefs?.settings?.optionF ?: false
        binding.checkSecond.isChecked = prefs?.settings?.optionD ?: false
        binding.checkEighth.isChecked = prefs?.settings?.optionJ ?: false
        binding.checkFirst.isChecked = prefs?.settings?.optionC ?: false
        binding.checkFifth.isChecked = prefs?.settings?.optionG ?: false

        // The adjustment rows are only usable while their option is on
        binding.rowSecond.isEnabled = binding.checkSixth.isChecked
        // The threshold is stored as a float and truncated for display, so 37.9 shows as 37%.
        val threshold = prefs?.settings?.threshold?.toInt() ?: 0
        binding.textFifth.setText("$threshold%")
        // The label colour reads optionH from the settings rather than from checkSixth; both hold
        // the value set just above.
        if (prefs?.settings?.optionH ?: false) {
            binding.textFourth.setTextColor(getColor(R.color.text_checked))
        } else {
            binding.textFourth.setTextColor(getColor(R.color.text_unchecked))
        }

        binding.rowThird.isEnabled = binding.checkSeventh.isChecked
        val strength = prefs?.settings?.strength ?: 0
        binding.textEighth.setText("$strength%")
        if (prefs?.settings?.optionI ?: false) {
            binding.textSeventh.setTextColor(getColor(R.color.text_checked))
        } else {
            binding.textSeventh.setTextColor(getColor(R.color.text_unchecked))
        }
    }

    /**
     * Each handler passes the new state to the matching AdManager setter and redraws, so the
     * dependent row and its label update together.
     */
    private fun onOptionIChanged(isChecked: Boolean){
        prefs?.setOptionI(isChecked)
        refreshViews()
    }
    private fun onOptionHChanged(isChecked: Boolean){
        prefs?.setOptionH(isChecked)
        refreshViews()
    }

    private fun onOptionEChanged(isChecked: Boolean){
        prefs?.setOptionE(isChecked)
        refreshViews()
    }

    private fun onOptionFChanged(isChecked: Boolean){
        prefs?.setOptionF(isChecked)
        refreshViews()
    }

    private fun onOptionJChanged(isChecked: Boolean){
        prefs?.setOptionJ(isChecked)
        refreshViews()
    }

    private fun onOptionDChanged(isChecked: Boolean){
        prefs?.setOptionD(isChecked)
        refreshViews()
    }

    private fun onOptionCChanged(isChecked: Boolean){
        prefs?.setOptionC(isChecked)
        refreshViews()
    }

    private fun onOptionGChanged(isChecked: Boolean){
        prefs?.setOptionG(isChecked)
        refreshViews()
    }

    /**
     * Opens the sheet at the stored threshold truncated to an int; the listener turns each
     * reported value back into a float before storing it.
     */
    private fun onThresholdClick(){
        val title = getString(R.string.progress_title)
        val initialValue = prefs?.settings?.threshold?.toInt() ?: 0
        showProgressSheet(
            this,
            title,
            initialValue,
            100,
            0,
            object : ProgressListener {
                override fun onStart() {}

                // Reset stores a threshold of 50, which then shows as 50%.
                override fun onReset() {
                    prefs?.setThreshold(50f)
                    refreshViews()
                }

                // Each reported value is written at once and the row text is redrawn from the
                // stored setting.
                override fun onValueChanged(value: Int) {
                    prefs?.setThreshold(value.toFloat())
                    refreshViews()

                }
            }
        )
    }

    /**
     * Same flow as onThresholdClick, but strength is an int, so values are stored without
     * conversion.
     */
    private fun onStrengthClick(){
        val title = getString(R.string.progress_title)
        val initialValue = prefs?.settings?.strength ?:0
        showProgressSheet(
            this,
            title,
            initialValue,
            100,
            0,
            object : ProgressListener {
                override fun onStart() {}

                // Reset stores a strength of 20, which then shows as 20%.
                override fun onReset() {
                    prefs?.setStrength(20)
                    refreshViews()
                }

                override fun onValueChanged(value: Int) {
                    prefs?.setStrength(value)
                    refreshViews()

                }
            }
        )
    }
}
