/*
 * Builds the settings screen and wires each row to its action: opening keyboard-language,
 * preference, text-correction and appearance screens, opening app language, rating, sharing, the
 * about dialog, a light/dark theme toggle and a subscription status toast. onCreate sets up the ad
 * and subscription singletons, then reads the stored theme flag so the label matches what was
 * saved. Tapping the theme row flips the flag, and applyThemeMode applies and stores it. onResume
 * refreshes the subscription label each time the screen returns.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import billing.SubscriptionManager
import settings.AdManager
import base.BaseActivity
import app.sticker.AnalyticsLogger
import app.ui.binding.AdsPanelBinding
import dialog.showAboutDialog
import app.util.AppRater
import app.util.TextViewUtils
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ShareCompat
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.setting.AppearanceActivity
import org.lantavel.photokeyboard.inputmethod.ui.setting.SettingPrefActivity
import org.lantavel.photokeyboard.inputmethod.ui.setting.TextCorrectionActivity
import ads.AdConfigs

class SettingActivity : BaseActivity() {
    private lateinit var binding: AdsPanelBinding
    private var subscription: SubscriptionManager? = null
    private var adManager : AdManager? = null
    private var isLightMode = true
    /**
     * An empty string is taken as no subscription in the row6 handler; a non-empty value is shown
     * as the subscribed package name.
     */
    private var subscribedPackage: String = ""
    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. Every sub-screen launched through it reports back to
     * handleResult.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
            result->  handleResult(result)
    }

    private fun handleResult(result: ActivityResult) {

    }

    /**
     * Applies the process-wide night mode from isLightMode, persists it, reloads the flag from
     * storage and updates the label. For example, with isLightMode false it sets MODE_NIGHT_YES,
     * stores false and shows "Dark".
     */
    private fun applyThemeMode() {
        if (isLightMode) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO) else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        PreferenceStore(this).putBoolean("isLightMode", isLightMode)
        isLightMode = PreferenceStore(this).getBoolean("isLightMode", true)
        binding.value.text = if (isLightMode) "Light" else "Dark"
        refreshTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AdsPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both managers are initialized with this context before their get() calls below, which
        // read the instances set up here.
        AdManager.initialize(this)
        SubscriptionManager.initialize(this)
        adManager = AdManager.get()
        AnalyticsLogger.instance.logEvent(
            SettingActivity::class.java.simpleName
        )

        subscription = SubscriptionManager.get()
        AdConfigs.loadNativeAd(this, binding.adsView)

        TextViewUtils.applyGradientText(this, binding.title)
        TextViewUtils.applyGradientText(this, binding.subtitle)

        // The key and default must match applyThemeMode; with nothing stored yet the default true
        // makes a first run show "Light".
        isLightMode = PreferenceStore(this).getBoolean("isLightMode", true)
        binding.value.text = if (isLightMode) "Light" else "Dark"

        binding.icon.setOnClickListener {
            finish()
        }

        binding.row2.setOnClickListener {
            val intent = Intent(this, KeyboardLanguageActivity::class.java)
            activityLauncher.launch(intent)
        }
        binding.row4.setOnClickListener {
            val intent = Intent(this, SettingPrefActivity::class.java)
            activityLauncher.launch(intent)
        }
        binding.row1.setOnClickListener {
            val intent = Intent(this, TextCorrectionActivity::class.java)
            activityLauncher.launch(intent)
        }
        // Unlike the other rows, app language is opened with startActivity, so no result reaches
        // handleResult. The fromSetting extra tells that screen it was reached from here.
        binding.content.setOnClickListener {
                val intent = Intent(this, AppLanguageActivity::class.java)
                intent.putExtra("fromSetting", true)
                startActivity(intent)

        }
        binding.row3.setOnClickListener {
            activityLauncher.launch(Intent(this, AppearanceActivity::class.java))
        }
        binding.row5.setOnClickListener {
            AppRater.rate(this)
        }
        binding.row7.setOnClickListener {
            ShareCompat.IntentBuilder.from(this).setType("text/plain")
                .setChooserTitle("Share Via")
                .setText("http://play.google.com/store/apps/details?id=$packageName")
                .startChooser()

        }
        binding.header.setOnClickListener { this.showAboutDialog() }
        binding.row8.setOnClickListener {
             // The flag is inverted before applyThemeMode, so that method applies and saves the
             // new mode rather than the current one.
             isLightMode =  if(isLightMode)false else true
            applyThemeMode()
        }
        binding.row6.setOnClickListener {
            if (subscribedPackage != "") {
                Toast.makeText(
                    this,
                    "You are successfully Subscribed for $subscribedPackage package",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(this, "You don't have any Subscription", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so a change made while away shows up. If the manager or its info
        // is null, the label gets null and a TextView shows that as empty text.
        binding.label.text = subscription?.getInfo()?.packageName
    }

}
