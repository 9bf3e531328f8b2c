/*
 * Lets the user preview and save a light or dark app theme. The two option rows restyle the
 * preview card and status bar and record the choice in `lightMode`, but nothing is stored until
 * the save control is tapped. Saving writes `lightMode` to `PreferenceStore` under "isLightMode"
 * and sets the AppCompat default night mode from the stored value. On start, the same key (default
 * true) decides which preview style is shown first.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import base.BaseActivity
import app.ui.binding.DetailedCardBinding
import app.util.ViewUtils2
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore

class AppThemeActivity : BaseActivity() {

    /**
     * Holds the selection being previewed, not the saved one. `onCreate` overwrites it from the
     * stored preference, and leaving without saving discards it.
     */
    private var lightMode = true
    private lateinit var binding: DetailedCardBinding

    /**
     * In the light preview, the three texts use textColor on a backgroundColor row, and `icon`
     * shows the selected marker. `onDarkModeClick` swaps both the colors and the markers.
     */
    private fun onLightModeClick(view: View) {
        lightMode = true
        binding.subtitleText.setTextColor(getColor(R.color.textColor))
        binding.detailText.setTextColor(getColor(R.color.textColor))
        binding.footerText.setTextColor(getColor(R.color.textColor))
        binding.contentRow.setBackgroundColor(getColor(R.color.backgroundColor))
        binding.icon.setImageResource(R.drawable.selectedIcon)
        binding.avatar.setImageResource(R.drawable.unselectedIcon)
        ViewUtils2.setLightStatusBar(this, lightMode)
    }

    /**
     * Mirror of `onLightModeClick`: textColor becomes the row background and backgroundColor the
     * text, and `avatar` takes the selected marker.
     */
    private fun onDarkModeClick(view: View) {
        lightMode = false
        binding.detailText.setTextColor(getColor(R.color.backgroundColor))
        binding.footerText.setTextColor(getColor(R.color.backgroundColor))
        binding.contentRow.setBackgroundColor(getColor(R.color.textColor))
        binding.subtitleText.setTextColor(getColor(R.color.backgroundColor))
        binding.avatar.setImageResource(R.drawable.selectedIcon)
        binding.icon.setImageResource(R.drawable.unselectedIcon)
        ViewUtils2.setLightStatusBar(this, lightMode)
    }

    /**
     * The write must come first, because `applyThemeMode` reads the preference back instead of
     * using `lightMode`.
     */
    private fun onSaveThemeClick(view: View) {
        PreferenceStore(this).putBoolean("isLightMode", lightMode)
        applyThemeMode()
    }

    /**
     * A missing key counts as light, so a fresh install maps to `MODE_NIGHT_NO`. Only a stored
     * false gives `MODE_NIGHT_YES`.
     */
    private fun applyThemeMode() {
        if (PreferenceStore(this).getBoolean("isLightMode",true))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DetailedCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyInsets(binding.contentRow, binding.contentRow)

        // Defaults to true, matching `applyThemeMode`, so with no saved value the light option
        // appears selected.
        val check = PreferenceStore(this).getBoolean("isLightMode",true)

        if (check) {
            lightMode=true
            binding.subtitleText.setTextColor(getColor(R.color.textColor))
            binding.detailText.setTextColor(getColor(R.color.textColor))
            binding.footerText.setTextColor(getColor(R.color.textColor))
            binding.contentRow.setBackgroundColor(getColor(R.color.backgroundColor))
            binding.icon.setImageResource(R.drawable.selectedIcon)
            binding.avatar.setImageResource(R.drawable.unselectedIcon)

            ViewUtils2.setLightStatusBar(this, lightMode)

        } else {
            lightMode=false
            binding.avatar.setImageResource(R.drawable.selectedIcon)
            binding.icon.setImageResource(R.drawable.unselectedIcon)
            binding.detailText.setTextColor(getColor(R.color.backgroundColor))
            binding.footerText.setTextColor(getColor(R.color.backgroundColor))
            binding.contentRow.setBackgroundColor(getColor(R.color.textColor))
            binding.subtitleText.setTextColor(getColor(R.color.backgroundColor))

            ViewUtils2.setLightStatusBar(this, lightMode)
        }

        // `statusRow` previews light, `actionRow` previews dark, and `titleText` saves the current
        // choice.
        binding.statusRow.setOnClickListener { view ->

            onLightModeClick(view)
        }
        binding.actionRow.setOnClickListener { view ->

            onDarkModeClick(view)
        }
        binding.titleText.setOnClickListener { view ->

            onSaveThemeClick(view)
        }

    }
}
