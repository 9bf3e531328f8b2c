/*
 * Shows a five-column grid of effects from ContentLoader and, once the adapter reports a
 * downloaded effect file, guides the user to enable and select this keyboard before opening a
 * tester screen. onCreate builds the views and starts loadEffects, whose result goes to
 * showEffectList or onNetworkError. The download callback saves the effect path and then takes one
 * of three routes. It can open input method settings and start ImeSwitchHandler polling, open the
 * keyboard picker, or launch TesterActivity for a result. When polling sees the keyboard enabled,
 * it calls restartActivity, which brings this activity back to the top and offers the picker.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.network.ContentLoader
import app.ui.adapter.EffectAdapter
import app.ui.binding.AdsHeaderBinding
import app.ui.dialog.DismissListener
import dialog.showExitSheet
import app.util.AppUtils
import app.util.ViewUtils2
import app.sticker.AnalyticsLogger
import base.BaseActivity
import settings.AdManager
import ads.AdConfigs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.FragmentRefHandler
import org.lantavel.photokeyboard.inputmethod.latin.utils.ImeUtils
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseEffectItem
import java.io.File

class EffectsActivity : BaseActivity() {
    private lateinit var binding: AdsHeaderBinding
    private var effectsAdapter: EffectAdapter? = null
    private lateinit var inputMethodManager: InputMethodManager
    private var imeSwitchHandler: ImeSwitchHandler? = null
    private var dataJob: Job? = null
    /**
     * Readable outside the class but assigned only in setupRecycler, so it stays null until
     * onCreate has run.
     */
    var prefs: PreferenceStore? = null
        private set
    private var adManager: AdManager? = null

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires. A
     * RESULT_OK from TesterActivity is passed on to this activity's caller and the screen closes;
     * any other result code leaves it open.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun loadEffects() {
        // Runs in its own IO scope, kept in dataJob so onDestroy can cancel it; the loading state
        // appears only after the half-second delay.
        dataJob = CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            // This child coroutine changes the views on the main thread, while the ContentLoader
            // call below carries on in IO without waiting for it.
            launch(Dispatchers.Main) {
                ViewUtils2.setGone(binding.bottomBinding.clNoNetwork)
                ViewUtils2.setVisible(binding.topBinding.layoutLoading)
                binding.topBinding.progress.show()
                ViewUtils2.setGone(binding.recyclerView)
            }

            // showEffectList gets the list on success and onNetworkError handles failure; each
            // replaces the loading view with its own state.
            ContentLoader.loadEffects(this@EffectsActivity::showEffectList) { onNetworkError() }
        }
    }

    /**
     * Gives the adapter a mutable copy of the list (null stays null), then swaps the loading view
     * for the grid.
     */
    private fun showEffectList(list: List<ResponseEffectItem>?) {
        effectsAdapter?.setItems(list?.toMutableList(), "")
        ViewUtils2.setGone(binding.bottomBinding.clNoNetwork)
        ViewUtils2.setGone(binding.topBinding.layoutLoading)
        binding.topBinding.progress.hide()
        ViewUtils2.setVisible(binding.recyclerView)
    }


    private fun setupBackButton() {
        binding.imageView.setOnClickListener { onBackPressed() }
    }

    private fun setupRecycler() {
        // AdManager.init runs before AdManager.get is read. prefs and adManager are set here,
        // before the download listener can use them.
        AdManager.init(this)
        prefs = PreferenceStore(this)
        adManager = AdManager.get()
        effectsAdapter = EffectAdapter(this, ArrayList(), object :
            EffectAdapter.DownloadListener {
            // Flags the theme for refresh and stores the downloaded file's path. The next step
            // then depends on the keyboard state: isInputMethodActive false, or else
            // isKeyboardVisible false, or else the tester.
            override fun onDownloaded(file: File) {
                prefs?.putBoolean("refreshTheme", true)
                prefs?.putString(
                    "effectPath",
                    file?.absolutePath
                )
                adManager?.setResultReady(true)
                if (!AppUtils.isInputMethodActive(this@EffectsActivity)) {
                    showExitSheet(
                        this@EffectsActivity,
                        true,
                        R.string.enableKeyboardTitle,
                        R.string.enableKeyboardMessage,
                        R.string.enableKeyboardAction,
                        object : DismissListener {
                            // Settings opens 100 ms after the sheet closes, and polling starts so
                            // restartActivity can run once the keyboard is enabled.
                            override fun onDismiss() {
                                val intent = buildSettingsIntent()
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        startActivity(intent)
                                        imeSwitchHandler?.schedulePending()
                                    },
                                    100
                                )
                            }
                        }
                    )
                } else if (!AppUtils.isKeyboardVisible(this@EffectsActivity)) {
                    showExitSheet(
                        this@EffectsActivity,
                        false,
                        R.string.selectKeyboardTitle,
                        R.string.selectKeyboardMessage,
                        R.string.selectKeyboardAction,
                        object : DismissListener {
                            override fun onDismiss() {
                                // Opens the system input method picker 100 ms after the sheet is
                                // dismissed.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { inputMethodManager.showInputMethodPicker() },
                                    100
                                )
                            }
                        }
                    )
                } else {
                    // Goes through activityLauncher, so a RESULT_OK from the tester also closes
                    // this screen.
                    val intent = Intent(this@EffectsActivity, TesterActivity::class.java)
                    activityLauncher.launch(intent)
                }
            }
        }, "navi_effect_top")

        val layoutManager = GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = effectsAdapter
    }

    /**
     * Passes LatinIME's flattened package/class name in two places under the same key: as a direct
     * extra and inside the show_fragment_args bundle.
     */
    private fun buildSettingsIntent(): Intent {
        val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val fragmentArgs = Bundle()
        val autoEnableInputMethodID =
            ComponentName(packageName, LatinIME::class.java.name).flattenToString()
        fragmentArgs.putString(":settings:fragment_args_key", autoEnableInputMethodID)
        intent.putExtra(":settings:fragment_args_key", autoEnableInputMethodID)
        intent.putExtra(":settings:show_fragment_args", fragmentArgs)
        return intent
    }

    /**
     * Called by ImeSwitchHandler once the keyboard is enabled. Queued polls are dropped first so a
     * second restart can't follow. CLEAR_TOP with SINGLE_TOP brings the existing instance forward
     * instead of stacking a new one.
     */
    private fun restartActivity() {
        imeSwitchHandler?.cancelPending()
        val intent = Intent()
        intent.setClass(this, EffectsActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        startActivity(intent)
        // If the keyboard is active, asks the user to select it and opens the picker 500 ms after
        // the sheet closes.
        if (AppUtils.isInputMethodActive(this)) {
            showExitSheet(this, false, R.string.selectKeyboardTitle, R.string.selectKeyboardMessage, R.string.selectKeyboardAction,
                object : DismissListener {
                    override fun onDismiss() {
                        Handler(Looper.getMainLooper()).postDelayed(
                            { inputMethodManager.showInputMethodPicker() },
                            500
                        )
                    }
                }
            )

        }
    }

    /**
     * Shows the no-network panel and wires retry to rerun loadEffects in full, including its delay
     * and loading state.
     */
    private fun onNetworkError() {
        ViewUtils2.setVisible(binding.bottomBinding.clNoNetwork)
        ViewUtils2.setGone(binding.recyclerView)
        ViewUtils2.setGone(binding.topBinding.layoutLoading)
        binding.topBinding.progress.hide()
        binding.bottomBinding.retryButton.setOnClickListener { loadEffects() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. Inflate binding
        binding = AdsHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 2. Analytics
        AnalyticsLogger.logEvent(EffectsActivity::class.java.simpleName)

        // 3. Insets for the parent layout
        applyWindowInsets(binding.contentLayout, binding.contentLayout)

        // 4. Initialise fields
        inputMethodManager = getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager

        // Created before any download can finish, so the settings route in the listener always has
        // a handler to schedule polls on.
        imeSwitchHandler = ImeSwitchHandler(this, inputMethodManager)

        AdConfigs.showNativeAd(this, binding.adsView)

        // 5. View set-up
        setupRecycler()
        setupBackButton()

        // 6. Kick off loading effects
        loadEffects()
    }

    /**
     * Polls every 200 ms through MSG_SWITCH until ImeUtils.isEnabled reports the keyboard enabled,
     * then calls restartActivity and schedules no more polls. If get() returns null, the message
     * is ignored and polling ends.
     */
    class ImeSwitchHandler(activity: EffectsActivity, private val imm: InputMethodManager) :
        FragmentRefHandler<EffectsActivity>(activity) {
        override fun handleMessage(msg: Message) {
            val activity = get()
            if (activity != null && msg.what == MSG_SWITCH) {
                if (ImeUtils.isEnabled(activity, imm)) {
                    activity.restartActivity()
                } else {
                    schedulePending()
                }
            }
        }

        /**
         * Removes every queued MSG_SWITCH, which stops the poll loop.
         */
        fun cancelPending() {
            removeMessages(MSG_SWITCH)
        }

        fun schedulePending() {
            sendMessageDelayed(obtainMessage(MSG_SWITCH), 200L)
        }

        companion object {
            private const val MSG_SWITCH = 0
        }
    }

    /**
     * Stops the load job and any queued poll so neither runs after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        dataJob?.cancel()
        imeSwitchHandler?.cancelPending()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every item each time the screen returns to the front, for example after settings
        // or the picker.
        effectsAdapter?.notifyDataSetChanged()
    }
}
