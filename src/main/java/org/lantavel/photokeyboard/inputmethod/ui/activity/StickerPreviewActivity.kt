/*
 * Shows a sticker pack's preview image and a four-column grid of its sticker images, all loaded
 * from remote URLs, and drives one action button, titleText, through enabling the keyboard,
 * choosing it, downloading the pack and applying it. A click picks one of three branches from the
 * keyboard's state. The enable branch opens the system input-method settings and starts
 * ImeCheckHandler polling until ImeUtils reports the keyboard enabled; restartActivity then brings
 * this screen back and sets needsPickerOnFocus. The next window focus that finds the keyboard
 * active and visible then calls applySticker. The stickerItem read in onCreate supplies every name
 * and URL used here.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import app.ui.adapter.UrlPreviewAdapter
import ads.AdClosedListener
import ads.AdConfigs
import ads.AdGate
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseActivity
import app.ui.binding.MainPanelBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import app.ui.dialog.DismissListener
import dialog.showDeleteConfirm
import dialog.showExitSheet
import java.io.File
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.FragmentRefHandler
import org.lantavel.photokeyboard.inputmethod.latin.utils.ImeUtils
import org.lantavel.photokeyboard.inputmethod.ui.model.StickersItem
import app.network.ApiClient
import app.util.AppUtils
import app.util.ArchiveUtils
import app.util.FileListener
import app.util.FileUtils
import app.util.ResourceDownloader
import app.util.gone
import app.util.visible

class StickerPreviewActivity : BaseActivity() {
    private lateinit var binding: MainPanelBinding
    private lateinit var inputMethodManager: InputMethodManager
    /**
     * Created in onCreate; its pending polls are cancelled in onDestroy and at the start of
     * restartActivity.
     */
    private var imeCheckHandler: ImeCheckHandler? = null

    private var stickerItem: StickersItem? = null
    private var stickerAdapter: UrlPreviewAdapter? = null
    /**
     * Set only by restartActivity and consumed once in onWindowFocusChanged, so the relaunch path
     * ends in exactly one applySticker call.
     */
    private var needsPickerOnFocus = false

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. A RESULT_OK from TesterActivity is passed on to this
     * screen's caller and closes it; any other result leaves the screen open.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
    
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // May be null when the extra is absent; later code then falls back to an empty name and a
        // count of 0, so the grid stays empty.
        stickerItem = intent.getParcelableExtra<StickersItem>("stickerItem")
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imeCheckHandler = ImeCheckHandler(this, inputMethodManager)

        // ads 
        AdConfigs.loadNativeAd(this, binding.adsView)
        
        setupStickerGrid()
        setupButtons()
    }

    override fun onDestroy() {
        super.onDestroy()
        imeCheckHandler?.cancelPolling()
    }

    override fun onResume() {
        super.onResume()
        if (AdGate.isAdEnabled(this)) {
            binding.secondaryIcon.gone()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Both checks must pass; a focus change that fails either one leaves needsPickerOnFocus
        // set, so a later focus change can still apply the pack.
        if (AppUtils.isInputMethodActive(this) &&
            AppUtils.isKeyboardVisible(this)
        ) {
            if (needsPickerOnFocus) {
                needsPickerOnFocus = false
                applySticker()
            }
        }
    }

    /**
     * Treats the pack as installed when an entry named after stickerItem.name exists in the
     * stickers directory; only then does it set AppUtils.featureEnabled and launch TesterActivity
     * with isFromSticker.
     */
    private fun applySticker() {
        val stickersDir = FileUtils.getStickersDir(this)
        val file = File(stickersDir, stickerItem?.name ?: "")

        if (file.exists()) {
            AppUtils.featureEnabled = true
            val intent = Intent(this, TesterActivity::class.java)
            intent.putExtra("isFromSticker", true)
            permissionLauncher.launch(intent)
        } else {
            // The download starts only from onAdClosed, so the ad always comes before the first
            // download attempt.
            AdConfigs.showAd(this, object : AdClosedListener {
                override fun onAdClosed() {
                    ResourceDownloader.downloadStickers(
                        this@StickerPreviewActivity,
                        stickerItem,
                        { zipFile ->
                            val targetDir = File(zipFile.parentFile, stickerItem?.name ?: "")
                            // Extracts next to the downloaded zip into a directory named after the
                            // pack. onSuccess restores the apply styling and calls applySticker
                            // again, which re-checks the stickers directory; if the entry is still
                            // missing, the ad-and-download path runs again.
                            ArchiveUtils.extractEncryptedArchive(
                                zipFile,
                                targetDir,
                                object : FileListener {
                                    override fun onSuccess(destination: String) {
                                        binding.titleText.setText(getString(R.string.applicate_theme))
                                        binding.titleText.setTextColor(getColor(R.color.white))
                                        binding.titleText.setBackgroundResource(R.drawable.template_text_background)
                                        applySticker()
                                    }
                                }
                            )
                        },
                        { percent: Long ->
                            binding.titleText.setText("$percent%")
                            // Progress callback: the value becomes the button text, e.g. 42 gives
                            // "42%", with grey styling during the download.
                            binding.titleText.setTextColor(getColor(R.color.surface_color))
                            binding.titleText.setBackgroundResource(R.drawable.btn_darkgrey2)
                        },
                        {
                            // The third callback puts back the Download label and its styling.
                            binding.titleText.setText(getString(R.string.download))
                            binding.titleText.setTextColor(getColor(R.color.apply_text))
                            binding.titleText.setBackgroundResource(R.drawable.bg_apply)
                        }
                    )
                }
            })
        }
    }

    /**
     * Each URL strips a trailing slash from primaryUrl and then appends stickersBaseUrl and a file
     * name. For example, "A/" with base "/packs/", name "cats" and i = 3 gives
     * "A/packs/sticker_cats_3.webp".
     */
    private fun setupStickerGrid() {
        // thumbnail
        Glide.with(binding.avatar)
            .load(
                ApiClient.primaryUrl.removeSuffix("/") +
                        stickerItem?.stickersBaseUrl +
                        stickerItem?.previewUrl
            )
            .placeholder(R.drawable.loader_preview)
            .override(Target.SIZE_ORIGINAL)
            .into(binding.avatar)

        // stickers list
        binding.footnoteText.text = stickerItem?.name
        val list = mutableListOf<String>()
        // The range is inclusive from 1, so a count of 5 yields five URLs; a null item gives 1..0,
        // which is empty.
        for (i in 1..(stickerItem?.stickerCount ?: 0)) {
            list.add(
                ApiClient.primaryUrl.removeSuffix("/") +
                        stickerItem?.stickersBaseUrl +
                        "sticker_" +
                        stickerItem?.name + "_" +
                        i +
                        ".webp"
            )
        }
        // Create adapter with an empty callback
        stickerAdapter = UrlPreviewAdapter(
            this,
            list,
            object : UrlPreviewAdapter.PreviewListener {}
        )

        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = stickerAdapter
    }

    private fun setupButtons() {
        binding.primaryIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The branches are tested in order: keyboard not enabled leads to the settings sheet;
        // enabled but not visible leads to the picker sheet; only when both hold is the pack
        // applied.
        binding.titleText.setOnClickListener {
            when {
                !AppUtils.isInputMethodActive(this) -> {
                    showExitSheet(
                        this,
                        true,
                        R.string.enable_keyboard,
                        R.string.enable_the_keyboard_in_your_keyboard_settings,
                        R.string.go_to_setting,
                        object : DismissListener {
                            override fun onDismiss() {
                                // The flattened LatinIME component name is sent both as a direct
                                // extra and inside the show_fragment_args bundle under the same
                                // key.
                                val intent = Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS)
                                intent.addCategory(android.content.Intent.CATEGORY_DEFAULT)
                                val bundle = android.os.Bundle()
                                val showArgs =
                                    ComponentName(packageName, LatinIME::class.java.name)
                                        .flattenToString()
                                bundle.putString(":settings:fragment_args_key", showArgs)
                                intent.putExtra(":settings:fragment_args_key", showArgs)
                                intent.putExtra(":settings:show_fragment_args", bundle)
                                // After a 100 ms delay, polling starts right after the settings
                                // screen is launched, so the enabled state is checked while the
                                // user is still in settings.
                                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                                    startActivity(intent)
                                    imeCheckHandler?.schedulePoll()
                                }, 100)
                            }
                        }
                    )
                }
                !AppUtils.isKeyboardVisible(this) -> {
                    showExitSheet(
                        this,
                        false,
                        R.string.choose_keyboard,
                        R.string.choose_the_keyboard_from_the_pop_up_screen,
                        R.string.choose_keyboard_action,
                        object : DismissListener {
                            override fun onDismiss() {
                                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                                    inputMethodManager.showInputMethodPicker()
                                }, 100)
                            }
                        }
                    )
                }
                else -> {
                    applySticker()
                }
            }
        }

        // Check if sticker is already downloaded
        val stickersDir = FileUtils.getStickersDir(this)
        // This file is also captured by the delete listener below, so deletion targets the same
        // path that decides the button state here.
        val file = File(stickersDir, stickerItem?.name ?: "")
        if (file.exists()) {
            binding.titleText.setText(getString(R.string.applicate_theme))
            binding.titleText.setTextColor(getColor(R.color.white))
            binding.titleText.setBackgroundResource(R.drawable.template_text_background)
        } else {
            // A pack that is not downloaded shows only titleText and hides the panel; the delete
            // listener returns the screen to this same layout.
            binding.panel.gone()
            binding.titleText.visible()
        }

        // Shares a plain-text store listing link built from this app's package name.
        binding.bottomDivider.setOnClickListener {
            ShareCompat.IntentBuilder(this)
                .setType("text/plain")
                .setChooserTitle("Share Via")
                .setText("http://play.google.com/store/apps/details?id=" + packageName)
                .startChooser()
        }

        binding.topDivider.setOnClickListener {
            showDeleteConfirm(
                this,
                stickerItem?.name ?: "",
                object : DismissListener {
                    override fun onDismiss() {
                        // Runs after the delete dialog is dismissed; it removes the pack's
                        // directory and switches the layout back to the not-downloaded state.
                        FileUtils.deleteDirectory(file)
                        binding.panel.gone()
                        binding.titleText.visible()
                    }
                }
            )
        }
    }

    /**
     * Called only by ImeCheckHandler once the keyboard is found enabled. Polling is cancelled
     * first so no queued message can trigger a second restart.
     */
    private fun restartActivity() {
        imeCheckHandler?.cancelPolling()

        val intentStart = Intent().apply {
            setClass(this@StickerPreviewActivity, StickerPreviewActivity::class.java)
            // With CLEAR_TOP and SINGLE_TOP, the running instance is brought to the front instead
            // of stacking another copy on top of it.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        }
        startActivity(intentStart)

        // The picker sheet appears only when the keyboard is active; needsPickerOnFocus is set
        // either way, so the next qualifying focus change applies the pack.
        if (AppUtils.isInputMethodActive(this)) {
            showExitSheet(
                this,
                false,
                R.string.choose_keyboard,
                R.string.choose_the_keyboard_from_the_pop_up_screen,
                R.string.choose_keyboard_action,
                object : DismissListener {
                    override fun onDismiss() {
                        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                            inputMethodManager.showInputMethodPicker()
                        }, 500)
                    }
                }
            )
        }
        needsPickerOnFocus = true
    }

    /**
     * Polls with message 0 every 200 ms. The activity is held through FragmentRefHandler, and
     * messages that arrive after getHost returns null are dropped.
     */
    class ImeCheckHandler(
        splashActivity: StickerPreviewActivity,
        private val inputMethodManager: InputMethodManager,
    ) : FragmentRefHandler<StickerPreviewActivity>(splashActivity) {
        override fun handleMessage(message: android.os.Message) {
            val activity = getHost() ?: return
            when (message.what) {
                0 -> {
                    // Enabled means restart; otherwise the poll is re-queued, so the chain runs
                    // until the keyboard is enabled or cancelPolling removes the pending message.
                    if (ImeUtils.isImeEnabled(activity, inputMethodManager)) {
                        activity.restartActivity()
                    } else {
                        schedulePoll()
                    }
                }
            }
        }

        fun cancelPolling() {
            // Removes only queued what = 0 messages, which are the only kind this handler sends.
            removeMessages(0)
        }

        fun schedulePoll() {
            // Each call queues one message; the chain then continues only through handleMessage
            // re-queuing it.
            sendMessageDelayed(obtainMessage(0), 200)
        }
    }
}
