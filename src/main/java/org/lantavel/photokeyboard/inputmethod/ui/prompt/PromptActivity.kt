/*
 * Shows a full-screen view inflated from ListRowBinding and then closes itself 1500 ms later
 * through a delayed post on the main looper.
 */
package org.lantavel.photokeyboard.inputmethod.ui.prompt

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import base.BaseActivity
import app.ui.binding.ListRowBinding

class PromptActivity : BaseActivity() {

    private lateinit var binding: ListRowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListRowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Calling setLayout after setContentView makes the window fill the screen in both
        // directions, whatever size its theme would otherwise give it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        Handler(Looper.getMainLooper()).postDelayed({
            closeActivity()
        }, 1500)
    }

    private fun closeActivity() {
        finish()
    }

}
