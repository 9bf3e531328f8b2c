/*
 * Shows a three-column grid of downloadable keyboard fonts and applies the one the user downloads.
 * Fonts are fetched in a coroutine, with a shimmer placeholder while loading and a no-network view
 * with a retry button if loading fails. When a download finishes, the font file is copied into the
 * current theme folder, its name is set on the current theme item, and config.json is rewritten
 * with that item. The next step depends on the keyboard's state. If the keyboard is not enabled,
 * the input method settings open and ImeCheckHandler polls until it is enabled. If it is enabled
 * but not visible, the input method picker is offered. Otherwise the cached theme is cleared,
 * TesterActivity opens, and a RESULT_OK from it finishes this screen with the same result.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import app.ui.binding.AdsCircularBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import base.BaseActivity
import app.ui.adapter.FontListAdapter
import app.network.ContentLoader
import app.ui.dialog.DialogsKt
import app.ui.dialog.DismissListener
import app.util.FileUtils
import app.util.AppUtils
import app.util.ViewUtils2
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import java.io.File
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.latin.utils.ImeUtils
import org.lantavel.photokeyboard.inputmethod.latin.utils.FragmentRefHandler
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import app.sticker.AnalyticsLogger
import ads.AdConfigs
import app.theme.ThemeAssets2
import config.ThemeConfig
import config.ThemeConfig2

/**
 * This class shows Fonts Activity and apply seleted Font
 */
class FontsActivity : BaseActivity() {

    /**
     * Inflated in onCreate; being lateinit, any access before that throws.
     */
    private lateinit var binding: AdsCircularBinding
    private var fontsAdapter: FontListAdapter? = null
    /**
     * Holds the coroutine started by loadFonts so onDestroy can cancel it; each loadFonts call
     * replaces the reference.
     */
    private var job: Job? = null
    /**
     * Built in onCreate from mImm and used by the settings path; its queued checks are removed in
     * onDestroy.
     */
    private var imeCheckHandler: ImeCheckHandler? = null
    private lateinit var mImm: InputMethodManager

    /**
     * Order matters here: mImm must be assigned before ImeCheckHandler is built, because the
     * handler keeps it. setupAdapter must run before loadFonts, or fontsAdapter?.setItems would do
     * nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AdsCircularBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsLogger.logScreenView(FontsActivity::class.java.simpleName)
        applyCircularReveal(
            binding.contentLayout,
            binding.contentLayout
        )

        AdConfigs.loadNativeAd(this, binding.adsView)
        mImm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imeCheckHandler = ImeCheckHandler(this, mImm)
        setupAdapter()
        setupBackButton()
        loadFonts()
    }

    /**
     * Stops the font loading coroutine and drops any queued IME check, so neither reaches this
     * activity once it is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        imeCheckHandler?.cancelPendingCheck()
    }

    /**
     * Rebinds every cell each time the screen returns to the front, for example after the settings
     * screen or TesterActivity.
     */
    override fun onResume() {
        super.onResume()
        fontsAdapter?.notifyDataSetChanged()
    }

    /**
     * This function setup Back Button
     */
    private fun setupBackButton() {
        binding.imageView.setOnClickListener { v: View? ->
            onBackPressed()
        }
    }

    /**
     * This function setup Fonts Adapter
     */
    private fun setupAdapter() {
        // Starts with an empty list, which loadFonts fills later; the listener below runs for each
        // finished download.
        fontsAdapter = FontListAdapter(
            this,
            ArrayList(
            ), object : FontListAdapter.FontDownloadListener {
                override fun onDownloaded(
                    file: File
                ) {
                    // The downloaded file is copied into this folder, and config.json is written
                    // there too.
                    // With no theme applied, the default theme folder becomes the current one,
                    // so nothing is written outside the app's folders.
                    val prefs = PreferenceStore(applicationContext)
                    // An empty or null stored path falls back to the default theme folder, and
                    // that path is saved so later downloads reuse the same folder.
                    val themeFolderPath = prefs.getString("themePath", "").takeUnless { it.isNullOrEmpty() }
                        ?: FileUtils.getDefaultThemeDir(this@FontsActivity).path.also { prefs.putString("themePath", it) }
                    // The current theme item is edited in place; a new ThemeConfig2 is used when
                    // none is returned.
                    val background = ThemeAssets2.getThemeItem(this@FontsActivity) ?: ThemeConfig2()

                    if (file != null && file.exists()) {
                        // The copy keeps the downloaded file's name, so a download named a.ttf
                        // lands at themeFolderPath/a.ttf.
                        val outputFile = File(
                            themeFolderPath,
                            file.name
                        )

                        FileUtils.copyFile(file, outputFile)
                        // Only the bare file name is stored, and it matches the copy placed in
                        // themeFolderPath.
                        background?.fontName = file.getName()
                    }
                    // A fresh ThemeConfig is built whose themes list holds exactly one entry, so
                    // the JSON written below contains only this theme.
                    val config = ThemeConfig()
                    val list: MutableList<ThemeConfig2> = ArrayList<ThemeConfig2>()
                    list.add(background ?: ThemeConfig2())
                    config.themes = list

                    val modifiedMap: String = Gson().toJson(config)
                    val targetFile =
                        File(themeFolderPath, "config.json")
                    // Written before the keyboard checks, so the font choice is saved even if the
                    // user never enables or switches the keyboard.
                    FileUtils.saveJsonString(
                        targetFile,
                        modifiedMap
                    )

                    // The checks run in this order: enabled first, then visible. Only when both
                    // pass is the theme applied at once.
                    if (!AppUtils.isInputMethodActive(this@FontsActivity)) {
                        DialogsKt.showExitSheet(
                            this@FontsActivity,
                            true,
                            R.string.enable_keyboard_title,
                            R.string.enable_keyboard_message,
                            R.string.enable_keyboard_action,
                            object : DismissListener {
                                override fun onDismiss() {
                                    // Opens the input method settings with this keyboard highlighted
                                    val intent = Intent("android.settings.INPUT_METHOD_SETTINGS")
                                    intent.addCategory("android.intent.category.DEFAULT")
                                    val bundle = Bundle()
                                    val componentName = ComponentName(
                                        packageName,
                                        LatinIME::class.java.name
                                    ).flattenToString()
                                    // The same flattened component name is sent both as a plain
                                    // extra and inside the fragment-args bundle.
                                    bundle.putString(":settings:fragment_args_key", componentName)
                                    intent.putExtra(":settings:fragment_args_key", componentName)
                                    intent.putExtra(":settings:show_fragment_args", bundle)
                                    // Waits 100 ms after the sheet is dismissed, then opens
                                    // settings and starts polling every 200 ms in the same step.
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        {
                                            startActivity(intent)
                                            imeCheckHandler?.scheduleCheck()
                                        },
                                        100
                                    )
                                }
                            })

                    } else if (!AppUtils.isKeyboardVisible(this@FontsActivity)) {
                        // The keyboard is enabled but not showing, so only the input method picker
                        // is offered after a 100 ms delay.
                        DialogsKt.showExitSheet(
                            this@FontsActivity,
                            false,
                            R.string.switch_keyboard_title,
                            R.string.switch_keyboard_message,
                            R.string.switch_keyboard_action,
                            object : DismissListener {
                                override fun onDismiss() {
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        {
                                            mImm.showInputMethodPicker()
                                        },
                                        100
                                    )
                                }
                            })

                    } else {
                        // Clears the cached typeface and theme so the next read picks up the new
                        // config.json; refreshTheme is set to true in the preference store.
                        ThemeAssets2.setCachedTypeface(null)
                        ThemeAssets2.setCachedTheme(null)
                        var pref: PreferenceStore =
                            PreferenceStore(this@FontsActivity)
                        pref.putBoolean("refreshTheme", true)
                        Snackbar.make(
                            binding.contentLayout,
                            "Applied Success",
                            Snackbar.LENGTH_LONG
                        ).show()
                        val intent = Intent(this@FontsActivity, TesterActivity::class.java)
                        // Launched through resultLauncher so that a RESULT_OK from the tester
                        // closes this screen too.
                        resultLauncher.launch(intent)
                    }
                }
            }, "keyboard_font_top")
        // Three columns, scrolling vertically, in normal (not reversed) order.
        val layoutManager = GridLayoutManager(
            this,
            3, RecyclerView.VERTICAL, false
        )
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = fontsAdapter
    }

    /**
     * This function reload fonts in Recycler view
     */
    private fun loadFonts() {
        // Runs on an IO scope that is not tied to the activity; only onDestroy cancels it. The 500
        // ms delay comes before the loading views appear.
        job = CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            // View changes are switched to the main thread; loadFonts itself is started from the
            // IO coroutine.
            launch(Dispatchers.Main) {
                ViewUtils2.hide(binding.footerBinding.clNoNetwork)
                ViewUtils2.show(binding.scrollBinding.scrollView)
                binding.scrollBinding.shimmer.startShimmer()
                ViewUtils2.hide(binding.recyclerView)
            }
            // The first callback receives the font items: it fills the adapter and swaps the
            // shimmer for the grid. The second receives a Boolean, which is not read, and shows
            // the no-network view.
            ContentLoader.loadFonts(
                { items ->
                    fontsAdapter?.setItems(items)
                    ViewUtils2.hide(binding.footerBinding.clNoNetwork)
                    ViewUtils2.hide(binding.scrollBinding.scrollView)
                    binding.scrollBinding.shimmer.stopShimmer()
                    ViewUtils2.show(binding.recyclerView)
                }) { result: Boolean ->
                showFontsList()
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires. Result codes other than
     * RESULT_OK leave this screen open.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * This function shows the no network view with a retry button
     */
    private fun showFontsList() {
        // Hides both the grid and the shimmer and stops its animation, leaving only the no-network
        // view.
        ViewUtils2.show(binding.footerBinding.clNoNetwork)
        ViewUtils2.hide(binding.recyclerView)
        ViewUtils2.hide(binding.scrollBinding.scrollView)
        binding.scrollBinding.shimmer.stopShimmer()

        // Retry reruns the whole loadFonts, including the 500 ms delay and the shimmer. The
        // listener is reassigned on each failure, replacing the previous one.
        binding.footerBinding.retryButton.setOnClickListener { v: View? -> loadFonts() }
    }

    /**
     * Polls until this keyboard is enabled, then brings the activity back to the front.
     */
    class ImeCheckHandler(
        splashActivity: FontsActivity,
        private val inputMethodManager: InputMethodManager
    ) : FragmentRefHandler<FontsActivity>(splashActivity) {

        /**
         * ref() yields null once the activity is gone, and the message is then dropped. Otherwise
         * the check re-queues itself every 200 ms until the IME is enabled or cancelPendingCheck
         * runs.
         */
        override fun handleMessage(message: Message) {
            val activity = ref() as FontsActivity? ?: return
            if (message.what == MSG_CHECK_IME_ENABLED) {
                if (ImeUtils.isImeEnabled(activity, inputMethodManager)) {
                    activity.restartAndPickInputMethod()
                } else {
                    scheduleCheck()
                }
            }
        }

        /**
         * Removes only queued checks; a check that is already running can still call
         * scheduleCheck.
         */
        fun cancelPendingCheck() {
            removeMessages(MSG_CHECK_IME_ENABLED)
        }

        /**
         * Each call queues one more check; two calls without a cancel leave two checks polling in
         * parallel.
         */
        fun scheduleCheck() {
            sendMessageDelayed(
                obtainMessage(MSG_CHECK_IME_ENABLED),
                200L
            )
        }

        companion object {
            private const val MSG_CHECK_IME_ENABLED = 0
        }
    }

    /**
     * Cancels polling first so no later check calls this again. CLEAR_TOP with SINGLE_TOP brings
     * the existing FontsActivity back rather than stacking a new one.
     */
    private fun restartAndPickInputMethod() {
        imeCheckHandler?.cancelPendingCheck()
        val intent = Intent()
        intent.setClass(this, FontsActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        startActivity(intent)

        // The switch sheet appears only when the keyboard is active; its picker opens 500 ms after
        // dismissal.
        if (AppUtils.isInputMethodActive(this)) {
            DialogsKt.showExitSheet(
                this@FontsActivity,
                false,
                R.string.switch_keyboard_title,
                R.string.switch_keyboard_message,
                R.string.switch_keyboard_action,
                object : DismissListener {
                    override fun onDismiss() {
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                mImm.showInputMethodPicker()
                            },
                            500
                        )
                    }
                })
        }
    }
}
