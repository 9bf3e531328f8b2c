/*
 * Shows each subfolder of the themes directory as a two-column grid and applies the tapped theme.
 * A tap passes two checks before anything is saved. If the keyboard isn't enabled, the user is
 * sent to input-method settings while `ThemePickerHandler` polls every 200 ms; once the IME is
 * ready, this activity is brought back to the front and offers the picker. If the keyboard isn't
 * visible, the system input-method picker is shown. Only when both checks pass is the theme path
 * stored and `TesterActivity` launched. An OK result from it closes this screen with OK as well.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import ads.AdConfigs
import base.BaseActivity
import app.sticker.AnalyticsLogger
import app.theme.ThemeAssets2
import app.ui.adapter.ImageFileAdapter
import app.ui.binding.AdsListBinding
import app.ui.dialog.DismissListener
import dialog.showExitSheet
import app.util.AppUtils
import app.util.FileUtils
import app.util.TextViewUtils
import app.util.ViewUtils2
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.FragmentRefHandler
import org.lantavel.photokeyboard.inputmethod.latin.utils.ImeUtils
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import java.io.File

class CollectionActivity : BaseActivity() {

    private lateinit var binding: AdsListBinding
    /**
     * Created in `setupRecyclerView` with an empty list and filled by `loadThemeFolders`, so
     * `onCreate` must call them in that order.
     */
    private var themeAdapter: ImageFileAdapter? = null
    /**
     * Created last in `onCreate`. Every use goes through `?.`, so calls made before then do
     * nothing.
     */
    private var handler: ThemePickerHandler? = null
    private lateinit var inputMethodManager: InputMethodManager

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onThemeResult(result) }

    /**
     * `listFiles` returns null if the directory can't be listed. The list then stays null and the
     * empty state is shown. Plain files are skipped: a folder with two subfolders and one file
     * gives two grid items.
     */
    private fun loadThemeFolders() {
        val themeDirectory = FileUtils.getThemesDir(this)
        val themeDirs = themeDirectory.listFiles()

        var directories: ArrayList<File?>? = null

        if (themeDirs != null) {
            directories = ArrayList()
            for (dir in themeDirs) {
                if (dir.isDirectory()) {
                    directories.add(dir)
                }
            }
        }

        themeAdapter?.setFiles(directories)

        if (directories.isNullOrEmpty()) {
            ViewUtils2.setGone(binding.nestedHost)
            ViewUtils2.setVisible(binding.emptyState.container)
        } else {
            ViewUtils2.setVisible(binding.nestedHost)
            ViewUtils2.setGone(binding.emptyState.container)
        }

    }

    /**
     * Removes any queued readiness check so the handler stops polling after this activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler?.cancelPendingCheck()
    }

    private fun setupRecyclerView() {
        TextViewUtils.applyGradientText(this, binding.description)
        ViewUtils2.setOvershootAnimator(binding.list)
        binding.list.layoutManager = GridLayoutManager(this, 2)

        themeAdapter = ImageFileAdapter(
            this,
            ArrayList(),
            object : ImageFileAdapter.FileClickListener {

                override fun onFileClick(file: File?) {

                    //1. Check keyboard enabled
                    if (!AppUtils.isInputMethodActive(this@CollectionActivity)) {

                        showExitSheet(this@CollectionActivity, true, R.string.enableKeyboardTitle, R.string.enableKeyboardMessage, R.string.enableKeyboardButton, object : DismissListener{
                            override fun onDismiss() {
                                val activity = this@CollectionActivity

                                // The flattened `LatinIME` component name is passed both as a
                                // direct extra and inside a bundle under
                                // ":settings:show_fragment_args", both keyed
                                // ":settings:fragment_args_key".
                                val intent =
                                    Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).apply {
                                        addCategory(Intent.CATEGORY_DEFAULT)

                                        val targetComponentName =
                                            ComponentName(activity.packageName, LatinIME::class.java.name).flattenToString()

                                        putExtra(
                                            ":settings:fragment_args_key",
                                            targetComponentName
                                        )

                                        putExtra(
                                            ":settings:show_fragment_args",
                                            Bundle().apply {
                                                putString(
                                                    ":settings:fragment_args_key",
                                                    targetComponentName
                                                )
                                            }
                                        )
                                    }
                                // Settings opens 100 ms after the sheet is dismissed. Polling
                                // starts at the same moment, so the return from settings is
                                // noticed without user action.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    activity.startActivity(intent)
                                    activity.handler?.scheduleCheck()
                                }, 100)
                            }
                        })
                        // Ends the tap here: the theme is only applied on a later tap, once both
                        // checks pass.
                        return
                    }

                    //2. Check keyboard active
                    if (!AppUtils.isKeyboardVisible(this@CollectionActivity)) {

                        // Second check: the keyboard is enabled but `AppUtils.isKeyboardVisible`
                        // is false, so the user is offered the system picker.
                        showExitSheet(this@CollectionActivity, false, R.string.selectKeyboardTitle, R.string.selectKeyboardMessage, R.string.selectKeyboardButton, object : DismissListener{
                            override fun onDismiss() {
                                val activity = this@CollectionActivity

                                Handler(Looper.getMainLooper()).postDelayed({
                                    activity.inputMethodManager.showInputMethodPicker()
                                }, 100)
                            }
                        })
                        return
                    }

                    // Clears the cached typeface and theme before storing the new path. The
                    // "refreshTheme" flag is set to true alongside it.
                    ThemeAssets2.setCachedTypeface(null)
                    ThemeAssets2.setCachedTheme(null)
                    PreferenceStore(this@CollectionActivity).putString(
                        "themePath",
                        file?.getAbsolutePath()
                    )
                    PreferenceStore(this@CollectionActivity).putBoolean(
                        "refreshTheme",
                        true
                    )

                    themeAdapter?.refresh()

                    val intent = Intent(this@CollectionActivity, TesterActivity::class.java)
                    activityResultLauncher.launch(intent)
                }
            })

        binding.list.adapter = themeAdapter

        val SELF = this;

        binding.icon.setOnClickListener { view ->

            onBackClick(SELF, view)
        }

    }

    private fun onBackClick(activity: CollectionActivity, view: View) {

        activity.onBackPressed()
    }

    /**
     * Cancels polling first so a queued message can't trigger a second restart. `CLEAR_TOP` with
     * `SINGLE_TOP` brings the existing instance back over the settings screen instead of creating
     * a new one. The picker sheet is shown only if the keyboard is now enabled, and the picker
     * opens 500 ms after dismissal.
     */
    private fun restartForInputMethodPicker() {

        handler?.cancelPendingCheck()

        val intent = Intent()
        intent.setClass(this, CollectionActivity::class.java)
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        startActivity(intent)

        // Show picker if keyboard is enabled

        if (AppUtils.isInputMethodActive(this)) {

            showExitSheet(this, false, R.string.selectKeyboardTitle, R.string.selectKeyboardMessage, R.string.selectKeyboardButton, object : DismissListener{
                override fun onDismiss() {

                    val activity = this@CollectionActivity
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity.inputMethodManager.showInputMethodPicker()
                    }, 500)
                }
            })

        }

    }

    /**
     * Any result other than `RESULT_OK`, such as the user backing out, leaves this list open.
     */
    private fun onThemeResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = AdsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyInsets(binding.contentLayout, binding.contentLayout)

        AnalyticsLogger.logEvent(CollectionActivity::class.java.simpleName)

        setupRecyclerView()
        loadThemeFolders()

        AdConfigs.loadAds(this, binding.adsView)

        inputMethodManager = getSystemService(
            INPUT_METHOD_SERVICE
        ) as InputMethodManager

        handler = ThemePickerHandler(this, inputMethodManager)

    }

    /**
     * Polls with message code 0. Each message either restarts the activity, if
     * `ImeUtils.isImeReady` is true, or queues another check 200 ms later. Polling therefore runs
     * until the IME is ready or `cancelPendingCheck` is called.
     */
    class ThemePickerHandler(
        activity: CollectionActivity,
        private val inputMethodManager: InputMethodManager
    ) :
        FragmentRefHandler<CollectionActivity?>(activity) {
        override fun handleMessage(msg: Message) {
            val activity = getActivity()

            // A null activity or any other message code is ignored, and no new check is queued.
            if (activity != null && msg.what == 0) {
                if (ImeUtils.isImeReady(activity, inputMethodManager)) {
                    activity.restartForInputMethodPicker()
                } else {
                    scheduleCheck()
                }
            }
        }

        fun cancelPendingCheck() {
            removeMessages(0)
        }

        fun scheduleCheck() {
            sendMessageDelayed(obtainMessage(0), 200L)
        }
    }

}
