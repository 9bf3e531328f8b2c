/*
 * After an interstitial ad closes, sets the activity's result to OK and finishes it.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.app.Activity
import ads.AdClosedListener

internal class SettingsConfirmListener(private val activity: TesterActivity) : AdClosedListener {
    override fun onAdClosed() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
