/*
 * After an interstitial ad closes, opens the settings screen through the activity's launcher,
 * whose result later refocuses the input.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.content.Intent
import ads.AdClosedListener

class OpenSettingsListener(private val activity: TesterActivity) : AdClosedListener {
    override fun onAdClosed() {
        val intent = Intent(activity, SettingActivity::class.java)
        activity.settingsLauncher.launch(intent)
    }
}
