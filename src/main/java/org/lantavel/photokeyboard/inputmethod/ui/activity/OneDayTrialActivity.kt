/*
 * Shows a one-day trial screen and records it as an analytics event named after the class. The
 * label closes the screen and leaves the prefs unchanged, while the button marks the smile as
 * started and done in SmilePrefs before closing.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.sticker.AnalyticsLogger
import app.ui.binding.ButtonRowBinding
import app.util.SmilePrefs

@Suppress("DEPRECATION")
public class OneDayTrialActivity : AppCompatActivity() {
    private lateinit var binding: ButtonRowBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonRowBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val name = OneDayTrialActivity::class.java.getSimpleName()
        AnalyticsLogger.logEvent(name)
        binding.label.setOnClickListener {
            finish()
        }
        binding.button.setOnClickListener {
            SmilePrefs.setSmileStarted(this, true)
            // The flag was set on the line above, so this branch runs whenever that write can be
            // read back.
            if (SmilePrefs.isSmileStarted(this)) {
                // The returned time is discarded.
                SmilePrefs.getSmileTime(this)
                SmilePrefs.setSmileTimeDone(this, true)
            }
            finish()
        }
    }
}
