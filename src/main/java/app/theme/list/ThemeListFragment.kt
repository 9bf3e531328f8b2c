/*
 * Shows a two-column paged grid of keyboard themes for one category taken from the fragment
 * arguments, and turns the guide tip into a prompt to enable or switch to the keyboard.
 * onViewCreated reads the category, builds the API service and calls setupRecyclerView, which
 * wires the paging adapter, its footer and load-state listener, and collects the view model's
 * paging flow for the view's lifetime. Tapping a theme shows an ad, then opens the preview with
 * the theme and category name. After settings is launched, ImeCheckHandler re-checks every 200 ms
 * until the keyboard is active, then openDashboard stops the checks and starts the dashboard.
 */
package app.theme.list

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import app.network.ApiService
import app.sticker.AnalyticsLogger
import app.ui.binding.ItemCardBinding2
import app.ui.dialog.DismissListener
import dialog.showExitSheet
import app.util.AppUtils
import app.util.ViewUtils2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.FragmentRefHandler
import org.lantavel.photokeyboard.inputmethod.latin.utils.ImeUtils
import org.lantavel.photokeyboard.inputmethod.ui.aanew.KeyboardViewModel
import org.lantavel.photokeyboard.inputmethod.ui.aanew.adapters.KeyboardListAdapter
import org.lantavel.photokeyboard.inputmethod.ui.aanew.adapters.KeyboardLoadStateAdapter
import org.lantavel.photokeyboard.inputmethod.ui.activity.DashboardActivity
import org.lantavel.photokeyboard.inputmethod.ui.activity.PremiumActivity
import org.lantavel.photokeyboard.inputmethod.ui.activity.ThemePreviewActivity
import org.lantavel.photokeyboard.inputmethod.ui.model.ResCategoryItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem
import ads.AdClosedListener
import ads.AdConfigs
import ads.AdGate

@Suppress("DEPRECATION")
class ThemeListFragment : Fragment() {

    /**
     * Assigned in onCreateView; onResume, the listeners and onLoadStateChanged all read it, so
     * none may run before the view is created.
     */
    private lateinit var binding: ItemCardBinding2
    /**
     * Stays null when ApiClient.buildRetrofit returns null, and is passed to getPagingData as it
     * is.
     */
    private var apiService: ApiService? = null
    private lateinit var inputMethodManager: InputMethodManager
    /**
     * Null until setupRecyclerView runs; every use is a safe call, so earlier calls such as the
     * notify in onResume do nothing.
     */
    private var adapter: KeyboardListAdapter? = null

    private val viewModel: KeyboardViewModel by viewModels()

    /**
     * Read again from the arguments in both onViewCreated and onResume; its name is the paging
     * query key (an empty string when null) and the preview's category extra.
     */
    private var categoryItem: ResCategoryItem? = null
    /**
     * Created in onCreateView; cleared of pending checks in onDestroyView and openDashboard.
     */
    private var imeHandler: ImeCheckHandler? = null

    // Polls until the keyboard is enabled, then opens the dashboard
    class ImeCheckHandler(
        fragment: ThemeListFragment,
        private val imeManager: InputMethodManager
    ) : FragmentRefHandler<ThemeListFragment>(fragment) {

        /**
         * Acts only on message code 0 and only while owner is non-null. An active IME ends the
         * loop through openDashboard; otherwise the handler reposts itself, so checks continue
         * until activation or cancellation.
         */
        override fun handleMessage(msg: Message) {
            val targetFragment = owner
            if (targetFragment != null && msg.what == 0) {
                val isActive = ImeUtils.isImeActive(targetFragment.context, imeManager)
                if (isActive) {
                    targetFragment.openDashboard()
                } else {
                    schedulePendingCheck()
                }
            }

        }

        /**
         * Removes every queued code-0 message, which ends the polling chain.
         */
        fun cancelPendingCheck() {
            removeMessages(0)
        }

        fun schedulePendingCheck() {
            // Each call queues one more check 200 ms later; two calls before a check runs start
            // two parallel chains.
            sendMessageDelayed(obtainMessage(0), 200)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemCardBinding2.inflate(inflater, container, false)
        // The fragment must be attached here, because a null activity makes the cast to a non-null
        // InputMethodManager throw.
        inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imeHandler = ImeCheckHandler(this, inputMethodManager)
        return binding.root
    }

    /**
     * The tip title depends on two checks. When the keyboard is both enabled and selected, the
     * title asks to watch an ad unless AdGate reports it unlocked, in which case the tip is
     * hidden. Otherwise it asks to enable and set the keyboard. The adapter is then fully rebound.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            if (AppUtils.isInputMethodActive(it) && AppUtils.isKeyboardVisible(it)) {
                if (!AdGate.isUnlocked(it)) {
                    binding.titleText.text = it.getString(R.string.watch_ad_to_unlock)
                } else {
                    binding.guideTipLayout.visibility = View.GONE
                }
            } else {
                binding.titleText.text = it.getString(R.string.enable_and_set_keyboard)
            }
        }
        // API 33 and later use the typed getParcelable; older versions use the untyped form, which
        // the class-level deprecation suppression covers.
        categoryItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("categoryItem", ResCategoryItem::class.java)
        } else {
            arguments?.getParcelable("categoryItem")
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent(ThemeListFragment::class.java.simpleName)
        categoryItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("categoryItem", ResCategoryItem::class.java)
        } else {
            arguments?.getParcelable("categoryItem")
        }
        // Created after categoryItem is read and before setupRecyclerView, which hands it to the
        // paging source.
        apiService = ApiClient.buildRetrofit()?.create(ApiService::class.java)
        setupRecyclerView()
    }

    override fun onDestroyView() {
        imeHandler?.cancelPendingCheck()
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        ViewUtils2.setOvershootAnimator(binding.recyclerViewThemes)

        // The adapter is built with the host cast to AppCompatActivity, so the fragment must live
        // in one.
        adapter = KeyboardListAdapter(
            activity as AppCompatActivity,
            object : KeyboardListAdapter.OnItemClickListener {
                override fun onItemClick(item: ResThemeItem?) {
                    activity?.let {
                        // An ad is shown before every preview. The isAdded check guards the close
                        // callback, which can arrive after the fragment has detached.
                        AdConfigs.showAd(it, object : AdClosedListener {
                            override fun onAdClosed() {
                                if (isAdded) {
                                    val intent = Intent(
                                        activity, ThemePreviewActivity::class.java
                                    ).apply {
                                        putExtra("themeData", item)
                                        putExtra("theme_cat", categoryItem?.name)
                                    }
                                    it.startActivity(intent)
                                }
                            }
                        })
                    }
                }
            })
        binding.recyclerViewThemes.apply {
            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
            // Local to this setup and captured by the listener, so the tip fades back in only
            // after a drag or fling, not on every idle event.
            var scrolling = false
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                            scrolling = true
                            binding.guideTipLayout.animate().alpha(0.0f)
                        }

                        RecyclerView.SCROLL_STATE_IDLE -> if (scrolling) {

                            binding.guideTipLayout.animate().alpha(1.0f)
                            scrolling = false
                        }
                    }
                }
            })
            // The RecyclerView receives the adapter wrapped with a load-state footer; the footer's
            // retry goes through refreshAdapter.
            adapter = this@ThemeListFragment.adapter
                ?.withLoadStateFooter(KeyboardLoadStateAdapter {
                    refreshAdapter()
                })
        }
        // Collection is tied to the view lifecycle, so it stops in onDestroyView. collectLatest
        // abandons an unfinished submitData when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getPagingData(apiService, categoryItem?.name.orEmpty()).collectLatest {
                adapter?.submitData(it)

            }
        }

        binding.guideTipLayout.setOnClickListener { view: View -> this.onDownloadClick(view) }
        binding.emptyState.retryButton.setOnClickListener { view: View ->
            this.onRetryClick(
                view
            )
        }
        // Registered after submitData has been launched, so state changes are observed from the
        // first load onward.
        adapter?.addLoadStateListener { loadState: CombinedLoadStates ->
            this.onLoadStateChanged(
                loadState
            )
        }
    }

    private fun refreshAdapter() {
        adapter?.retry()
    }

    /**
     * The tip has three outcomes: a keyboard that is not enabled gets an enable sheet leading to
     * settings, one that is enabled but not selected gets a switch sheet leading to the picker,
     * and otherwise PremiumActivity opens.
     */
    private fun onDownloadClick(view: View) {
        val activity = requireActivity()
        try {
            if (!AppUtils.isInputMethodActive(activity)) {
                showExitSheet(
                    activity,
                    true,
                    R.string.enable_keyboard_title,
                    R.string.enable_keyboard_message,
                    R.string.enable_keyboard_button,
                    object : DismissListener {
                        override fun onDismiss() {
                            // Opens the input method settings screen and passes this keyboard's
                            // flattened component name under the settings fragment-args keys, both
                            // as a direct extra and inside a bundle.
                            val intent = Intent("android.settings.INPUT_METHOD_SETTINGS")
                            intent.addCategory(Intent.CATEGORY_DEFAULT)

                            val componentName = ComponentName(
                                activity.packageName,
                                LatinIME::class.java.name
                            ).flattenToString()
                            val fragmentArgs = Bundle()
                            fragmentArgs.putString(":settings:fragment_args_key", componentName)
                            intent.putExtra(":settings:fragment_args_key", componentName)
                            intent.putExtra(":settings:show_fragment_args", fragmentArgs)

                            // Settings opens 100 ms after the sheet closes, and
                            // launchSettingsThenRefresh then starts the polling that returns to
                            // the dashboard.
                            Handler(Looper.getMainLooper()).postDelayed({
                                launchSettingsThenRefresh(activity, intent, this@ThemeListFragment)
                            }, 100)
                        }
                    })
            } else if (!AppUtils.isKeyboardVisible(activity)) {
                showExitSheet(
                    activity,
                    false,
                    R.string.switch_keyboard_title,
                    R.string.switch_keyboard_message,
                    R.string.switch_keyboard_button,
                    object : DismissListener {
                        override fun onDismiss() {
                            Handler(Looper.getMainLooper()).postDelayed({
                                showPickerAndReturn(this@ThemeListFragment)
                            }, 100)
                        }
                    })
            } else {
                activity.startActivity(Intent(requireActivity(), PremiumActivity::class.java))
            }
        } catch (e: Exception) {

        }
    }

    private fun onRetryClick(view: View) {
        adapter?.retry()
    }

    /**
     * While refresh is loading, the header bar shows and the empty state hides. Otherwise the
     * header hides and the first error found among append, prepend and refresh is logged. Only a
     * refresh error brings up the empty state with its retry button.
     */
    private fun onLoadStateChanged(loadState: CombinedLoadStates) {
        if (loadState.refresh is LoadState.Loading) {
            binding.emptyState.root.visibility = View.GONE
            binding.headerBar.root.visibility = View.VISIBLE
        } else {
            binding.headerBar.root.visibility = View.GONE
            var errorState: LoadState.Error? = null
            if (loadState.append is LoadState.Error) {
                errorState = loadState.append as LoadState.Error
            } else if (loadState.prepend is LoadState.Error) {
                errorState = loadState.prepend as LoadState.Error
            } else if (loadState.refresh is LoadState.Error) {
                binding.emptyState.root.visibility = View.VISIBLE
                errorState = loadState.refresh as LoadState.Error
            }

            errorState?.let {
                Log.e("TAG", "error: " + it.error.message)
            }
        }
    }


    /**
     * Polling stops first, so no queued check can open the dashboard a second time.
     */
    private fun openDashboard() {
        imeHandler?.cancelPendingCheck()
        activity?.let {
            val intent = Intent().apply {
                setClass(it, DashboardActivity::class.java)
                // SINGLE_TOP with CLEAR_TOP reuses an existing dashboard and removes the
                // activities above it.
                flags =
                    (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            }

            startActivity(intent)
            // If the keyboard is enabled, a switch sheet follows, and the picker opens 500 ms
            // after that sheet is dismissed.
            if (AppUtils.isInputMethodActive(it)) {
                showExitSheet(
                    it,
                    false,
                    R.string.switch_keyboard_title,
                    R.string.switch_keyboard_message,
                    R.string.switch_keyboard_button,
                    object : DismissListener {
                        override fun onDismiss() {
                            Handler(Looper.getMainLooper()).postDelayed({
                                showPickerAndReturn(this@ThemeListFragment)
                            }, 500)
                        }
                    })
            }
        }
    }

    companion object Factory {
        /**
         * The argument key must stay "categoryItem" to match the reads in onViewCreated and
         * onResume.
         */
        fun newInstance(item: ResCategoryItem?, position: Int): ThemeListFragment {
            val fragment = ThemeListFragment()

            val args = Bundle()
            args.putParcelable("categoryItem", item)
            args.putInt("position", position)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Polling starts only after settings has been launched; the first check runs 200 ms later.
     */
    private fun launchSettingsThenRefresh(
        activity: FragmentActivity, intent: Intent,
        fragment: ThemeListFragment
    ) {
        activity.startActivity(intent)
        fragment.imeHandler?.schedulePendingCheck()
    }

    /**
     * Opens the system keyboard picker. When the host is DashboardActivity, its state is reset to
     * stateFirst.
     */
    private fun showPickerAndReturn(fragment: ThemeListFragment) {
        fragment.inputMethodManager.showInputMethodPicker()
        if (fragment.activity is DashboardActivity) {
            val activity = fragment.activity as DashboardActivity?
            activity?.state = activity.stateFirst
        }
    }
}
