/*
 * Shows a five-column grid of downloadable keyboard sounds and saves the one the user taps as the
 * keyboard's custom sound in preferences. onCreate builds the list, then loadSounds fetches the
 * sounds on an IO coroutine and switches the screen between loading, list and no-network states.
 * Tapping a sound checks this app's input method: if it is not enabled, the user is sent to system
 * input settings; if it is enabled but not visible, the input method picker opens; otherwise
 * TesterActivity opens. While the user is in settings, ImmCheckHandler polls every 200 ms and
 * calls restartActivity once the input method is enabled.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import settings.AdManager
import base.BaseActivity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ContentLoader
import app.sticker.AnalyticsLogger
import app.ui.adapter.SoundAdapter
import app.ui.binding.RecyclerPanelBinding
import app.ui.dialog.DismissListener
import dialog.showExitSheet
import app.util.AppUtils
import app.util.ViewUtils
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
import ads.AdConfigs
import java.io.File

class SoundActivity : BaseActivity() {
    /**
     * Created in onCreate once mImm exists. It is null before that, so every call on it is
     * null-safe.
     */
    private var activityHandler: ImmCheckHandler? = null
    private lateinit var preferences: PreferenceStore
    private lateinit var binding: RecyclerPanelBinding
    /**
     * Holds AdManager.instance(), read only after AdManager.initialize in setupSoundList. Here it
     * is used only to flag that the sound changed.
     */
    private var settingsViewModel: AdManager? = null
    /**
     * Kept so onDestroy can cancel the fetch. A retry overwrites it with the newest job.
     */
    private var loadJob: Job? = null
    private var soundAdapter: SoundAdapter? = null
    private lateinit var mImm: InputMethodManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecyclerPanelBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        AnalyticsLogger.logEvent(SoundActivity::class.java.getSimpleName())
        applyParentLayout(binding.content, binding.content)
        AdConfigs.loadNativeAd(this, binding.adsView)

        // mImm must be set before ImmCheckHandler is built with it. setupSoundList must run before
        // loadSounds so that soundAdapter exists when sounds arrive; otherwise the safe call on it
        // would drop them.
        mImm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        activityHandler = ImmCheckHandler(this, mImm)
        setupSoundList()
        bindBackButton()
        loadSounds()
    }

    private fun loadSounds() {
        // This scope is not tied to the activity's lifecycle, so only the cancel in onDestroy
        // stops the job.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // The loading views appear only after 500 ms, and the fetch starts after that in the
            // same coroutine.
            delay(500)
            // Loading state is shown on the main thread while the sounds are fetched
            launch(Dispatchers.Main) {

                ViewUtils.setGone(binding.footer.clNoNetwork)
                ViewUtils.setVisible(binding.toolbar.layoutLoading)
                binding.toolbar.loadingIndicator.show()
                ViewUtils.setGone(binding.list)
            }
            // The first lambda receives the sounds and swaps the loading indicator for the list.
            // The second runs on failure and shows the no-network footer through showContent.
            ContentLoader.loadSounds({ sounds ->
                soundAdapter?.setSounds(sounds, "")
                ViewUtils.setGone(binding.footer.clNoNetwork)
                ViewUtils.setGone(binding.toolbar.layoutLoading)
                binding.toolbar.loadingIndicator.hide()
                ViewUtils.setVisible(binding.list)
            }, { this@SoundActivity.showContent() })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the fetch coroutine and drops any queued input method checks once this screen is
        // destroyed.
        loadJob?.cancel()
        activityHandler?.cancelPending()
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row when the screen comes back, for example after returning from system
        // settings or TesterActivity.
        soundAdapter?.notifyDataSetChanged()
    }

    private fun restartActivity() {
        // Stop polling before coming back, so no pending check restarts this screen again.
        activityHandler?.cancelPending()
        val intent = Intent()
        intent.setClass(this@SoundActivity, SoundActivity::class.java)
        // SINGLE_TOP | CLEAR_TOP | RESET_TASK_IF_NEEDED
        intent.setFlags(0x24200000)
        startActivity(intent)
        // The new instance is started first. If the input method is already enabled, a sheet asks
        // the user to pick it, and the picker opens 500 ms after the sheet is dismissed.
        if (AppUtils.isInputMethodActive(this@SoundActivity)) {
            showExitSheet(
                this@SoundActivity,
                false,
                R.string.alt_title_res,
                R.string.alt_msg_res,
                R.string.alt_button_res,
                object : DismissListener {
                    override fun onDismiss() {
                        Handler(Looper.getMainLooper()).postDelayed({
                            mImm.showInputMethodPicker()
                        }, 500)
                    }
                })
        }
    }

    private fun showContent() {
        // Despite its name, this shows the no-network footer and hides both the list and the
        // loading views.
        ViewUtils.setVisible(this@SoundActivity.binding.footer.clNoNetwork)
        ViewUtils.setGone(this@SoundActivity.binding.list)
        ViewUtils.setGone(this@SoundActivity.binding.toolbar.layoutLoading)
        binding.toolbar.loadingIndicator.hide()
        // Each failure sets a fresh listener. Tapping retry reruns loadSounds, which again waits
        // 500 ms before showing the loading state.
        binding.footer.retry.setOnClickListener { this.loadSounds() }
    }

    private fun bindBackButton() {
        binding.icon.setOnClickListener { onBackPressed() }
    }

    private fun setupSoundList() {
        // initialize must run before instance(), which supplies settingsViewModel.
        AdManager.initialize(this)
        preferences = PreferenceStore(this)
        settingsViewModel = AdManager.instance()

        soundAdapter = SoundAdapter(
            this,
            ArrayList(),
            object : SoundAdapter.OnSoundFileListener {
                override fun onSoundSelected(soundFile: File) {
                    // Three separate PreferenceStore instances write the custom-sound flag, the
                    // chosen file's path (or an empty string when it is null) and a change marker.
                    // setSoundChanged then sets the same flag on the AdManager instance.
                    PreferenceStore(this@SoundActivity).putBoolean(
                        "customSound",
                        true
                    )
                    PreferenceStore(this@SoundActivity).putString(
                        "soundPath",
                        soundFile?.path ?: ""
                    )
                    PreferenceStore(this@SoundActivity).putBoolean(
                        "soundChange",
                        true
                    )
                    settingsViewModel?.setSoundChanged(true)
                    // There are three cases: input method not enabled goes to system settings,
                    // enabled but not visible opens the picker, and enabled and visible opens
                    // TesterActivity.
                    if (!AppUtils.isInputMethodActive(this@SoundActivity)) {

                        showExitSheet(
                            this@SoundActivity,
                            true,
                            R.string.title_res,
                            R.string.msg_res,
                            R.string.button_res,
                            object : DismissListener {
                                override fun onDismiss() {
                                    val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                                    val args = Bundle()
                                    // The flattened component name of LatinIME goes both into a
                                    // direct extra and into the fragment-args bundle under the
                                    // same key.
                                    val componentKey =
                                        ComponentName(
                                            packageName,
                                            LatinIME::class.java.getName()
                                        ).flattenToString()
                                    args.putString(":settings:fragment_args_key", componentKey)
                                    intent.putExtra(":settings:fragment_args_key", componentKey)
                                    intent.putExtra(":settings:show_fragment_args", args)
                                    // The post runs on the main looper 100 ms after the sheet is
                                    // dismissed.
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        {
                                            this@SoundActivity.startActivity(intent)
                                            // Polling starts once settings is launched, so
                                            // enabling the keyboard there brings the user back to
                                            // this screen.
                                            activityHandler?.scheduleRetry()
                                        },
                                        100
                                    )
                                    return
                                }
                            }
                        )
                    } else if (!AppUtils.isKeyboardVisible(this@SoundActivity)) {
                        showExitSheet(
                            this@SoundActivity,
                            false,
                            R.string.alt_title_res,
                            R.string.alt_msg_res,
                            R.string.alt_button_res,
                            object : DismissListener {
                                override fun onDismiss() {
                                    val handler = Handler(Looper.getMainLooper())
                                    handler.postDelayed({
                                        // Here the picker opens 100 ms after dismissal, compared
                                        // with the 500 ms used in restartActivity.
                                        mImm.showInputMethodPicker()
                                    }, 100)
                                }
                            }
                        )
                    } else {
                        val intent = Intent(this@SoundActivity, TesterActivity::class.java)
                        // Launched through activityLauncher so that a RESULT_OK from
                        // TesterActivity also closes this screen.
                        activityLauncher.launch(intent)
                    }
                }
            },
            ""
        )

        // Five columns, scrolling vertically and not reversed.
        val gridLayoutManager = GridLayoutManager(this, 5, RecyclerView.VERTICAL, false)
        binding.list.setLayoutManager(gridLayoutManager)
        binding.list.setAdapter(soundAdapter)
    }

    /**
     * Registered as a property initializer, so it exists before onCreate; the Activity Result API
     * requires registration before the activity starts. A RESULT_OK is passed on to this
     * activity's caller and this screen finishes. Any other result leaves it open.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    // Polls until the keyboard is enabled, then brings this screen back
    class ImmCheckHandler(splashActivity: SoundActivity, private val pickerManager: InputMethodManager) :
        FragmentRefHandler<SoundActivity>(splashActivity) {

        override fun handleMessage(message: Message) {
            // get() may return null. In that case the message is ignored and nothing re-queues, so
            // polling ends.
            val activity = get()
            // Only what == 0 is handled, which is the code that scheduleRetry queues and
            // cancelPending removes.
            if (activity != null && message.what == 0) {
                // Once the keyboard is enabled, this restarts the screen and does not
                // reschedule, so the loop stops.
                if (ImeUtils.isImeEnabled(activity, pickerManager)) {
                    activity.restartActivity()
                } else {
                    scheduleRetry()
                }
            }
        }

        fun cancelPending() {
            // Drops every queued check. Without it, a poll still pending could call
            // restartActivity a second time.
            removeMessages(0)
        }

        fun scheduleRetry() {
            // Each call queues one more check 200 ms out. handleMessage re-queues on every miss,
            // so checks run about five times a second until the input method is enabled or
            // cancelPending runs.
            sendMessageDelayed(obtainMessage(0), 200)
        }
    }
}
