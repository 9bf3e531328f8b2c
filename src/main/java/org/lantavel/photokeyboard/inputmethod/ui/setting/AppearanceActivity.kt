/*
 * Settings screen that edits five boolean options and a text scale kept by the AdManager
 * singleton, and shows a native ad. Each checkbox writes its new value to the manager, and then
 * updateCheckBoxes redraws every control from the manager's settings, so the views show the stored
 * state rather than their own. The text-scale row opens a progress sheet that works in percent,
 * and its value is converted to a float factor. That row can be used only while the first option
 * is on.
 */
package org.lantavel.photokeyboard.inputmethod.ui.setting

import android.os.Bundle
import ads.AdConfigs
import settings.AdManager
import base.BaseActivity
import listener.ProgressListener
import app.ui.binding.OptionsBinding
import dialog.showProgressSheet
import app.util.applyGradientText
import org.lantavel.photokeyboard.inputmethod.latin.R

class AppearanceActivity : BaseActivity() {

    private var viewModel: AdManager? = null
    private lateinit var binding: OptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyInsets(binding.contentLayout, binding.contentLayout)
        applyGradientText(binding.titleText)
        applyGradientText(binding.subtitleText)
        applyGradientText(binding.descriptionText)
        // The manager must be fetched before updateCheckBoxes and bindListeners run. If it were
        // null, every setter call would be skipped and every box would show false.
        viewModel = AdManager.getInstance()
        AdConfigs.showNative(this, binding.adsView)
        // The boxes are set before the listeners are attached, so this first sync writes nothing
        // back to the manager.
        updateCheckBoxes()
        bindListeners()
    }

    private fun bindListeners() {
        binding.icon.setOnClickListener { onBackPressed() }
        binding.firstCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.setFirstOption(isChecked)
            updateCheckBoxes()
        }
        binding.secondCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.setSecondOption(isChecked)
            updateCheckBoxes()
        }
        binding.thirdCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.setThirdOption(isChecked)
            updateCheckBoxes()
        }
        binding.fourthCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.setFourthOption(isChecked)
            updateCheckBoxes()
        }
        binding.fifthCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.setFifthOption(isChecked)
            updateCheckBoxes()
        }
        binding.buttonRow.setOnClickListener {
            showProgressSheet(
                getString(R.string.text_scale),
                ((viewModel?.settings?.textScale ?: 0f) * 100).toInt(),
                150,
                50,
                object : ProgressListener {
                    override fun onStart() {}
                    override fun onProgress(value: Int) {
                        // The sheet reports whole percent values, so 80 becomes a scale of 0.8.
                        viewModel?.setTextScale(value / 100f)
                        updateCheckBoxes()
                    }

                    override fun onComplete() {
                        // The sheet's Reset calls this: it puts the size back to 100%.
                        viewModel?.setTextScale(100 / 100f)
                        updateCheckBoxes()
                    }

                })

        }
    }

    private fun updateCheckBoxes() {
        binding.firstCheckBox.isChecked = viewModel?.settings?.firstOption ?: false
        binding.secondCheckBox.isChecked = viewModel?.settings?.secondOption ?: false
        binding.thirdCheckBox.isChecked = viewModel?.settings?.thirdOption ?: false
        binding.fourthCheckBox.isChecked = viewModel?.settings?.fourthOption ?: false
        binding.fifthCheckBox.isChecked = viewModel?.settings?.fifthOption ?: false
        // The scale row works only while the first option is checked, and the summary colour below
        // follows the same state.
        binding.buttonRow.isEnabled = binding.firstCheckBox.isChecked
        // toInt truncates the product, so a scale of 1.25 shows as 125%.
        binding.valueText.text = "${((viewModel?.settings?.textScale ?: 100f) * 100).toInt()}%"
        if (binding.buttonRow.isEnabled) {
            binding.summaryText.setTextColor(getColor(R.color.text_enabled))
        } else {
            binding.summaryText.setTextColor(getColor(R.color.text_disabled))
        }

    }

    override fun onBackPressed() {
        finish()
    }
}
