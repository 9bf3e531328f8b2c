/*
 * Shows a tabbed pager of categories fetched over the network, plus a hint banner that walks the
 * user through enabling and selecting the keyboard. onViewCreated sets up the input method
 * manager, a polling handler, the pager adapter and a LiveData observer. It then starts a load
 * unless the view model already holds a non-empty list. loadData shows a shimmer placeholder,
 * fetches categories and hands them to the view model, whose observer fills the adapter and tabs;
 * a failure shows a retry footer. After the user is sent to input method settings, ImeHandler
 * polls until the keyboard is enabled and then opens the dashboard.
 */
package org.lantavel.photokeyboard.inputmethod.ui.fragment

import app.ui.adapter.CategoryPagerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TabbedPagerBinding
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
import org.lantavel.photokeyboard.inputmethod.ui.activity.DashboardActivity
import org.lantavel.photokeyboard.inputmethod.ui.model.ResCategoryItem
import app.theme.list.ThemeListFragment
import app.util.AppUtils
import app.util.ViewUtils2
import viewmodel.CategoryViewModel

class CategoryFragment : Fragment() {
    private lateinit var binding: TabbedPagerBinding
    private val viewModel by viewModels<CategoryViewModel>()
    private lateinit var mImm: InputMethodManager
    /**
     * Created in onViewCreated; until then the null-safe cancelCheck and scheduleCheck calls do
     * nothing.
     */
    private var imeHandler: ImeHandler? = null
    /**
     * Kept so the pulsing title animation can be cancelled on pause and replaced on each resume
     * instead of stacking a new animator every time.
     */
    private var titleAnimator: ObjectAnimator? = null

    private var adapter: CategoryPagerAdapter? = null
    /**
     * Holds the most recent load coroutine so onDestroy can cancel it.
     */
    private var job: Job? = null

    /**
     * Runs a polling loop with message code 0: each handled message either finishes by navigating
     * or posts the next check.
     */
    class ImeHandler(
        splashActivity: CategoryFragment,
        private val inputMethodManager: InputMethodManager
    ) :
        FragmentRefHandler<CategoryFragment>(splashActivity) {
        override fun handleMessage(message: Message) {
            // If ref is null the message is dropped and no further check is posted, which ends the
            // loop.
            val fr = ref ?: return
            if (message.what != 0) return

            // Once the keyboard is enabled, navigateToDashboard cancels pending checks. Otherwise
            // a new message is queued, so checks repeat every 200 ms until enabled, cancelled or
            // ref is gone.
            if (ImeUtils.isImeEnabled(
                    fr.context,
                    inputMethodManager
                )
            ) fr.navigateToDashboard()
            else scheduleCheck() // check again in 200 ms
        }

        /**
         * Removes every pending code-0 message, which stops the loop.
         */
        fun cancelCheck() = removeMessages(0)
        fun scheduleCheck() {
            sendMessageDelayed(
                obtainMessage(0),
                200L
            )
        }
    }

    private fun navigateToDashboard() {
        // Polling stops first so a queued check cannot trigger a second navigation.
        imeHandler?.cancelCheck()
        activity?.let { act ->
            val i = Intent().apply {
                setClass(
                    act,
                    DashboardActivity::class.java
                )
                // CLEAR_TOP together with SINGLE_TOP reuses an existing DashboardActivity at the
                // top of the stack instead of stacking a new instance.
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(i)
            // The keyboard is enabled at this point; if it is also the active input method, the
            // switch sheet is shown, and on dismissal the picker opens after 500 ms.
            if (AppUtils.isInputMethodActive(act)) {
                showExitSheet(
                    act,
                    false,
                    R.string.switch_keyboard_title,
                    R.string.switch_keyboard_message,
                    R.string.switch_keyboard_button,
                    object : DismissListener {
                        override fun onDismiss() {
                            Handler(Looper.getMainLooper()).postDelayed({
                                mImm.showInputMethodPicker()
                                // The activity is read again when the delayed task runs, so the
                                // state reset happens only if the host is still a
                                // DashboardActivity.
                                val a = activity
                                if (a is DashboardActivity) {
                                    a.state = a.stateFirst
                                }
                            }, 500)
                        }
                    }
                )
            }


        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabbedPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        imeHandler?.cancelCheck()
    }

    override fun onPause() {
        super.onPause()
        titleAnimator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { act ->
            if (AppUtils.isInputMethodActive(act) && AppUtils.isKeyboardVisible(act)) {
                // With the keyboard both active and visible there is nothing to hint at, so the
                // banner is hidden and its animation stopped.
                binding.contentFrame.visibility = View.GONE
                binding.titleText.clearAnimation()
                titleAnimator?.cancel()
            } else {
                binding.contentFrame.visibility = View.VISIBLE
                binding.titleText.text = act.resources.getString(
                    R.string.activated_lb,
                    act.resources.getString(R.string.enabled_lb)
                )
                titleAnimator?.cancel()
                // Pulses the title: width scales 1 to 1.1 to 1 and height 1 to 1.2 to 1 over 900
                // ms, repeating until cancelled in onPause or on the next resume.
                titleAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    binding.titleText,
                    PropertyValuesHolder.ofFloat(
                        View.SCALE_X,
                        1f,
                        1.1f,
                        1f
                    ),
                    PropertyValuesHolder.ofFloat(
                        View.SCALE_Y,
                        1f,
                        1.2f,
                        1f
                    )
                ).apply {
                    repeatCount = ObjectAnimator.INFINITE // Infinite loop
                    duration = 900
                    start()
                }
            }
        }
        // Finds the visible page by the tag "f" plus the current position, for example "f2" on the
        // third tab. If no ThemeListFragment has that tag, nothing is resumed.
        val tag = "f" + binding.pager.currentItem

        val currentFragment = childFragmentManager
            .findFragmentByTag(tag) as? ThemeListFragment
        // Calls the page's onResume directly so the visible list refreshes whenever this fragment
        // resumes.
        currentFragment?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mImm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imeHandler = ImeHandler(this, mImm)
        setupAdapter()
        viewModel.categoriesLiveData.observe(
            viewLifecycleOwner
        ) { showCategories(it) }

        // Fetches when there is no value yet or the list is empty. A non-empty list kept by the
        // view model, as after view recreation, is shown by the observer without a new request.
        viewModel.categoriesLiveData.value?.let {
            if (it.isEmpty()) {
                loadData()
            }
        } ?: run {
            loadData()
        }

        binding.contentFrame.setOnClickListener {
            onHintClick()
        }
    }

    private fun loadData() {
        job = CoroutineScope(Dispatchers.IO).launch {
            // Waits 500 ms on the IO dispatcher before the placeholder is shown.
            delay(500)

            // View changes must run on the main thread, so the shimmer and hidden states are
            // applied in a main-dispatcher child coroutine.
            launch(Dispatchers.Main) {
                binding.apply {
                    ViewUtils2.setGone(footer.clNoNetwork)
                    ViewUtils2.setVisible(header.scrollView)
                    header.shimmerLayout.startShimmer()
                    ViewUtils2.setGone(container)
                }

            }

            ContentLoader.fetchCategories({
                val verifiedList = it?.let { list ->
                    AppUtils.indexOfResCategory(list, "Trending")
                }
                // The index found for "Trending", or 1 when the list is null, is passed to
                // AppUtils.moveItem together with target 1. The result goes to the view model,
                // whose observer then calls showCategories.
                val list = AppUtils.moveItem(it?.toMutableList(), verifiedList ?: 1, 1)
                viewModel.updateCategories(list)
            }, {
                showNoNetwork()
            })
        }
    }

    private fun showNoNetwork() {
        ViewUtils2.setVisible(binding.footer.clNoNetwork)
        ViewUtils2.setGone(binding.container)
        ViewUtils2.setGone(binding.header.scrollView)
        binding.header.shimmerLayout.stopShimmer()


        // Retry runs the whole load again, including the delay and shimmer, and replaces job with
        // the new coroutine.
        binding.footer.retryButton.setOnClickListener {
            loadData()
        }
    }

    private fun showCategories(list: List<ResCategoryItem>?) {
        // The adapter receives the list before the mediator is attached, so the tabs are built for
        // the pages that now exist.
        adapter?.addCategories(list)
        setupTabs(list)
        ViewUtils2.setGone(binding.footer.clNoNetwork)
        ViewUtils2.setGone(binding.header.scrollView)
        binding.header.shimmerLayout.stopShimmer()
        ViewUtils2.setVisible(binding.container)
    }

    private fun onHintClick() {
        val act = requireActivity()
        try {
            // Three cases: if the keyboard is not enabled, the user goes to settings; if it is
            // enabled but not visible, the picker opens; otherwise the click does nothing.
            if (!AppUtils.isInputMethodActive(act)) {
                showExitSheet(
                    act,
                    true,
                    R.string.enable_keyboard_title,
                    R.string.enable_keyboard_message,
                    R.string.enable_keyboard_button,
                    object : DismissListener {
                        override fun onDismiss() {
                            val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            val bundle = Bundle()
                            // The flattened component name of LatinIME is passed both as an extra
                            // and inside the args bundle under the keys Settings reads to point at
                            // one entry.
                            val showArg: String = (ComponentName(act.packageName, LatinIME::class.java.name)
                                .flattenToString())
                            bundle.putString(":settings:fragment_args_key", showArg)
                            intent.putExtra(":settings:fragment_args_key", showArg)
                            intent.putExtra(":settings:show_fragment_args", bundle)

                            Handler(
                                Looper.getMainLooper()
                            )
                                .postDelayed(
                                    {
                                        act.startActivity(
                                            intent
                                        )
                                        // Polling starts after settings opens, so once the user
                                        // enables the keyboard and returns, the dashboard opens.
                                        imeHandler?.scheduleCheck()
                                    },
                                    100
                                )
                        }
                    }
                )
            } else if (!AppUtils.isKeyboardVisible(act)) {
                showExitSheet(
                    act,
                    false,
                    R.string.switch_keyboard_title,
                    R.string.switch_keyboard_message,
                    R.string.switch_keyboard_button,
                    object : DismissListener {
                        override fun onDismiss() {
                            Handler(Looper.getMainLooper()).postDelayed({
                                mImm.showInputMethodPicker()
                                val a = activity
                                if (a is DashboardActivity) {
                                    a.state = a.stateFirst
                                }
                            }, 100)
                        }
                    }
                )
            }
        } catch (_: Exception) {
        }


    }

    private fun setupTabs(list: List<ResCategoryItem>?) {
        // Each call attaches a new mediator with auto-refresh on and smooth scrolling off; tab
        // titles are taken from the list captured here.
        TabLayoutMediator(binding.tabs, binding.pager, true, false) { tab, position ->
            setTabTitle(list, tab, position)
        }.attach()

    }

    private fun setTabTitle(
        list: List<ResCategoryItem>?,
        tab: TabLayout.Tab,
        position: Int
    ) {
        try {
            // A null list leaves the tab without text; an index past the end throws, which is
            // swallowed, and the tab stays untitled.
            val item = list?.get(position)
            tab.text = item?.name
        } catch (_: Exception) {
        }

    }

    private fun setupAdapter() {
        // The adapter starts empty and receives pages only through showCategories.
        adapter = CategoryPagerAdapter(this, mutableListOf())
        binding.pager.adapter = adapter
    }
}
