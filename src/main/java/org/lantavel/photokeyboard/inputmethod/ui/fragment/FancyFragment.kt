/*
 * Shows a downloadable list of fancy fonts, with a tappable panel over it that sends the user to
 * keyboard setup or the premium screen. Fonts are fetched by ContentLoader in a background
 * coroutine and stored in FancyViewModel. The fragment observes that list and switches between a
 * shimmer placeholder, the list and an offline footer. When the adapter reports a finished
 * download, the font's lines are saved under "font_list" in PreferenceStore, its index is saved,
 * and the tester screen opens after an interstitial. After the system input method settings are
 * opened, FancyHandler polls every 200 ms and opens the dashboard once ImeUtils reports the IME
 * enabled; onDestroyView stops both the load job and the polling.
 */
package org.lantavel.photokeyboard.inputmethod.ui.fragment

import app.ui.adapter.FontDownloadAdapter
import ads.AdClosedListener
import ads.AdGate
import ads.showInterstitial
import app.sticker.AnalyticsLogger
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.Intent.CATEGORY_DEFAULT
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchBinding
import app.ui.dialog.DismissListener
import dialog.showExitSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.ContentLoader
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.FragmentRefHandler
import org.lantavel.photokeyboard.inputmethod.latin.utils.ImeUtils
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.activity.DashboardActivity
import org.lantavel.photokeyboard.inputmethod.ui.activity.PremiumActivity
import org.lantavel.photokeyboard.inputmethod.ui.activity.TesterActivity
import org.lantavel.photokeyboard.inputmethod.ui.model.FancyFontM
import org.lantavel.photokeyboard.inputmethod.ui.model.FancyFontsItem
import app.util.AppUtils
import app.util.FileUtils
import app.util.ViewUtils2.setGone
import app.util.ViewUtils2.setVisible
import viewmodel.FancyViewModel
import java.io.File

class FancyFragment : Fragment() {

    /**
     * The font list lives in the view model rather than the view, so a recreated view can reuse it
     * instead of fetching again (see the check in onViewCreated).
     */
    private val viewModel by viewModels<FancyViewModel>()

    private lateinit var binding: SearchBinding
    /**
     * Assigned in onCreateView and used for the picker calls and by FancyHandler, so it must not
     * be read before the view is created.
     */
    private lateinit var mImm: InputMethodManager
    /**
     * Created again with each view and cleared of pending polls in onDestroyView, so no retry
     * message runs against a destroyed view.
     */
    private var handler: FancyHandler? = null

    private var adapter: FontDownloadAdapter? = null
    /**
     * The one font-load coroutine; loadFonts cancels it before starting a new one, so repeated
     * taps on the offline footer do not stack requests.
     */
    private var job: Job? = null

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment reaches the started state; the empty callback means the tester screen's result is
     * ignored.
     */
    var launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchBinding.inflate(inflater, container, false)

        // If the fragment has no activity here, the cast of null to a non-null type throws, so
        // this relies on being attached.
        mImm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        handler = FancyHandler(this, mImm)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val context = this@FancyFragment.activity ?: return
        // The panel is shown by default and hidden only when the IME is active, the keyboard is
        // visible and AdGate allows it; otherwise the title names the unmet condition, checking
        // the IME first, then the ad gate.
        binding.content.visibility = View.VISIBLE
        if (AppUtils.isInputMethodActive(context) && AppUtils.isKeyboardVisible(context)) {
            if (!AdGate.isAllowed(context)) {
                binding.title.text = context.getString(R.string.ad_locked_text)
            } else {
                binding.content.visibility = View.GONE
            }
        } else {
            binding.title.text = context.getString(R.string.keyboard_disabled_text)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent(FancyFragment::class.java.simpleName)

        val context = requireActivity()
        // Starts empty; the adapter is filled later through setItems when the view model's list
        // arrives.
        val fonts: MutableList<FancyFontsItem> = ArrayList()
        adapter = FontDownloadAdapter(
            context = context,
            items = fonts,
            listener = object : FontDownloadAdapter.FontDownloadListener {

                override fun onDownloadComplete(
                    file: File,
                    item: FancyFontsItem?
                ) {
                    // The stored list is read fresh on each completed download, so it reflects
                    // fonts saved by earlier downloads.
                    val preferenceStore = PreferenceStore(requireActivity())
                    val fancyFonts =
                        preferenceStore.getFancyFontList(
                            "font_list",
                            FancyFontM::class.java
                        )

                    // A font is appended only when no stored entry matches its name. With stored
                    // [A, B], downloading C appends it at index 2; downloading A again leaves the
                    // list unchanged.
                    if (AppUtils.indexOfFancyFont(
                            fancyFonts,
                            item?.fontName
                        ) == -1
                    ) {
                        fancyFonts.add(
                            FancyFontM(
                                item?.fontName.orEmpty(),
                                file?.let { FileUtils.readLines(it) }
                            )
                        )
                        PreferenceStore(requireActivity())
                            .putFancyFontList("font_list", fancyFonts)
                    }
                    // The index is looked up after any append, so it points at the downloaded
                    // font: 2 for C and 0 for A in the example above.
                    PreferenceStore(requireActivity()).putInt(
                        AppUtils.lastFancyFontPositionKey,
                        fancyFonts.let { list ->
                            AppUtils.indexOfFancyFont(
                                list,
                                item?.fontName
                            )
                        }
                    )
                    // TesterActivity starts only from the ad-closed callback, so the font is
                    // stored and selected before the tester screen opens.
                    this@FancyFragment.activity?.let { activity ->
                        activity.showInterstitial(object : AdClosedListener {
                            override fun onAdClosed() {
                                val dest = Intent(
                                    this@FancyFragment.activity,
                                    TesterActivity::class.java,
                                )
                                launcher.launch(dest)
                            }
                        })
                    }
                }

                override fun onPermissionRequired() {
                    this@FancyFragment.activity?.let { activity ->
                        activity.showExitSheet(
                            resumeState = false,
                            titleRes = R.string.keyboard_title,
                            messageRes = R.string.keyboard_message,
                            buttonRes = R.string.keyboard_button,
                            dismissListener = object :
                                DismissListener {
                                override fun onDismiss() {
                                    // Runs on the main thread 100 ms after the sheet is dismissed;
                                    // it opens the system input method picker and, on
                                    // DashboardActivity, resets its state to stateFirst.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        mImm.showInputMethodPicker()
                                        if (this@FancyFragment.activity is DashboardActivity) {
                                            (this@FancyFragment.activity as DashboardActivity).state = (this@FancyFragment.activity as DashboardActivity).stateFirst
                                        }
                                    }, 100)
                                }
                            }
                        )
                    }
                }

                override fun onStorageRequired() {
                    // Any exception while building or showing the sheet is swallowed, so a failure
                    // simply leaves the screen unchanged.
                    try {
                        this@FancyFragment.activity?.let { activity ->
                            activity.showExitSheet(
                                resumeState = true,
                                titleRes = R.string.storage_title,
                                messageRes = R.string.storage_message,
                                buttonRes = R.string.storage_button,
                                dismissListener = object :
                                    DismissListener {
                                    override fun onDismiss() {
                                        // The flattened name of this package's LatinIME component
                                        // is attached both directly and inside a bundle under the
                                        // settings fragment-argument keys.
                                        val component =
                                            ComponentName(
                                                activity.packageName,
                                                LatinIME::class.java.name
                                            ).flattenToString()
                                        val intent = Intent(ACTION_INPUT_METHOD_SETTINGS)
                                        intent.addCategory(CATEGORY_DEFAULT)
                                        val bundle = Bundle()
                                        bundle.putString(":settings:fragment_args_key", component)
                                        intent.putExtra(
                                            ":settings:fragment_args_key",
                                            component
                                        )
                                        intent.putExtra(
                                            ":settings:show_fragment_args",
                                            bundle
                                        )

                                        Handler(Looper.getMainLooper())
                                            .postDelayed({
                                                activity.startActivity(intent)
                                                // Polling starts once settings are opened, and
                                                // FancyHandler keeps retrying until the IME is
                                                // enabled.
                                                handler?.scheduleRetry()
                                            }, 100)
                                    }
                                }
                            )
                        }
                    } catch (_: Exception) {

                    }
                }
            })
        binding.list.adapter = adapter

        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Prevents the fade-in from running on an idle event when no drag or fling happened.
            private var isScrolling = false

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (isScrolling) {
                            binding.content.animate().alpha(1f)
                            isScrolling = false
                        }
                    }
                    // The panel fades out while the list is dragged or settling and fades back in
                    // when scrolling stops.
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        isScrolling = true
                        binding.content.animate().alpha(0f)
                    }
                }
            }
        })

        binding.content.setOnClickListener { v ->
            onFontActionClick()
        }

        viewModel.fonts.observe(viewLifecycleOwner) { list -> updateFonts(list) }
        // Fetch only when the view model holds nothing; after a configuration change the observer
        // delivers the cached list instead.
        if (viewModel.fonts.value.isNullOrEmpty()) loadFonts()
    }

    override fun onDestroyView() {
        job?.cancel()
        handler?.cancelPending()
        super.onDestroyView()
    }

    private fun loadFonts() {
        job?.cancel()
        // The scope is not tied to the lifecycle, so cancelling job in onDestroyView is the only
        // thing that stops it. After 500 ms the UI switches to the shimmer on the main dispatcher.
        job = CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            launch(Dispatchers.Main) {
                setGone(binding.footer.container)
                setVisible(binding.header.scrollView)
                binding.header.shimmer.startShimmer()
                setGone(binding.list)
            }

            // On success the list goes to the view model, whose observer calls updateFonts. On
            // failure the offline footer is shown only while a view still exists, since the
            // binding belongs to the view.
            ContentLoader.loadFancyFonts(
                { list -> viewModel.setFonts(list?.toMutableList()) },
                { if (view != null) showOfflineState() }
            )
        }
    }

    /**
     * Called by the fonts observer; hides both the loading and offline states and shows the list
     * with the new items.
     */
    private fun updateFonts(list: List<FancyFontsItem>) {
        adapter?.setItems(list)

        setGone(binding.footer.container)
        setGone(binding.header.scrollView)
        binding.header.shimmer.stopShimmer()

        setVisible(binding.list)
    }

    private fun showOfflineState() {
        setVisible(binding.footer.container)
        setGone(binding.list)
        setGone(binding.header.scrollView)
        binding.header.shimmer.stopShimmer()

        // Tapping the offline footer retries the whole load, shimmer included.
        binding.footer.container.setOnClickListener { v ->
            loadFonts()
        }
    }

    /**
     * Checks run in order: if the IME is not active, a sheet leads to input method settings; if it
     * is active but not visible, a sheet leads to the picker; if both pass, PremiumActivity opens.
     * Any exception is swallowed.
     */
    private fun onFontActionClick() {
        val activity = requireActivity()
        try {
            when {
                !AppUtils.isInputMethodActive(activity) -> {
                    activity.showExitSheet(
                        true,
                        titleRes = R.string.storage_title,
                        messageRes = R.string.storage_message,
                        buttonRes = R.string.storage_button,
                        dismissListener = object : DismissListener {
                            override fun onDismiss() {
                                val component = ComponentName(
                                    activity.packageName,
                                    LatinIME::class.java.name
                                ).flattenToString()

                                val intent = Intent(ACTION_INPUT_METHOD_SETTINGS)
                                intent.addCategory(CATEGORY_DEFAULT)

                                val extras = Bundle()
                                extras.putString(":settings:fragment_args_key", component)
                                intent.putExtra(":settings:fragment_args_key", component)
                                intent.putExtra(":settings:show_fragment_args", extras)

                                // Settings open 100 ms after dismissal, and FancyHandler then
                                // watches for the IME becoming enabled.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    activity.startActivity(intent)
                                    handler?.scheduleRetry()
                                }, 100)
                            }
                        }
                    )
                }

                !AppUtils.isKeyboardVisible(activity) -> {
                    activity.showExitSheet(
                        false,
                        titleRes = R.string.keyboard_title,
                        messageRes = R.string.keyboard_message,
                        buttonRes = R.string.keyboard_button,
                        dismissListener = object :
                            DismissListener {
                            override fun onDismiss() {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    mImm.showInputMethodPicker()
                                    if (this@FancyFragment.activity is DashboardActivity) {
                                        (this@FancyFragment.activity as DashboardActivity).state = (this@FancyFragment.activity as DashboardActivity).stateFirst
                                    }
                                }, 100)
                            }
                        }
                    )
                }

                else -> {
                    // Only reached when both keyboard checks pass.
                    val dest = Intent(requireActivity(), PremiumActivity::class.java)
                    activity.startActivity(dest)
                }
            }
        } catch (_: Exception) {}
    }

    /**
     * Called by FancyHandler once the IME is enabled; pending polls are cleared first so the
     * dashboard is not opened twice.
     */
    private fun openDashboard() {
        handler?.cancelPending()
        activity?.let { activity ->
            val intent = Intent()
            intent.setClass(activity, DashboardActivity::class.java)
            // Brings an existing DashboardActivity to the front and clears activities above it,
            // instead of stacking a new copy.
            intent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            startActivity(intent)

            // When the IME is active, the picker sheet follows; its picker opens 500 ms after
            // dismissal rather than the 100 ms used elsewhere.
            if (AppUtils.isInputMethodActive(activity)) {
                activity.showExitSheet(
                    resumeState = false,
                    titleRes = R.string.keyboard_title,
                    messageRes = R.string.keyboard_message,
                    buttonRes = R.string.keyboard_button,
                    dismissListener = object :
                        DismissListener {
                        override fun onDismiss() {
                            Handler(Looper.getMainLooper()).postDelayed({
                                mImm.showInputMethodPicker()
                                if (this@FancyFragment.activity is DashboardActivity) {
                                    (this@FancyFragment.activity as DashboardActivity).state = (this@FancyFragment.activity as DashboardActivity).stateFirst
                                }
                            }, 500)
                        }
                    }
                )
            }
        }
    }

    // Polls until the keyboard is enabled, then opens the dashboard.
    class FancyHandler(
        fragment: FancyFragment,
        private val inputMethodManager: InputMethodManager,
    ) : FragmentRefHandler<Fragment>(fragment) {

        /**
         * Only message 0 is handled; a null fragment reference ends polling. Otherwise it opens
         * the dashboard when the IME is enabled, or queues the same check again 200 ms later, so
         * polling continues until one of those happens or cancelPending runs.
         */
        override fun handleMessage(msg: Message) {
            val fragment = get() as FancyFragment? ?: return
            if (msg.what == 0) {
                if (ImeUtils.isImeEnabled(fragment.context, inputMethodManager)) {
                    fragment.openDashboard()
                } else {
                    scheduleRetry()
                }
            }
        }

        /**
         * Removes every queued poll message, ending the retry loop.
         */
        fun cancelPending() {
            removeMessages(0)
        }

        /**
         * Queues one check 200 ms ahead; each failed check queues the next, so at most one chain
         * runs per call.
         */
        fun scheduleRetry() {
            sendMessageDelayed(obtainMessage(0), 200)
        }
    }
}
