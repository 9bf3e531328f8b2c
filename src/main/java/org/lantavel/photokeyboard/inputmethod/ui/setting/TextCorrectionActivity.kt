/*
 * Shows five text-correction switches backed by the settings of the shared AdManager instance,
 * with a native ad and three gradient-styled texts. onCreate initializes AdManager with this
 * activity before fetching its instance, fills the switches through refreshViews and only then
 * binds listeners, so the initial fill writes nothing back. Each switch writes its flag through a
 * matching setter and all five switches are then redrawn from the settings.
 */
package org.lantavel.photokeyboard.inputmethod.ui.setting

import android.os.Bundle
import ads.AdConfigs
import base.BaseActivity
import app.ui.binding.OptionsPanelBinding
import settings.AdManager
import app.util.TextViewUtils

class TextCorrectionActivity : BaseActivity() {
    private lateinit var binding: OptionsPanelBinding
    /**
     * If this is null, every switch shows unchecked and every write is skipped by the safe calls.
     */
    private var prefs: AdManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OptionsPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // AdManager is initialized here, ahead of the getInstance call further down in onCreate.
        AdManager.initialize(this)
        applyInsets(binding.panel, binding.panel)
        TextViewUtils.applyGradientText(this, binding.titleText)
        TextViewUtils.applyGradientText(this, binding.descriptionText)
        TextViewUtils.applyGradientText(this, binding.footerText)
        prefs = AdManager.getInstance()
        AdConfigs.loadNativeAd(this, binding.adsView)
        refreshViews()
        bindListeners()
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Switch and setting letters differ (optionB shows correctionOptionD, optionA shows
     * correctionOptionC), and correctionOptionE is called as a function while the others are read
     * as properties.
     */
    private fun refreshViews(){
        binding.optionB.isChecked = prefs?.settings?.correctionOptionD ?: false
        binding.optionA.isChecked = prefs?.settings?.correctionOptionC ?: false
        binding.optionC.isChecked = prefs?.settings?.correctionOptionE() ?: false
        binding.optionE.isChecked = prefs?.settings?.correctionOptionG ?: false
        binding.optionD.isChecked = prefs?.settings?.correctionOptionF ?: false
    }

    /**
     * These pairs must match refreshViews so that each switch writes the same setting it displays.
     */
    private fun bindListeners(){
        binding.icon.setOnClickListener{ onBackClick() }
        binding.optionB.setOnCheckedChangeListener { _, isChecked -> onOptionDChanged(isChecked) }
        binding.optionA.setOnCheckedChangeListener { _, isChecked -> onOptionCChanged(isChecked) }
        binding.optionC.setOnCheckedChangeListener { _, isChecked -> onOptionEChanged(isChecked) }
        binding.optionE.setOnCheckedChangeListener { _, isChecked -> onOptionGChanged(isChecked) }
        binding.optionD.setOnCheckedChangeListener { _, isChecked -> onOptionFChanged(isChecked) }
    }

    private fun onBackClick(){
        onBackPressed()
    }

    /**
     * Each handler writes one flag and redraws all switches; a switch already at the stored value
     * does not fire its listener again.
     */
    private fun onOptionDChanged(isChecked: Boolean){
        prefs?.setCorrectionOptionD(isChecked)
        refreshViews()
    }
    private fun onOptionCChanged(isChecked: Boolean){
        prefs?.setCorrectionOptionC(isChecked)
        refreshViews()
    }

    private fun onOptionEChanged(isChecked: Boolean){
        prefs?.setCorrectionOptionE(isChecked)
        refreshViews()
    }

    private fun onOptionGChanged(isChecked: Boolean){
        prefs?.setCorrectionOptionG(isChecked)
        refreshViews()
    }

    private fun onOptionFChanged(isChecked: Boolean){
        prefs?.setCorrectionOptionF(isChecked)
        refreshViews()
    }
}
