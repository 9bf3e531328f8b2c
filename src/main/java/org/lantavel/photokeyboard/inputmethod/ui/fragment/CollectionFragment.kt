/*
 * Hosts a tabbed pager of theme elements and, when a sound or effect is picked, stores the choice
 * in preferences and opens TesterActivity after an ad closes, but only once AppUtils reports the
 * keyboard as active and visible. onViewCreated must run first: it creates the InputMethodManager,
 * the AdManager holder, the PickerRetryHandler and the pager adapter, and it wires the tab titles.
 * If the keyboard is not active, a sheet leads to the system input method settings, and
 * PickerRetryHandler then checks every 200 ms until ImeUtils reports it enabled. At that point
 * returnToDashboard brings DashboardActivity to the front and offers the input method picker.
 */
package org.lantavel.photokeyboard.inputmethod.ui.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import app.ui.binding.TabPagerBinding
import app.ui.adapter.HomePagerAdapter
import app.ui.dialog.DismissListener
import dialog.showExitSheet
import app.util.AppUtils
import app.util.FragmentInteractionListener
import app.util.ThemeElement
import app.sticker.AnalyticsLogger
import settings.AdManager

import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.FragmentRefHandler
import org.lantavel.photokeyboard.inputmethod.latin.utils.ImeUtils
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.activity.DashboardActivity
import org.lantavel.photokeyboard.inputmethod.ui.activity.TesterActivity

import ads.AdClosedListener
import ads.AdConfigs

class CollectionFragment : Fragment(), FragmentInteractionListener {

    /**
     * Set in onCreateView and read in onViewCreated, so it is only valid while the view exists.
     */
    private lateinit var binding: TabPagerBinding
    /**
     * Assigned in onViewCreated; the delayed picker callbacks read it, so calling them before that
     * point throws UninitializedPropertyAccessException.
     */
    private lateinit var mImm: InputMethodManager
    /**
     * Null until onViewCreated, so the safe calls that cancel or schedule checks do nothing before
     * then.
     */
    private var pickerHandler: PickerRetryHandler? = null
    private var pagerAdapter: HomePagerAdapter? = null
    /**
     * Registered in a property initializer, which runs while the fragment is constructed; the
     * launcher has to be registered before the fragment reaches STARTED, so it cannot be created
     * later.
     */
    val settingsLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            checkActivityResult(result)
        }
    /**
     * Null until onViewCreated, so selections made before then skip the setSoundSelected and
     * setEffectSelected calls.
     */
    private var settingsHolder: AdManager? = null

    private fun returnToDashboard() {
        // Stops polling first, so no queued check can call this method a second time after the
        // dashboard has been opened.
        pickerHandler?.cancelPendingCheck()
        activity?.let { appCompatActivity ->
            val intent = Intent()
            intent.setClass(appCompatActivity, DashboardActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP brings an existing DashboardActivity to the top of the
            // task instead of stacking a new copy.
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            startActivity(intent)
            if (AppUtils.isInputMethodActive(appCompatActivity)) {
                showExitSheet(appCompatActivity,
                    false,
                    R.string.ime_picker_title,
                    R.string.ime_picker_message, R.string.ime_picker_button,
                    object : DismissListener {
                        override fun onDismiss() {
                            val handlerX = Handler(Looper.getMainLooper())
                            // Waits 500 ms after the sheet closes before asking the system to show
                            // the input method picker.
                            handlerX.postDelayed({
                                mImm.showInputMethodPicker()
                            }, 500)
                        }
                    })
            }
        }
    }

    /**
     * Checks run in order: keyboard not active leads to the enable sheet, active but not visible
     * leads to the picker sheet, and only when both checks pass is the selection in data stored as
     * a path.
     */
    override fun onFragmentInteraction(
        fragmentClass: ThemeElement, data: String, fromBg: Boolean
    ) {
        try {
            activity?.let { activity ->
                if (!AppUtils.isInputMethodActive(activity)) {
                    showExitSheet(activity,
                        true,
                        R.string.enable_ime_title,
                        R.string.enable_ime_message, R.string.enable_ime_button,
                        InputSettingsDismissListener(
                            activity, this@CollectionFragment
                        )
                    )
                } else if (!AppUtils.isKeyboardVisible(activity)) {
                    // The keyboard is active but not showing, so the sheet offers the picker,
                    // opened 100 ms after dismissal.
                    showExitSheet(
                        activity,
                        false,
                        R.string.ime_picker_title,
                        R.string.ime_picker_message, R.string.ime_picker_button,
                        object : DismissListener {
                            override fun onDismiss() {
                                val handlerX = Handler(Looper.getMainLooper())
                                handlerX.postDelayed({
                                    mImm.showInputMethodPicker()
                                }, 100)
                            }
                        })
                } else {
                    // Only SOUND and EFFECT change state; any other element falls through to the
                    // empty branch.
                    when (fragmentClass) {
                        ThemeElement.SOUND -> {
                            // Each write builds a new PreferenceStore. Three keys are set: the
                            // custom sound flag, the path, and a change flag.
                            PreferenceStore(requireActivity()).putBoolean(
                                "customSound", true
                            )
                            PreferenceStore(requireActivity()).putString(
                                "soundPath", data
                            )
                            PreferenceStore(requireActivity()).putBoolean(
                                "soundChange", true
                            )
                            settingsHolder?.setSoundSelected(true)
                            // TesterActivity is launched through settingsLauncher only inside
                            // onClosed, so it opens after the ad step finishes.
                            AdConfigs.showThen(activity,
                                object : AdClosedListener {
                                    override fun onClosed() {
                                        val intent = Intent(this@CollectionFragment.activity, TesterActivity::class.java)
                                        settingsLauncher.launch(intent)
                                    }
                                }
                            )
                        }

                        ThemeElement.EFFECT -> {
                            // Sets refreshTheme together with effectPath; the sound keys are left
                            // unchanged.
                            PreferenceStore(requireActivity()).putBoolean(
                                "refreshTheme", true
                            )
                            PreferenceStore(requireActivity()).putString(
                                "effectPath", data
                            )
                            settingsHolder?.setEffectSelected(true)
                            AdConfigs.showThen(activity,
                                object :
                                    AdClosedListener {
                                    override fun onClosed() {
                                        val intent = Intent(this@CollectionFragment.activity, TesterActivity::class.java)
                                        settingsLauncher.launch(intent)
                                    }
                                }
                            )
                        }

                        else -> {
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Removes any queued check so none runs against this fragment after its view is gone.
        pickerHandler?.cancelPendingCheck()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingsHolder = AdManager.create()
        AnalyticsLogger.logEvent(CollectionFragment::class.java.simpleName)
        // If the fragment has no activity, the safe call yields null and the non-null cast throws.
        mImm = activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        pickerHandler = PickerRetryHandler(this, mImm)
        pagerAdapter = HomePagerAdapter(this, this)
        binding.pager.adapter = pagerAdapter
        // attach makes the mediator call setTabTitle once for each pager position.
        TabLayoutMediator(
            binding.tabs, binding.pager
        ) { tab, position -> setTabTitle(this, tab, position) }.attach()
    }

    /**
     * Opens the system input method settings when the enable sheet is dismissed, then starts
     * polling on the fragment's PickerRetryHandler.
     */
    class InputSettingsDismissListener internal constructor(
        private val activity: FragmentActivity,
        private val fragment: CollectionFragment
    ) : DismissListener {
        override fun onDismiss() {
            val intent = Intent(
                Settings.ACTION_INPUT_METHOD_SETTINGS
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            val bundle = Bundle()
            // The flattened component name of LatinIME in this package is passed twice: directly
            // under the fragment args key, and inside a bundle under the show fragment args key.
            val stringExtra = ComponentName(
                activity.packageName,
                LatinIME::class.java.name
            ).flattenToString()
            bundle.putString(":settings:fragment_args_key", stringExtra)
            intent.putExtra(":settings:fragment_args_key", stringExtra)
            intent.putExtra(":settings:show_fragment_args", bundle)
            // Launches the settings screen 100 ms after dismissal.
            Handler(
                Looper.getMainLooper()
            ).postDelayed(
                {
                    launchSettingsThenRetry(
                        activity,
                        intent,
                        fragment
                    )
                }, 100L
            )
        }

        companion object {
            private fun launchSettingsThenRetry(
                activity: FragmentActivity,
                intent: Intent,
                fragment: CollectionFragment
            ) {
                // Polling starts right after settings opens and keeps running while the user is in
                // that screen.
                activity.startActivity(intent)
                val pickerHandler = getPickerHandler(fragment)
                pickerHandler?.schedulePendingCheck()
            }
        }
    }

    // Polls until the keyboard is enabled, then returns to the dashboard.
    class PickerRetryHandler(
        fragment: CollectionFragment,
        private val inputMethodManager: InputMethodManager
    ) : FragmentRefHandler<CollectionFragment>(fragment) {

        /**
         * Handles only what 0. If get() returns null, nothing is rescheduled and polling stops. If
         * the keyboard becomes enabled about 1 s after polling starts, about five checks run at
         * 200 ms intervals, and the last one calls returnToDashboard.
         */
        override fun handleMessage(message: Message) {
            val fragmentRef = get()
            if (fragmentRef != null && message.what == 0) {
                if (ImeUtils.isInputMethodEnabled(
                        fragmentRef.context, inputMethodManager
                    )
                ) {
                    returnToDashboard(fragmentRef)
                } else {
                    schedulePendingCheck()
                }
            }
        }

        fun cancelPendingCheck() {
            // Removes every queued what 0 message, which covers both the first check and the
            // repeat checks.
            removeMessages(0)
        }

        fun schedulePendingCheck() {
            // Posts a single check 200 ms from now. Calling it twice queues two checks, and each
            // of them reschedules on its own.
            sendMessageDelayed(obtainMessage(0), 200)
        }
    }

    companion object {
        private fun checkActivityResult(result: ActivityResult) {
        }


        private fun setTabTitle(
            fragment: CollectionFragment, tab: TabLayout.Tab, position: Int
        ) {
            // Positions 0 and 1 get their own titles; position 2 and any higher position share
            // tab_title_other.
            tab.setText(
                when (position) {
                    0 -> fragment.getString(R.string.tab_title_first)
                    1 -> fragment.getString(R.string.tab_title_second)
                    2 -> fragment.getString(R.string.tab_title_other)
                    else -> fragment.getString(R.string.tab_title_other)
                }
            )
        }

        private fun getPickerHandler(fragment: CollectionFragment): PickerRetryHandler? {
            // Gives the nested settings listener access to the fragment's private handler; it
            // returns null before onViewCreated has run.
            return fragment.pickerHandler
        }

        private fun returnToDashboard(fragment: CollectionFragment) {
            // Lets PickerRetryHandler trigger the fragment's private return path once the keyboard
            // is enabled.
            fragment.returnToDashboard()
        }
    }
}
