/*
 * Drives an editor for a custom keyboard theme: it resets a working folder from the bundled
 * "DefaultTheme" assets, renders a preview keyboard from that folder, and applies changes that
 * tab-hosted fragments report through onFragmentInteraction. Touching preview keys swaps pressed
 * and unpressed images, may play the chosen sound, shows a letter popup and spawns particle
 * effects. Apply first makes sure the keyboard is enabled and selected, using settings screens, a
 * polling handler and onWindowFocusChanged. Saving then copies the working folder into a
 * timestamped theme folder, writes config.json and images, records its path and opens
 * TesterActivity once an interstitial closes.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import app.ui.binding.ProgressButtonBinding
import app.ui.binding.SettingsLayoutBinding
import app.ui.binding.TitleRowBinding

import base.BaseActivity

import app.ui.dialog.DismissListener
import dialog.showConfirmDialog
import dialog.showExitSheet

import app.util.AppUtils
import app.util.BitmapUtils
import app.util.FileUtils
import app.util.FragmentInteractionListener
import app.util.ThemeElement
import app.util.ViewUtils
import app.util.applyThemeFont
import app.util.applyThemeImages
import app.util.applyThemeTextColors
import app.util.copyAssetDir
import app.util.loadDotKeyPressed
import app.util.loadDotKeyUnpressed
import app.util.loadKeyPressed
import app.util.loadKeyUnpressed
import app.util.loadPopupBackground
import app.util.loadSideKeyPressed
import app.util.loadSideKeyUnpressed
import app.util.loadSpaceKeyPressed
import app.util.loadSpaceKeyUnpressed

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

import kotlinx.coroutines.launch

import ads.AdClosedListener
import ads.AdConfigs
import app.sticker.AnalyticsLogger
import particle.view.ParticleView
import imaging.BlurUtils
import config.ThemeConfig
import config.ThemeConfig2 as ThemeData
import settings.AdManager
import app.theme.ThemeAssets
import app.theme.setCachedTheme
import app.theme.setCachedTypeface

import java.io.File
import java.util.ArrayList

import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.FragmentRefHandler
import org.lantavel.photokeyboard.inputmethod.latin.utils.ImeUtils
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.fragment.BackgroundFragment
import org.lantavel.photokeyboard.inputmethod.ui.fragment.EffectFragment
import org.lantavel.photokeyboard.inputmethod.ui.fragment.FontFragment
import org.lantavel.photokeyboard.inputmethod.ui.fragment.KeyFragment
import org.lantavel.photokeyboard.inputmethod.ui.fragment.SoundFragment

/**
 * Serves as the single touch listener for every preview key and as the callback target that the
 * editing fragments report their choices to.
 */
class CustomDiyActivity :
    BaseActivity(),
    FragmentInteractionListener,
    View.OnTouchListener {

    /**
     * Inflated in onCreate before any other method runs, so every listener and coroutine below can
     * read it.
     */
    private lateinit var binding: SettingsLayoutBinding
    /**
     * Absolute path of the working theme folder, set in initTheme; every image loader, config
     * reload, font lookup and the final copy read from this folder, so edits written into it show
     * up in the preview and in the saved theme.
     */
    private var themeDir: String? = ""
    private var prefs: PreferenceStore? = null
    private var themeSettings: AdManager? = null
    /**
     * Path of the last background picked through a BG interaction; the blur slider decodes from
     * this file each time, so blur is applied to the unblurred image.
     */
    private var backgroundPath = ""
    private var touchOverlay: ParticleView? = null
    /**
     * Null until a background is picked; when set it is written into the saved theme, and a tab
     * switch only toggles the blur row while it is non-null.
     */
    private var backgroundBitmap: Bitmap? = null
    /**
     * In-memory config of the working theme: reloaded from disk after key or text color changes,
     * edited in place for a font change, and serialized into config.json when saving.
     */
    private var themeConfig: ThemeData? = null
    /**
     * Holds only the newest popup; showPopup overwrites it, so dismissPopup and the delayed
     * dismiss reach just the latest one.
     */
    private var popupWindow: PopupWindow? = null
    private var soundPool: SoundPool? = null
    /**
     * A value of 0 means no sound has been loaded yet; playSound requires a non-zero id and
     * soundLoaded before it plays.
     */
    private var soundId = 0
    private var soundLoaded = false

    private lateinit var inputMethodManager: InputMethodManager
    /**
     * Set by openImeSettings and consumed by onWindowFocusChanged, which starts saving once the
     * keyboard is both enabled and selected.
     */
    private var waitingForImeEnable = false
    private var imeHandler: ImeCheckHandler? = null

    /**
     * Launched with TesterActivity after a save; an OK result is passed on to this screen's caller
     * and closes it, while any other result leaves the editor open.
     */
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                this.finish()
            }
        }

    /**
     * The input method manager is fetched before ImeCheckHandler is built because the handler
     * keeps it for its polling checks; initTheme runs before the listeners are attached, so the
     * working folder exists before any key can be touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsLogger.logEvent(
            CustomDiyActivity::class.java.simpleName,
        )
        applyWindowInsets(binding.layoutParent, binding.layoutParent)
        inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imeHandler = ImeCheckHandler(this, inputMethodManager)
        initTheme()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Releasing the pool frees its loaded sound, and removing the queued check stops the polling
     * loop from reaching a destroyed activity.
     */
    override fun onDestroy() {
        soundPool?.release()
        soundPool = null
        imeHandler?.cancelPendingCheck()
        super.onDestroy()
    }

    /**
     * Wires the back arrow, the preview keys, the collapse and expand buttons, the apply button,
     * the blur slider and the tab bar.
     */
    private fun setupListeners() {
        binding.ivBack.setOnClickListener { this.onBackPressed() }
        setTouchListeners()
        // The close icon and the collapsed button toggle each other, so at any time only the
        // bottom panel or the button that reopens it is visible.
        binding.ivClose.setOnClickListener {
            ViewUtils.setGone(binding.layoutBottom)
            ViewUtils.setVisible(binding.ivBottom)
        }
        binding.ivBottom.setOnClickListener {
            ViewUtils.setVisible(binding.layoutBottom)
            ViewUtils.setGone(binding.ivBottom)
        }
        // Three cases: if the keyboard is not enabled, a sheet leads to the system input settings;
        // if enabled but not the current keyboard, a sheet leads to the keyboard picker; only when
        // both checks pass does saving start at once.
        binding.btnApply.setOnClickListener {
            if (!AppUtils.isInputMethodActive(this)) {
                showExitSheet(
                    this,
                    true,
                    R.string.enable_keyboard_title,
                    R.string.enable_keyboard_message,
                    R.string.enable_now,
                    org.lantavel
                        .photokeyboard.inputmethod.ui.activity.CustomDiyActivity.ImeSettingsDismissListener(
                            this
                        ),
                )
            } else if (!AppUtils.isKeyboardVisible(this)) {
                showExitSheet(
                    this,
                    false,
                    R.string.select_keyboard_title,
                    R.string.select_keyboard_message,
                    R.string.select_now,
                    org.lantavel
                        .photokeyboard.inputmethod.ui.activity.CustomDiyActivity.ImePickerDismissListener(
                            this
                        ),
                )
            } else {
                showSavingDialog()
            }
        }
        // Forwards every slider change, whether from the user or from code, to onSliderChanged,
        // which then ignores changes the user did not make.
        binding.sliderBlur.addOnChangeListener { slider, value, fromUser ->
            onSliderChanged(slider, value, fromUser)
        }
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                // Tab position picks the fragment: 0 background, 1 keys, 2 effect, 3 font,
                // anything else sound. A fresh instance is built on every selection, but
                // showFragment reuses an existing fragment with the same class-name tag, so after
                // the first visit the new instance is dropped and the old one keeps its state.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (backgroundBitmap != null) {
                        if (tab?.position == 0) {
                            ViewUtils.setVisible(binding.layoutBlur)
                        } else {
                            ViewUtils.setGone(binding.layoutBlur)
                        }
                    }
                    val fragment =
                        when (tab?.position) {
                            0 -> BackgroundFragment()
                            1 -> KeyFragment()
                            2 -> EffectFragment("diy_effect")
                            3 -> FontFragment()
                            else -> SoundFragment("diy_sound")
                        }
                    showFragment(fragment, fragment.javaClass.simpleName)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            },
        )
    }

    /**
     * Polls whether the keyboard has been enabled while the user is in the system settings:
     * message 0 is re-posted every 200 ms until ImeUtils reports it enabled, then openImeSettings
     * takes over.
     */
    class ImeCheckHandler(
        activity: CustomDiyActivity,
        private val inputMethodManager: InputMethodManager,
    ) : FragmentRefHandler<CustomDiyActivity>(activity) {
        override fun handleMessage(msg: Message) {
            // If the owning activity is gone the message is dropped without rescheduling, which
            // ends the loop.
            val activity = getOwner() as CustomDiyActivity? ?: return
            if (msg.what == 0) {
                if (ImeUtils.isImeEnabled(activity, this.inputMethodManager)) {
                    activity.openImeSettings()
                } else {
                    scheduleCheck()
                }
            }
        }

        fun scheduleCheck() {
            // Each call queues one delayed check; handleMessage keeps the loop alive by calling
            // this again.
            sendMessageDelayed(obtainMessage(0), 200L)
        }

        /**
         * Removes every queued check, which is how both openImeSettings and onDestroy stop the
         * loop.
         */
        fun cancelPendingCheck() {
            removeMessages(0)
        }
    }

    /**
     * Runs when the enable-keyboard sheet closes: after a 100 ms delay it opens the system input
     * method settings and starts polling for the keyboard being enabled.
     */
    class ImeSettingsDismissListener(
        private val activity: CustomDiyActivity,
    ) : DismissListener {
        override fun onDismiss() {
            val intent = Intent("android.settings.INPUT_METHOD_SETTINGS")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // Point the settings screen at this keyboard's entry
            val bundle = Bundle()
            // flattenToString gives the "package/class" form of this keyboard service's component
            // name.
            val showArgs =
                ComponentName(activity.packageName, LatinIME::class.java.name).flattenToString()
            bundle.putString(":settings:fragment_args_key", showArgs)
            intent.putExtra(":settings:fragment_args_key", showArgs)
            intent.putExtra(":settings:show_fragment_args", bundle)
            Handler(Looper.getMainLooper()).postDelayed({
                activity.startActivity(intent)
                // Polling starts together with the settings screen, so the enabled check keeps
                // running while the user is away from this activity.
                activity.imeHandler?.scheduleCheck()
            }, 100L)
        }
    }

    /**
     * Runs when the select-keyboard sheet closes and shows the system keyboard picker after 100
     * ms; this path does not set waitingForImeEnable, so saving waits for another press of apply.
     */
    class ImePickerDismissListener(
        private val activity: CustomDiyActivity,
    ) : DismissListener {
        override fun onDismiss() {
            Handler(Looper.getMainLooper()).postDelayed({
                activity.inputMethodManager.showInputMethodPicker()
            }, 100L)
        }
    }

    /**
     * Registers this activity on all 34 preview keys; onTouch and the image helpers then tell keys
     * apart by view id.
     */
    private fun setTouchListeners() {
        binding.keyQ.setOnTouchListener(this)
        binding.keyW.setOnTouchListener(this)
        binding.keyE.setOnTouchListener(this)
        binding.keyR.setOnTouchListener(this)
        binding.keyT.setOnTouchListener(this)
        binding.keyY.setOnTouchListener(this)
        binding.keyU.setOnTouchListener(this)
        binding.keyI.setOnTouchListener(this)
        binding.keyO.setOnTouchListener(this)
        binding.keyP.setOnTouchListener(this)
        binding.keyA.setOnTouchListener(this)
        binding.keyS.setOnTouchListener(this)
        binding.keyD.setOnTouchListener(this)
        binding.keyF.setOnTouchListener(this)
        binding.keyG.setOnTouchListener(this)
        binding.keyH.setOnTouchListener(this)
        binding.keyJ.setOnTouchListener(this)
        binding.keyK.setOnTouchListener(this)
        binding.keyL.setOnTouchListener(this)
        binding.keyZ.setOnTouchListener(this)
        binding.keyX.setOnTouchListener(this)
        binding.keyC.setOnTouchListener(this)
        binding.keyV.setOnTouchListener(this)
        binding.keyB.setOnTouchListener(this)
        binding.keyN.setOnTouchListener(this)
        binding.keyM.setOnTouchListener(this)
        binding.keyEmoji.setOnTouchListener(this)
        binding.keyComma.setOnTouchListener(this)
        binding.keyDot.setOnTouchListener(this)
        binding.keyShift.setOnTouchListener(this)
        binding.keyDelete.setOnTouchListener(this)
        binding.keyEnter.setOnTouchListener(this)
        binding.keyNum.setOnTouchListener(this)
        binding.keySpace.setOnTouchListener(this)
    }

    /**
     * Order matters: the working folder is deleted, recreated and refilled from assets before the
     * config is loaded from it. Because the folder is reset on every launch, unsaved edits from an
     * earlier session are discarded. Key images are applied in a coroutine, while text colors,
     * font and the preview image are set right away.
     */
    private fun initTheme() {
        // AdManager is initialised before getInstance is read into themeSettings.
        AdManager.init(this)
        prefs = PreferenceStore(this)
        themeSettings = AdManager.getInstance()
        showFragment(
            BackgroundFragment(),
            BackgroundFragment::class.java.simpleName,
        )
        themeDir = FileUtils.getDefaultThemeDir(this).absolutePath
        // Clears any files left from an earlier session so the copy below starts from an empty
        // folder.
        FileUtils.deleteDirectoryTree(FileUtils.getDefaultThemeDir(this))
        FileUtils.getDefaultThemeDir(this).mkdir()
        assets.copyAssetDir("DefaultTheme", themeDir ?: "")
        themeConfig = ThemeAssets.loadConfig(this, themeDir.orEmpty())

        lifecycleScope.launch {
            applyThemeImages(this@CustomDiyActivity, binding, themeDir)
        }
        val preview = ThemeAssets.loadKeyboardImage(this, themeDir.orEmpty())

        applyThemeTextColors(this, binding, themeConfig)
        // The font is looked up inside the working folder by name, falling back to "font.ttf" when
        // the config or its fontName is null.
        applyThemeFont(this, binding, File(themeDir, themeConfig?.fontName ?: "font.ttf").absolutePath)

        binding.previewImage.setImageDrawable(preview)
    }

    // Function to update the key-pressed images
    private fun updatePressedKeyImages(view: View) {
        // Plays the custom sound only after one has been chosen. The coroutine loads all four
        // pressed images for every press, then the id picks the group: letters take the normal key
        // image, num, shift, delete and enter the side key image, dot, emoji and comma the dot key
        // image, and space its own image.
        try {
            if (prefs?.getBoolean("customSound", false) == true) {
                playSound()
            }
            lifecycleScope.launch {
                val keyPressed = loadKeyPressed(this@CustomDiyActivity, themeDir)
                val spaceKeyPressed = loadSpaceKeyPressed(this@CustomDiyActivity, themeDir)
                val sideKeyPressed = loadSideKeyPressed(this@CustomDiyActivity, themeDir)
                val dotKeyPressed = loadDotKeyPressed(this@CustomDiyActivity, themeDir)
                when (view.id) {
                    R.id.key_q -> binding.keyQ.setImageDrawable(keyPressed)
                    R.id.key_w -> binding.keyW.setImageDrawable(keyPressed)
                    R.id.key_e -> binding.keyE.setImageDrawable(keyPressed)
                    R.id.key_r -> binding.keyR.setImageDrawable(keyPressed)
                    R.id.key_t -> binding.keyT.setImageDrawable(keyPressed)
                    R.id.key_y -> binding.keyY.setImageDrawable(keyPressed)
                    R.id.key_u -> binding.keyU.setImageDrawable(keyPressed)
                    R.id.key_i -> binding.keyI.setImageDrawable(keyPressed)
                    R.id.key_o -> binding.keyO.setImageDrawable(keyPressed)
                    R.id.key_p -> binding.keyP.setImageDrawable(keyPressed)
                    R.id.key_a -> binding.keyA.setImageDrawable(keyPressed)
                    R.id.key_s -> binding.keyS.setImageDrawable(keyPressed)
                    R.id.key_d -> binding.keyD.setImageDrawable(keyPressed)
                    R.id.key_f -> binding.keyF.setImageDrawable(keyPressed)
                    R.id.key_g -> binding.keyG.setImageDrawable(keyPressed)
                    R.id.key_h -> binding.keyH.setImageDrawable(keyPressed)
                    R.id.key_j -> binding.keyJ.setImageDrawable(keyPressed)
                    R.id.key_k -> binding.keyK.setImageDrawable(keyPressed)
                    R.id.key_l -> binding.keyL.setImageDrawable(keyPressed)
                    R.id.key_z -> binding.keyZ.setImageDrawable(keyPressed)
                    R.id.key_x -> binding.keyX.setImageDrawable(keyPressed)
                    R.id.key_c -> binding.keyC.setImageDrawable(keyPressed)
                    R.id.key_v -> binding.keyV.setImageDrawable(keyPressed)
                    R.id.key_b -> binding.keyB.setImageDrawable(keyPressed)
                    R.id.key_n -> binding.keyN.setImageDrawable(keyPressed)
                    R.id.key_m -> binding.keyM.setImageDrawable(keyPressed)
                    R.id.key_num -> binding.keyNum.setImageDrawable(sideKeyPressed)
                    R.id.key_shift -> binding.keyShift.setImageDrawable(sideKeyPressed)
                    R.id.key_delete -> binding.keyDelete.setImageDrawable(sideKeyPressed)
                    R.id.key_enter -> binding.keyEnter.setImageDrawable(sideKeyPressed)
                    R.id.key_dot -> binding.keyDot.setImageDrawable(dotKeyPressed)
                    R.id.key_emoji -> binding.keyEmoji.setImageDrawable(dotKeyPressed)
                    R.id.key_comma -> binding.keyComma.setImageDrawable(dotKeyPressed)
                    R.id.key_space -> binding.keySpace.setImageDrawable(spaceKeyPressed)
                }
            }
        } catch (e: Exception) {
        }
    }

    // Function to reset unpressed key images and handle specific keys
    private fun restoreKeyImages(view: View) {
        // Any showing popup is closed first. After loading the unpressed images, each key gets its
        // group's image back, and letters, num, dot and comma also show a label popup when the
        // prevEnable preference is true, which is its default; shift, delete, enter, emoji and
        // space never show one.
        dismissPopup()
        lifecycleScope.launch {
            val keyUnpressed = loadKeyUnpressed(this@CustomDiyActivity, themeDir)
            val spaceKeyUnpressed = loadSpaceKeyUnpressed(this@CustomDiyActivity, themeDir)
            val sideKeyUnpressed = loadSideKeyUnpressed(this@CustomDiyActivity, themeDir)
            val dotKeyUnpressed = loadDotKeyUnpressed(this@CustomDiyActivity, themeDir)
            when (view.id) {
                R.id.key_q -> {
                    binding.keyQ.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyQ, binding.textViewq)
                    }
                }
                R.id.key_w -> {
                    binding.keyW.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyW, binding.textVieww)
                    }
                }
                R.id.key_e -> {
                    binding.keyE.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyE, binding.textViewe)
                    }
                }
                R.id.key_r -> {
                    binding.keyR.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyR, binding.textViewr)
                    }
                }
                R.id.key_t -> {
                    binding.keyT.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyT, binding.textViewt)
                    }
                }
                R.id.key_y -> {
                    binding.keyY.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyY, binding.textViewy)
                    }
                }
                R.id.key_u -> {
                    binding.keyU.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyU, binding.textViewu)
                    }
                }
                R.id.key_i -> {
                    binding.keyI.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyI, binding.textViewi)
                    }
                }
                R.id.key_o -> {
                    binding.keyO.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyO, binding.textViewo)
                    }
                }
                R.id.key_p -> {
                    binding.keyP.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyP, binding.textViewp)
                    }
                }
                R.id.key_a -> {
                    binding.keyA.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyA, binding.textViewa)
                    }
                }
                R.id.key_s -> {
                    binding.keyS.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyS, binding.textViews)
                    }
                }
                R.id.key_d -> {
                    binding.keyD.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyD, binding.textViewd)
                    }
                }
                R.id.key_f -> {
                    binding.keyF.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyF, binding.textViewf)
                    }
                }
                R.id.key_g -> {
                    binding.keyG.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyG, binding.textViewg)
                    }
                }
                R.id.key_h -> {
                    binding.keyH.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyH, binding.textViewh)
                    }
                }
                R.id.key_j -> {
                    binding.keyJ.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyJ, binding.textViewj)
                    }
                }
                R.id.key_k -> {
                    binding.keyK.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyK, binding.textViewk)
                    }
                }
                R.id.key_l -> {
                    binding.keyL.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyL, binding.textViewl)
                    }
                }
                R.id.key_z -> {
                    binding.keyZ.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyZ, binding.textViewz)
                    }
                }
                R.id.key_x -> {
                    binding.keyX.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyX, binding.textViewx)
                    }
                }
                R.id.key_c -> {
                    binding.keyC.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyC, binding.textViewc)
                    }
                }
                R.id.key_v -> {
                    binding.keyV.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyV, binding.textViewv)
                    }
                }
                R.id.key_b -> {
                    binding.keyB.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyB, binding.textViewb)
                    }
                }
                R.id.key_n -> {
                    binding.keyN.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyN, binding.textViewn)
                    }
                }
                R.id.key_m -> {
                    binding.keyM.setImageDrawable(keyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyM, binding.textViewm)
                    }
                }
                R.id.key_num -> {
                    binding.keyNum.setImageDrawable(sideKeyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyNum, binding.textViewnum)
                    }
                }
                R.id.key_shift -> binding.keyShift.setImageDrawable(sideKeyUnpressed)
                R.id.key_delete -> binding.keyDelete.setImageDrawable(sideKeyUnpressed)
                R.id.key_enter -> binding.keyEnter.setImageDrawable(sideKeyUnpressed)
                R.id.key_dot -> {
                    binding.keyDot.setImageDrawable(dotKeyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyDot, binding.textViewdot)
                    }
                }
                R.id.key_emoji -> binding.keyEmoji.setImageDrawable(dotKeyUnpressed)
                R.id.key_comma -> {
                    binding.keyComma.setImageDrawable(dotKeyUnpressed)
                    if (prefs?.getBoolean("prevEnable", true) == true) {
                        showPopup(binding.keyComma, binding.textViewcomma)
                    }
                }
                R.id.key_space -> binding.keySpace.setImageDrawable(spaceKeyUnpressed)
            }
        }
    }

    // Function to display the popup for the specified key
    private fun showPopup(
        imageView: ImageView,
        textView: TextView,
    ) {
        // The popup text is copied from the hidden TextView paired with the key. Its background
        // loads in a coroutine, so the popup can appear before the background is set. If it shows,
        // it is dismissed 200 ms later.
        try {
            // This local binding is the popup's own layout and shadows the activity's binding
            // inside this method.
            val binding = TitleRowBinding.inflate(this.layoutInflater)
            lifecycleScope.launch {
                binding.layoutPopup.background = loadPopupBackground(this@CustomDiyActivity, themeDir)
            }
            binding.titleView.text = textView.text
            popupWindow =
                PopupWindow(this).apply {
                    contentView = binding.root
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setBackgroundDrawable(null)
                    isFocusable = true
                }
            try {
                // A window cannot be shown for a finishing activity, so showing is skipped then,
                // and any exception is swallowed so the touch handling continues.
                if (!this.isFinishing) {
                    if (!popupWindow!!.isShowing) {
                        popupWindow?.showAsDropDown(imageView, 0, -230, Gravity.TOP)
                    }
                }
            } catch (e: Exception) {
            }
            val handler = Handler(Looper.getMainLooper())
            // The auto-dismiss is posted only when the popup actually appeared.
            if (!this.isFinishing && popupWindow?.isShowing == true) {
                handler.postDelayed(
                    {
                        try {
                            // The delayed check reads the field again, so if a newer popup
                            // replaced it within 200 ms, that newer popup is the one dismissed.
                            if (!this.isFinishing && popupWindow!!.isShowing) {
                                popupWindow?.dismiss()
                            }
                        } catch (e: Exception) {
                        }
                    },
                    200L,
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Closes the current popup only when the activity is not finishing and the popup is showing;
     * failures are swallowed.
     */
    private fun dismissPopup() {
        try {
            if (!this.isFinishing && popupWindow != null && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces the effect layer with a new ParticleView and marks the effect as changed in the
     * shared settings. After 500 ms, three preview bursts are spawned at fixed points chosen by
     * the exact densityDpi; any density not listed uses the same three points as 320.
     */
    private fun setupOverlay() {
        binding.layoutEffect.removeAllViews()
        this.touchOverlay = ParticleView(this, true, AppUtils.getDensityBucket(this))
        binding.layoutEffect.addView(this.touchOverlay)
        themeSettings?.effectChanged = true
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Spawn preview effects at fixed positions chosen per screen density
                when (resources.displayMetrics.densityDpi) {
                    160 -> {
                        touchOverlay?.spawnEffect(162, 262, true)
                        touchOverlay?.spawnEffect(360, 381, true)
                        touchOverlay?.spawnEffect(569, 175, true)
                    }

                    240 -> {
                        touchOverlay?.spawnEffect(109, 190, true)
                        touchOverlay?.spawnEffect(239, 266, true)
                        touchOverlay?.spawnEffect(375, 110, true)
                    }

                    320 -> {
                        touchOverlay?.spawnEffect(156, 273, true)
                        touchOverlay?.spawnEffect(302, 379, true)
                        touchOverlay?.spawnEffect(484, 146, true)
                    }

                    420 -> {
                        touchOverlay?.spawnEffect(198, 402, true)
                        touchOverlay?.spawnEffect(486, 570, true)
                        touchOverlay?.spawnEffect(741, 279, true)
                    }

                    440 -> {
                        touchOverlay?.spawnEffect(226, 432, true)
                        touchOverlay?.spawnEffect(482, 644, true)
                        touchOverlay?.spawnEffect(739, 253, true)
                    }

                    480 -> {
                        touchOverlay?.spawnEffect(247, 337, true)
                        touchOverlay?.spawnEffect(489, 572, true)
                        touchOverlay?.spawnEffect(775, 198, true)
                    }

                    640 -> {
                        touchOverlay?.spawnEffect(214, 448, true)
                        touchOverlay?.spawnEffect(488, 626, true)
                        touchOverlay?.spawnEffect(758, 284, true)
                    }

                    else -> {
                        touchOverlay?.spawnEffect(156, 273, true)
                        touchOverlay?.spawnEffect(302, 379, true)
                        touchOverlay?.spawnEffect(484, 146, true)
                    }
                }
            },
            500L,
        )
    }

    /**
     * The target folder name is fixed when the dialog opens, e.g. "cusTheme_" followed by the
     * current epoch milliseconds, but nothing is written until the 2.5 second timer finishes.
     * Clicking the collapsed button restores the expanded bottom panel before the keyboard layout
     * is captured.
     */
    private fun showSavingDialog() {
        val themeDir =
            File(FileUtils.getThemesDir(this), "cusTheme_" + System.currentTimeMillis())
        binding.ivBottom.performClick()
        val loadingDialog = Dialog(this)
        val dialogBinding = ProgressButtonBinding.inflate(layoutInflater)
        loadingDialog.setContentView(dialogBinding.root)
        // Cancelling or tapping the dialog button only closes the dialog; the timer keeps running
        // and the save still happens.
        loadingDialog.setCancelable(true)
        val layoutParams =
            loadingDialog.window!!.attributes.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
        loadingDialog.window?.setAttributes(layoutParams)
        dialogBinding.button.setOnClickListener {
            loadingDialog.dismiss()
        }
        loadingDialog.window?.setDimAmount(0.5f)
        loadingDialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT),
        )
        try {
            if (!this.isFinishing && !this.isDestroyed) {
                loadingDialog.show()
            }
        } catch (e: Exception) {
        }
        // The maximum matches the 2500 ms timer, so progress equals elapsed milliseconds: with
        // 1000 ms left the bar shows 1500 of 2500.
        dialogBinding.progressBar.max = 2500
        object : CountDownTimer(2500L, 10L) {
            override fun onTick(millisUntilFinished: Long) {
                dialogBinding.progressBar.progress =
                    2500 - millisUntilFinished.toInt()
            }

            /**
             * Copies the working folder into the new theme folder, then writes the current
             * background and a capture of the keyboard layout as WebP at quality 100. It writes
             * config.json, records the new path with the refreshTheme flag, closes the dialog,
             * shows an interstitial and opens TesterActivity once the ad closes.
             */
            override fun onFinish() {
                themeDir.mkdir()
                FileUtils.copyDirectoryContents(File(this@CustomDiyActivity.themeDir), themeDir)
                backgroundBitmap?.let {
                    val imageFile = File(themeDir, "keyboard_image.webp")
                    // Removes the copied image first so the current bitmap, blur included,
                    // replaces it.
                    FileUtils.deleteDirectoryTree(imageFile)
                    BitmapUtils.saveBitmapToFile(imageFile, backgroundBitmap!!, Bitmap.CompressFormat.WEBP, 100)
                }

                BitmapUtils.captureView(
                    binding.keyboardLayout,
                ) { bitmap ->
                    val alumIcon = File(themeDir, "album_icon.jpg")
                    FileUtils.deleteDirectoryTree(alumIcon)
                    BitmapUtils.saveBitmapToFile(
                        alumIcon,
                        bitmap,
                        Bitmap.CompressFormat.WEBP,
                        100,
                    )
                }

                val themeConfig = ThemeConfig()
                val themeConfigs = ArrayList<ThemeData>()
                // A single theme entry is wrapped in ThemeConfig's list; a default ThemeData is
                // used if no config was ever loaded.
                themeConfigs.add(this@CustomDiyActivity.themeConfig ?: ThemeData())
                themeConfig.themes = themeConfigs
                val themeConfigJson = Gson().toJson(themeConfig)
                val myThemeConfigFile = File(themeDir, "config.json")
                FileUtils.saveJsonString(myThemeConfigFile, themeConfigJson)

                // The cached typeface and theme are cleared and the new themePath and refreshTheme
                // flag are stored, all before the tester screen opens.
                setCachedTypeface(null)
                setCachedTheme(null)
                PreferenceStore(this@CustomDiyActivity).putString("themePath", themeDir.absolutePath)
                PreferenceStore(this@CustomDiyActivity).putBoolean("refreshTheme", true)
                if (!this@CustomDiyActivity.isFinishing && loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                val testerIntent = Intent(this@CustomDiyActivity, TesterActivity::class.java)

                val callback: AdClosedListener =
                    object :
                        AdClosedListener {
                        override fun onAdClosed() {
                            try {
                                resultLauncher.launch(testerIntent)
                            } catch (e: Exception) {
                            }
                        }
                    }
                // TesterActivity is launched only from the ad-closed callback; if that launch
                // throws, the error is swallowed and the editor stays open.
                AdConfigs.showInterstitialAd(this@CustomDiyActivity, callback)
            }
        }.start()
    }

    /**
     * Called by ImeCheckHandler once the keyboard is enabled. It stops polling and brings this
     * activity back to the front; CLEAR_TOP with SINGLE_TOP reuses the existing instance instead
     * of creating a new one. It then offers the keyboard picker after a 500 ms delay and sets
     * waitingForImeEnable so regaining focus can continue to saving.
     */
    private fun openImeSettings() {
        imeHandler?.cancelPendingCheck()
        val intent =
            Intent().apply {
                setClass(this@CustomDiyActivity, CustomDiyActivity::class.java)
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            }
        startActivity(intent)
        // The select sheet appears only when AppUtils also reports the input method as active.
        if (AppUtils.isInputMethodActive(this)) {
            showExitSheet(
                this,
                false,
                R.string.select_keyboard_title,
                R.string.select_keyboard_message,
                R.string.select_now,
                object : DismissListener {
                    private fun showPicker(activity: CustomDiyActivity) {
                        activity.inputMethodManager.showInputMethodPicker()
                    }

                    override fun onDismiss() {
                        Handler(Looper.getMainLooper()).postDelayed({
                            this.showPicker(
                                this@CustomDiyActivity,
                            )
                        }, 500L)
                    }
                },
            )
        }
        // Set after the intent and sheet are issued; onWindowFocusChanged reads it once the user
        // returns from the picker.
        waitingForImeEnable = true
    }

    /**
     * Hides the current primary fragment, then shows the fragment already added under this tag, or
     * adds the given one if none exists, and marks it primary so the next call knows what to hide.
     * Fragments stay alive while hidden, so their state survives tab switches.
     */
    fun showFragment(
        fragment: Fragment,
        tag: String,
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        val currentFragment = supportFragmentManager.primaryNavigationFragment
        if (currentFragment != null) {
            transaction.hide(currentFragment)
        }
        val existingFragment = supportFragmentManager.findFragmentByTag(tag)
        val fragmentToShow =
            if (existingFragment == null) {
                transaction.add(R.id.fragment_container, fragment, tag)
                fragment
            } else {
                transaction.show(existingFragment)
                existingFragment
            }
        transaction.setPrimaryNavigationFragment(fragmentToShow)
        transaction.setReorderingAllowed(true)
        transaction.commit()
    }

    /**
     * The blur row is hidden first; only a background change with fromBg set shows it again. Every
     * element except TEXT_COLOR then reapplies the key images from the working folder and expands
     * the bottom panel.
     */
    override fun onFragmentInteraction(
        fragmentClass: ThemeElement,
        data: String,
        fromBg: Boolean,
    ) {
        ViewUtils.setGone(binding.layoutBlur)
        when (fragmentClass) {
            ThemeElement.BG -> {
                backgroundPath = data
                // decodeFile returns null for a missing or undecodable file, which leaves the
                // preview empty and backgroundBitmap null.
                backgroundBitmap = BitmapFactory.decodeFile(data)
                binding.previewImage.setImageBitmap(backgroundBitmap)
                if (fromBg) {
                    ViewUtils.setVisible(binding.layoutBlur)
                }
            }
            ThemeElement.KEY -> {
                // Re-reads config.json from the working folder so the preview text colors match
                // what is now on disk.
                themeConfig = ThemeAssets.loadConfig(this, themeDir.orEmpty())
                applyThemeTextColors(this, binding, themeConfig)
            }
            ThemeElement.FONT -> {
                // Only the file name is kept, so the font is resolved inside the working folder:
                // data "/a/b/Custom.ttf" becomes themeDir/Custom.ttf.
                themeConfig?.fontName = File(data).name
                applyThemeFont(
                    this,
                    binding,
                    File(themeDir, themeConfig?.fontName ?: "font.ttf").absolutePath,
                )
            }
            ThemeElement.SOUND -> {
                // Each write uses a fresh PreferenceStore; customSound turns on press sounds in
                // updatePressedKeyImages, and loadSound swaps the pool over to the new file.
                PreferenceStore(this).putBoolean("customSound", true)
                PreferenceStore(this).putString("soundPath", data)
                PreferenceStore(this).putBoolean("soundChange", true)
                themeSettings?.soundChanged = true
                loadSound(data)
            }
            ThemeElement.EFFECT -> {
                // The effect path is stored before the overlay is rebuilt, and the rebuilt overlay
                // marks the effect as changed.
                prefs?.putString("effectPath", data)
                setupOverlay()
            }
            ThemeElement.TEXT_COLOR -> {
                // The color is written to disk first and then reloaded, and the early return skips
                // the image refresh and the panel expand used by the other elements.
                saveThemeConfig(data)
                themeConfig = ThemeAssets.loadConfig(this, themeDir.orEmpty())
                applyThemeTextColors(this, binding, themeConfig)
                return
            }
        }
        lifecycleScope.launch {
            applyThemeImages(this@CustomDiyActivity, binding, themeDir)
        }
        binding.ivBottom.performClick()
    }

    /**
     * The first back press collapses the bottom panel; when it is already collapsed, a confirm
     * dialog appears and the screen closes only if the user confirms.
     */
    override fun onBackPressed() {
        if (binding.layoutBottom.visibility == View.VISIBLE) {
            ViewUtils.setGone(binding.layoutBottom)
            ViewUtils.setVisible(binding.ivBottom)
        } else {
            showConfirmDialog(this) { confirmed ->
                if (confirmed) {
                    finish()
                }
            }
        }
    }

    /**
     * Releases any earlier pool and builds a new one with up to 15 streams on the music stream;
     * the returned id is kept, and soundLoaded turns true once the load-complete listener fires.
     * Failures are swallowed and leave the old id in place.
     */
    private fun loadSound(str: String) {
        try {
            soundPool?.release()
            soundPool = SoundPool(15, AudioManager.STREAM_MUSIC, 0)
            soundId = soundPool!!.load(str, 1)
            soundPool?.setOnLoadCompleteListener { _, _, _ ->
                soundLoaded = true
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Volume comes from the shared settings: a missing or 0 value plays at 0.3, otherwise the
     * value is divided by 15, so 6 gives 0.4. Both channels use it, with priority 1, no loop and
     * normal rate.
     */
    private fun playSound() {
        if (soundPool != null && soundId != 0 && soundLoaded) {
            val volume = themeSettings?.settings?.soundVolume ?: 0f
            val volumeActual = if (volume == 0f) 0.3f else volume / 15f
            soundPool?.play(
                soundId,
                volumeActual,
                volumeActual,
                1,
                0,
                1.0f,
            )
        }
    }

    /**
     * Down shows the pressed image, plays the sound and spawns an effect at the touch; up restores
     * the image and shows the popup. Returning true consumes the event, so the key keeps receiving
     * the rest of the gesture, including the up event.
     */
    override fun onTouch(
        view: View?,
        motionEvent: MotionEvent?,
    ): Boolean {
        if (motionEvent?.actionMasked == MotionEvent.ACTION_DOWN) {
            view?.let { updatePressedKeyImages(it) }
            val location = IntArray(2)
            view?.getLocationOnScreen(location)
            view?.let {
                moveTouchOverlay(it, motionEvent!!)
            }
        } else if (motionEvent?.actionMasked == MotionEvent.ACTION_UP) {
            view?.let { restoreKeyImages(it) }
        }
        return true
    }

    /**
     * Applies one color to the key, function key, hint and popup text fields, then writes
     * config.json in the working folder using the same single-entry ThemeConfig shape the save
     * step uses.
     */
    private fun saveThemeConfig(color: String) {
        themeConfig?.keyTextColor = color
        themeConfig?.functionKeyTextColor = color
        themeConfig?.hintTextColor = color
        themeConfig?.popupTextColor = color
        val themeConfig = ThemeConfig()
        val themeConfigs = ArrayList<ThemeData>()
        themeConfigs.add(this.themeConfig ?: ThemeData())
        themeConfig.themes = themeConfigs
        val json = Gson().toJson(themeConfig)
        val myThemeConfigFile = File(themeDir, "config.json")
        FileUtils.saveJsonString(myThemeConfigFile, json)
    }

    /**
     * x and y are raw screen coordinates minus the key's position inside its parent. In portrait
     * with a visible overlay, y is flipped against the screen height plus 60: a height of 2000 and
     * y of 1500 give 560. In landscape y is used unchanged. With no overlay the safe calls do
     * nothing.
     */
    private fun moveTouchOverlay(
        view: View,
        motionEvent: MotionEvent,
    ) {
        val x = motionEvent.rawX - view.x
        val y = motionEvent.rawY - view.y
        if (touchOverlay != null && touchOverlay!!.visibility == View.VISIBLE) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                touchOverlay?.spawnEffect(x.toInt(), y.toInt(), true)
            } else {
                val clickY = AppUtils.getScreenSize(this).height - y + 60
                touchOverlay?.spawnEffect(x.toInt(), clickY.toInt(), true)
            }
        } else {
            val clickY = AppUtils.getScreenSize(this).height - y
            touchOverlay?.spawnEffect(x.toInt(), clickY.toInt(), true)
        }
    }

    /**
     * Only user drags with a chosen background are handled. Each change decodes the original file
     * again and blurs it with the value truncated to an int, e.g. 12.7 becomes 12, so blur never
     * builds up across moves.
     */
    private fun onSliderChanged(
        slider: Slider,
        value: Float,
        fromUser: Boolean,
    ) {
        if (fromUser && !backgroundPath.isNullOrEmpty()) {
            val original = BitmapFactory.decodeFile(backgroundPath)
            if (original != null) {
                val blurred = BlurUtils.blur(original, value.toInt())
                backgroundBitmap = blurred
                binding.previewImage.setImageBitmap(backgroundBitmap)
            }
        }
    }

    /**
     * After the user returns from the picker, saving starts only when the keyboard is enabled,
     * selected and the wait flag is set; clearing the flag first keeps later focus changes from
     * starting a second save.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (AppUtils.isInputMethodActive(this) &&
            AppUtils.isKeyboardVisible(this) &&
            waitingForImeEnable
        ) {
            waitingForImeEnable = false
            showSavingDialog()
        }
    }
}
