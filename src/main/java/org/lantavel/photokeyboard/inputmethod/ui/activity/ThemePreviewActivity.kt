/*
 * Shows a preview of one keyboard theme, read from the "themeData" intent extra, and lets the user
 * mark it as a favourite or apply it. Tapping the title button runs onApplyClick. If the keyboard
 * is enabled and visible, it passes a premium or rewarded-ad gate and then calls
 * downloadAndApplyTheme. That step downloads or re-extracts the theme zip and then calls
 * applyTheme, which writes the theme path to preferences and opens TesterActivity. If the keyboard
 * is not yet enabled, activateKeyboard opens the system input settings and ImeCheckHandler polls
 * until it is enabled. restartWithKeyboardPicker then brings this screen back and sets
 * awaitingImeEnable, and onWindowFocusChanged uses that flag to click apply again automatically.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import ads.AdCallback
import ads.AdClosedListener
import ads.AdConfigs
import ads.AdGate
import app.sticker.AnalyticsLogger
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.ButtonPairBinding
import app.ui.binding.ScreenAdsBinding
import app.ui.dialog.DismissListener
import dialog.showExitSheet
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.FragmentRefHandler
import org.lantavel.photokeyboard.inputmethod.latin.utils.ImeUtils
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem
import app.theme.ThemeAssets2
import app.util.AppPrefs
import app.util.TextViewUtils as AppResourcesHelper
import app.util.AppUtils
import app.util.ArchiveUtils
import app.util.FileListener
import app.util.FileNameUtils
import app.util.FileUtils
import app.util.ResourceDownloader
import app.util.ViewUtils2
import java.io.File

class ThemePreviewActivity : BaseActivity() {

    private lateinit var binding: ScreenAdsBinding
    /**
     * Theme being shown; it stays null if the extra is missing, and every use goes through safe
     * calls or falls back to an empty zip name.
     */
    private var themeItem: ResThemeItem? = null

    /**
     * One tag picked at random from the theme's comma-separated tag list, with "home" mapped to an
     * empty string.
     */
    private var themeTag: String? = null

    /**
     * Set by restartWithKeyboardPicker and cleared by onWindowFocusChanged, so the apply button is
     * clicked automatically at most once per keyboard-enable round.
     */
    private var awaitingImeEnable = false

    /**
     * Created in onCreate once inputMethodManager exists, and cancelled in onDestroy so no poll
     * message reaches a destroyed screen.
     */
    private var imeHandler: ImeCheckHandler? = null

    private lateinit var inputMethodManager: InputMethodManager

    /**
     * Receives the result of TesterActivity, which applyTheme launches.
     */
    private val finishLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSettingsResult(result)
    }

    /**
     * Receives the return from PremiumActivity when a non-premium user taps a premium theme.
     */
    private val premiumLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPremiumResult(result)
    }


    private fun onSettingsResult(result: ActivityResult) {
        // Only RESULT_OK closes this screen and passes OK back to the caller; any other result
        // leaves the preview open.
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun onPremiumResult(result: ActivityResult) {
        // If the user came back from the premium screen without buying, the daily dialog offers a
        // rewarded ad to apply the theme anyway, or the premium screen again.
        if (!AdGate.isPremiumUser(this@ThemePreviewActivity))
            this@ThemePreviewActivity.showDailyAdDialog(
                { applyThemeAfterAd() },
                { openPremium() })
    }

    private fun applyThemeAfterAd() {
        downloadAndApplyTheme()
    }

    private fun openPremium() {
        startActivity(Intent(this@ThemePreviewActivity, PremiumActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScreenAdsBinding.inflate(layoutInflater)
        AnalyticsLogger.logEvent(ThemePreviewActivity::class.java.simpleName)
        setContentView(binding.root)

        setupLayout(binding.contentLayout, binding.contentLayout)


        AdConfigs.loadNativeAd(this@ThemePreviewActivity, binding.adsView)

        // From API 33 the typed getParcelableExtra overload is used; older versions fall back to
        // the deprecated untyped call.
        themeItem =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableExtra<ResThemeItem>("themeData", ResThemeItem::class.java)
            else
                @Suppress("DEPRECATION") intent.getParcelableExtra<ResThemeItem>("themeData")

        setupClickListeners()
        bindThemeData()

        // Must run before the handler is built, because ImeCheckHandler keeps this manager for its
        // enabled check.
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imeHandler = ImeCheckHandler(this, inputMethodManager)
    }


    override fun onDestroy() {
        super.onDestroy()
        imeHandler?.cancelPendingCheck()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume so the view is hidden as soon as the user returns from a
        // successful purchase.
        if (AdGate.isPremiumUser(this@ThemePreviewActivity)) {
            ViewUtils2.setGone(binding.imageBottom)
        }
    }

    private fun setupClickListeners() {
        AppResourcesHelper.applyGradientText(this@ThemePreviewActivity, binding.subtitleText)

        binding.imageTop.setOnClickListener { v: View -> onBackClick(v) }
        binding.imageLeft.setOnClickListener { v: View -> toggleFavourite(v) }

        updateFavouriteIcon()
        binding.imageRight.setOnClickListener { v: View -> openNotifications(v) }
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }


    private fun toggleFavourite(v: View) {
        // Builds a new list rather than editing the stored one, then writes it back whole under
        // "favourite_list".
        val list = ArrayList<ResThemeItem>()
        val preferenceStore = PreferenceStore(this@ThemePreviewActivity)
        val favList = preferenceStore.getThemeItemList(
            "favourite_list",
            ResThemeItem::class.java
        )
        // Removing drops every stored entry whose id equals this theme's id; adding appends the
        // current item to the end of the existing list.
        if (isFavourite) {
            for (favItem in favList) {
                if (themeItem?.id != null && themeItem?.id == favItem.id) {
                    continue
                }
                list.add(favItem)
            }
        } else {
            list.addAll(favList)
            themeItem?.let(list::add)
        }
        PreferenceStore(this@ThemePreviewActivity).putThemeItemList("favourite_list", list)
        // Re-reads the stored list through isFavourite, so the icon reflects what was actually
        // saved.
        updateFavouriteIcon()
    }


    private fun openNotifications(v: View) {
        val intent = Intent(this@ThemePreviewActivity, NotificationActivity::class.java)
        intent.putExtra("themeData", themeItem)
        startActivity(intent)
    }

    /**
     * Called by ImeCheckHandler once the keyboard is enabled; stopping further polls first
     * prevents repeated restarts while checks are still queued.
     */
    private fun restartWithKeyboardPicker() {
        imeHandler?.cancelPendingCheck()

        val intent = Intent()
        intent.setClass(this@ThemePreviewActivity, ThemePreviewActivity::class.java)
        // With CLEAR_TOP plus SINGLE_TOP, an existing instance of this activity is brought forward
        // and gets the intent, instead of a fresh copy being stacked on top.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        intent.putExtra("theme_cat", this.intent.getStringExtra("theme_cat"))
        startActivity(intent)
        if (AppUtils.isInputMethodActive(this@ThemePreviewActivity)) {
            showExitSheet(
                this@ThemePreviewActivity,
                false,
                R.string.switch_keyboard_title,
                R.string.switch_keyboard_message,
                R.string.switch_keyboard_button,
                object : DismissListener {
                    override fun onDismiss() {
                        // The 500 ms delay lets the sheet finish closing before the system picker
                        // opens over it.
                        Handler(Looper.getMainLooper()).postDelayed({
                            inputMethodManager.showInputMethodPicker()
                        }, 500)
                    }
                })

        }
        awaitingImeEnable = true
    }

    /**
     * Reads preferences on each access. A null theme or null id yields false, the first matching
     * id yields true, and any exception during the comparison also yields false.
     */
    private val isFavourite: Boolean
        get() {
            val preferenceStore = PreferenceStore(this@ThemePreviewActivity)
            val favList = preferenceStore.getThemeItemList(
                "favourite_list",
                ResThemeItem::class.java
            )
            for (favItem in favList) {
                try {
                    if ((themeItem?.id ?: return false) == favItem.id) {
                        return true
                    }
                } catch (e: Exception) {
                    return false
                }
            }
            return false
        }


    private fun activateKeyboard() {
        // Covers two cases: the keyboard is not enabled at all, or it is enabled but not showing.
        // When both checks pass, nothing happens.
        if (!AppUtils.isInputMethodActive(this@ThemePreviewActivity)) {

            showExitSheet(
                this@ThemePreviewActivity,
                true,
                R.string.enable_keyboard_title,
                R.string.enable_keyboard_message,
                R.string.enable_keyboard_button,
                object : DismissListener {
                    override fun onDismiss() {
                        // The same flattened LatinIME component name is sent both as a direct
                        // extra and inside the show-fragment-args bundle.
                        val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).apply {
                            addCategory(Intent.CATEGORY_DEFAULT)
                            val bundle = Bundle().apply {
                                putString(
                                    ":settings:fragment_args_key",
                                    ComponentName(
                                        this@ThemePreviewActivity.packageName,
                                        LatinIME::class.java.getName()
                                    ).flattenToString()
                                )
                            }
                            putExtra(":settings:fragment_args_key",
                                ComponentName(
                                    this@ThemePreviewActivity.packageName,
                                    LatinIME::class.java.getName()
                                ).flattenToString())
                            putExtra(":settings:show_fragment_args", bundle)
                        }

                        // Polling starts together with the settings screen. Each check runs 200 ms
                        // after the previous one until the keyboard is enabled or the poll is
                        // cancelled.
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                startActivity(intent)
                                imeHandler?.scheduleCheck()
                            }, 100
                        )
                    }

                })
        } else if (!AppUtils.isKeyboardVisible(this@ThemePreviewActivity)) {
            showExitSheet(
                this@ThemePreviewActivity,
                false,
                R.string.switch_keyboard_title,
                R.string.switch_keyboard_message,
                R.string.switch_keyboard_button,
                object : DismissListener {
                    override fun onDismiss() {

                        // After the sheet is dismissed, the picker opens after 100 ms so the user
                        // can switch to this keyboard.
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                inputMethodManager.showInputMethodPicker()
                            }, 100
                        )
                    }

                })
        }
    }


    /**
     * Polls the system on the main thread through delayed messages and holds the activity through
     * FragmentRefHandler rather than directly.
     */
    class ImeCheckHandler(
        splashActivity: ThemePreviewActivity,
        private val inputMethodManager: InputMethodManager
    ) : FragmentRefHandler<ThemePreviewActivity?>(splashActivity) {
        override fun handleMessage(message: Message) {
            val splashScreenActivity: ThemePreviewActivity? =
                getActivity()
            // When the activity reference is gone, the message is dropped and no new check is
            // scheduled, so polling stops.
            if (splashScreenActivity != null) {
                when (message.what) {
                    MSG_CHECK_IME_ENABLED_STATUS ->                         // Check for IME status.
                        if (ImeUtils.isInputMethodEnabled(splashScreenActivity, inputMethodManager))
                            splashScreenActivity.restartWithKeyboardPicker()
                        else  // Not enabled, schedule another check.
                            scheduleCheck()
                }
            }
        }

        fun scheduleCheck() {
            // Each call queues one more delayed check; handleMessage re-arms it only while the
            // keyboard is still not enabled.
            sendMessageDelayed(
                obtainMessage(MSG_CHECK_IME_ENABLED_STATUS),
                IME_CHECKER_TIMER_INTERVAL_IN_MSEC
            )
        }

        /**
         * Removes every queued check message, so after this call no further checks run unless
         * scheduleCheck is called again.
         */
        fun cancelPendingCheck() {
            this.removeMessages(MSG_CHECK_IME_ENABLED_STATUS)
        }

        companion object {
            /**
             * Message asking to check whether our IME is enabled.
             */
            private const val MSG_CHECK_IME_ENABLED_STATUS = 0

            /**
             * Delay in milliseconds between consecutive IME status checks.
             */
            private const val IME_CHECKER_TIMER_INTERVAL_IN_MSEC = 200L
        }
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // This runs on any focus change, gaining or losing. It needs the keyboard enabled and
        // visible plus a pending restart.
        if (AppUtils.isInputMethodActive(this@ThemePreviewActivity)
            && AppUtils.isKeyboardVisible(this@ThemePreviewActivity)
            && awaitingImeEnable
        ) {
            // The flag is cleared before the click so that later focus changes do not apply the
            // theme again.
            awaitingImeEnable = false
            // Simulates a tap on the apply button, re-entering onApplyClick now that the keyboard
            // checks pass.
            binding.titleText.performClick()
        }
    }

    /**
     * Declared as a Context extension, but it also uses this activity's members: the rewarded ad
     * is shown on this activity, and isFinishing and isDestroyed are checked on it.
     */
    fun Context.showDailyAdDialog(onAdWatch: () -> Unit, onGo: () -> Unit) {
        val dialog = BottomSheetDialog(this, R.style.DailyAdDialogTheme)
        val binding =
            ButtonPairBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)

        // Stretches the dialog window to full width and height; the transparent background set
        // later leaves only the 50% dim behind the content.
        val params = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val prefs = AppPrefs.getInstance(this)
        // Only reads the stored reward count; nothing here increments it.
        val show = prefs.getInt("rewardShow")
        Log.e("TAG", "showDailyAdDialog: $show")

        // A count of 5 or more switches the dialog to its limit state. For example, 4 still offers
        // an ad, while 5 turns the positive button into "Go" and leads to onGo.
        if (show > 4) {
            binding.positiveButton.text = "Go"
            binding.messageText.text = "Limit reached"
            binding.titleText.text =
                "You’ve reached today’s free limit. Go Premium for unlimited access!"
        }

        // Handle "Yes" click
        binding.positiveButton.setOnClickListener { v: View? ->
            if (show > 4) {
                dialog.dismiss()
                onGo()
            } else {
                // The ad callback decides the outcome: onAdWatch runs only when confirmed is true,
                // and in both cases the dialog is dismissed.
                AdConfigs.showRewardedAdWithResult(
                    this@ThemePreviewActivity,
                    object : AdCallback {
                        override fun onDialogResult(confirmed: Boolean) {
                            if (confirmed) {
                                dialog.dismiss()
                                onAdWatch()
                            } else {
                                dialog.dismiss()
                            }
                        }
                    })
            }
        }

        // Handle "No" click
        binding.negativeButton.setOnClickListener { v: View? ->
            dialog.dismiss()
        }


        val win = dialog.window
        if (win != null) {
            // 50% dim
            win.setDimAmount(0.5f)
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The dialog is only shown while the activity window is still alive, since it may be
        // called as the activity is closing.
        if (!isFinishing && !isDestroyed)
            dialog.show()
    }

    private fun updateFavouriteIcon() {
        if (isFavourite) {
            binding.imageLeft.setImageResource(R.drawable.ic_favourite_filled)
        } else {
            binding.imageLeft.setImageResource(R.drawable.ic_favourite_outline)
        }
    }

    /**
     * The theme folder is keyed by the zip name without its extension. If the folder is absent,
     * the zip is downloaded and then extracted. Otherwise the local zip in the themes directory is
     * extracted again before applying. A failed download sets the button back to "apply".
     */
    private fun downloadAndApplyTheme() {
        val themeDir = FileUtils.getThemeFile(
            this@ThemePreviewActivity,
            FileNameUtils.getFileNameWithoutExtension(themeItem?.themeZip ?: "")
        )
        // Only the existing-folder check decides the path; the extracted folder name must match
        // the key used in bindThemeData for the button state to agree.
        if (!FileUtils.fileExists(this@ThemePreviewActivity, themeDir)) {
            ResourceDownloader.downloadTheme(
                this@ThemePreviewActivity,
                themeItem,
                { onThemeZipReady(themeDir, it) },
                { onDownloadProgress(it) },
                {
                    binding.titleText.text = getString(R.string.apply)
                    binding.titleText.setTextColor(getColor(R.color.apply_text))
                    binding.titleText.setBackgroundResource(R.drawable.bg_apply)
                })
        } else {
            val localForm: File =
                File(FileUtils.getThemesDir(this@ThemePreviewActivity), FileNameUtils.getFileName(themeItem?.themeZip ?: ""))

            // Extracts into the directory that holds the zip. Only onSuccess is handled, so a
            // failed extraction leaves the button unchanged and applies nothing.
            ArchiveUtils.extractEncryptedArchive(localForm, localForm.parentFile, object : FileListener {
                override fun onSuccess(destination: String) {
                    // The button reads "applied" before applyTheme runs, since this path reuses
                    // files already on disk.
                    binding.titleText.setText(getString(R.string.applied))
                    applyTheme(themeDir)

                }

            })

        }
    }

    private fun onThemeZipReady(themeFolder: File, zipFile: File) {
        // The folder to apply was computed before the download started; the zip is unpacked beside
        // itself, which is expected to produce that folder.
        ArchiveUtils.extractEncryptedArchive(zipFile, zipFile.parentFile, object : FileListener {
            override fun onSuccess(destination: String) {
                binding.titleText.text = getString(R.string.apply)
                binding.titleText.setTextColor(getColor(R.color.apply_text))
                binding.titleText.setBackgroundResource(R.drawable.bg_apply)
                applyTheme(themeFolder)

            }

        })

    }

    private fun onDownloadProgress(progress: Long) {
        // Progress arrives as a whole percentage, so 42 is shown as "42%" on the title button, in
        // the progress colours.
        binding.titleText.text = "$progress%"
        binding.titleText.setTextColor(getColor(R.color.progress_text))
        binding.titleText.setBackgroundResource(R.drawable.bg_download_progress)
    }

    private fun bindThemeData() {
        binding.subtitleText.text = themeItem?.name

        // split always returns at least one element, so random() cannot fail on an empty list. For
        // example, "home" becomes "" and "a,home" gives either "a" or "".
        themeTag = themeItem?.themeTag?.split(",")?.random()
        if (themeTag.equals("home")) {
            themeTag = ""
        }
        Glide.with(this).load(themeItem?.themeBigPreview).placeholder(R.drawable.placeholder_theme)
            .override(SIZE_ORIGINAL).into(binding.avatar)


        binding.subtitleText.text = themeItem?.name

        // The nullable-aware equals returns false for a null flag, so only the exact string "1"
        // shows the view.
        ViewUtils2.setVisibleOrGone(
            binding.imageBottom, themeItem?.isPremium.equals("1")
        )


        val themeFolder = FileUtils.getThemeFile(
            this@ThemePreviewActivity, FileNameUtils.getFileNameWithoutExtension(themeItem?.themeZip ?: "")
        )
        // Without a local folder, the button keeps the text and style set by the layout. With one,
        // it reads "apply", and "applied" when the saved theme name matches this zip's base name.
        if (FileUtils.fileExists(this@ThemePreviewActivity, themeFolder)) {
            binding.titleText.text = getString(R.string.apply)
            binding.titleText.setTextColor(getColor(R.color.apply_text))
            binding.titleText.setBackgroundResource(R.drawable.bg_apply)

            if (AppUtils.getThemeName(this@ThemePreviewActivity) == FileNameUtils.getFileNameWithoutExtension(
                    themeItem?.themeZip ?: ""
                )
            ) {
                binding.titleText.text = getString(R.string.applied)
            }
        }

        binding.titleText.setOnClickListener { v: View -> onApplyClick(v) }
    }

    private fun onApplyClick(v: View) {
        // The ad and premium gates are reached only when the keyboard is both enabled and visible;
        // otherwise control goes to activateKeyboard.
        if (AppUtils.isInputMethodActive(this) && AppUtils.isKeyboardVisible(this)) {
            // Premium theme: a premium user is still shown a rewarded ad before applying, while
            // any other user is sent to PremiumActivity, whose return goes to onPremiumResult.
            if (themeItem?.isPremium.equals("1")) {
                if (AdGate.isPremiumUser(this@ThemePreviewActivity)) {
                    AdConfigs.showRewardedAd(
                        this@ThemePreviewActivity, object : AdClosedListener {
                            override fun onAdWatched() {
                                downloadAndApplyTheme()
                            }
                        })
                } else {
                    val i = Intent(this@ThemePreviewActivity, PremiumActivity::class.java)
                    premiumLauncher.launch(i)
                }
            } else {
                // Free theme: the theme is applied only after the rewarded ad reports it was
                // watched.
                AdConfigs.showRewardedAd(
                    this@ThemePreviewActivity, object : AdClosedListener {
                        override fun onAdWatched() {
                            downloadAndApplyTheme()
                        }
                    })
            }

        } else {
            activateKeyboard()
        }
    }

    fun applyTheme(themeFolder: File?) {
        AnalyticsLogger.logEvent("ApplyTheme_" + themeItem?.id)

        // Clearing both caches makes the next load read from the new path rather than from the
        // previous theme.
        ThemeAssets2.setCachedTypeface(null)
        ThemeAssets2.setCachedTheme(null)
        // A null folder stores a null path. The refreshTheme flag is written next so the change is
        // marked as pending.
        PreferenceStore(this@ThemePreviewActivity).putString(
            "themePath",
            themeFolder?.absolutePath
        )
        PreferenceStore(this@ThemePreviewActivity).putBoolean("refreshTheme", true)
        // A failure to launch the tester screen is swallowed; the preferences above are already
        // saved, so the theme still changes.
        try {
            val i = Intent(this@ThemePreviewActivity, TesterActivity::class.java)
            finishLauncher.launch(i)
        } catch (ignored: Exception) {
        }
    }


}
