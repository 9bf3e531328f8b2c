/*
 * Shows a grid of stickers and a prompt card at the top. The card walks the user through enabling
 * this keyboard, selecting it, or opening the premium screen. Stickers are fetched through
 * ContentLoader into the view model's LiveData, and an observer copies each emission into the
 * adapter. While loading, a shimmer is shown, and a no-network panel with a retry button appears
 * on failure. After the keyboard settings are opened, StickerHandler polls for the keyboard being
 * enabled and then opens the dashboard. onDestroyView stops both the polling and any pending load.
 */
package org.lantavel.photokeyboard.inputmethod.ui.fragment

import app.ui.adapter.StickersAdapter
import ads.AdClosedListener
import ads.AdConfigs
import ads.AdGate
import app.sticker.AnalyticsLogger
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding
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
import org.lantavel.photokeyboard.inputmethod.ui.activity.PremiumActivity
import org.lantavel.photokeyboard.inputmethod.ui.activity.StickerPreviewActivity
import org.lantavel.photokeyboard.inputmethod.ui.model.StickersItem
import app.util.AppUtils
import app.util.ViewUtils2.setGone
import app.util.ViewUtils2.setVisible
import viewmodel.StickerViewModel

class StickerFragment : Fragment() {

    /**
     * Kept so that a retry or onDestroyView can cancel a load that is still running.
     */
    private var loadJob: Job? = null

    /**
     * Set in onCreateView; any access before that throws.
     */
    private lateinit var binding: CardItemBinding

    /**
     * Scoped to the fragment rather than its view, so fetched stickers survive view recreation and
     * onViewCreated can skip a reload.
     */
    private val viewModel: StickerViewModel by viewModels()

    /**
     * Null until onViewCreated, so onResume calls it with a safe call.
     */
    private var adapter: StickersAdapter? = null

    /**
     * Set in onCreateView; the non-null cast there requires the fragment to be attached to an
     * activity.
     */
    private lateinit var mImm: InputMethodManager

    private var handler: StickerHandler? = null

    // Waits briefly, shows the loading state on the main thread, then fetches the stickers.
    private fun loadStickers() {
        // The coroutine runs on IO, so the view changes below must be posted to Main. Each retry
        // cancels loadJob and replaces it with a new job.
        loadJob?.cancel()
        // This scope is not tied to the fragment lifecycle, so loadJob is the only way to stop it.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            delay(500L)
            launch(Dispatchers.Main) {
                setGone(binding.footerBinding.clNoNetwork)
                setVisible(binding.actionBinding.scrollView)
                binding.actionBinding.shimmer.startShimmer()
                setGone(binding.recyclerView)
            }
            // On success the list goes to the view model and reaches the screen through the
            // observer. On failure the panel is only shown while a view still exists, because
            // binding outlives the view after onDestroyView.
            ContentLoader.loadStickers({ stickers ->
                viewModel.setStickers(stickers)
            }, {
                if (view != null) showNoNetworkView()
            })
        }
    }



    /**
     * Called by StickerHandler once the keyboard is enabled. The pending check is cleared first so
     * polling stops.
     */
    private fun openDashboard() {
        handler?.cancelPendingCheck()
        // A detached fragment cannot start activities, so nothing happens.
        val context = activity ?: return
        val intent = Intent()
        intent.setClass(context, DashboardActivity::class.java)
        // Brings an existing dashboard to the front and clears activities above it, instead of
        // stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)

        if (AppUtils.isInputMethodActive(context)) {
            showExitSheet(context, false, R.string.selectKeyboardTitle,
                R.string.selectKeyboardMessage, R.string.selectKeyboardButton,
                object : DismissListener {
                    override fun onDismiss() {
                        val mainHandler = Handler(Looper.getMainLooper())
                        mainHandler.postDelayed({
                            mImm.showInputMethodPicker()
                            // This check runs when the delayed task fires, 500 ms later, when the
                            // activity may have changed.
                            if(activity is DashboardActivity){
                                (activity as DashboardActivity).state = (activity as DashboardActivity).stateFirst
                            }
                        }, 500)
                    }
                })
        }
    }



    /**
     * The retry listener is set each time this panel appears, replacing the previous one.
     */
    private fun showNoNetworkView() {
        setVisible(binding.footerBinding.clNoNetwork)
        setGone(binding.recyclerView)
        setGone(binding.actionBinding.scrollView)
        binding.actionBinding.shimmer.stopShimmer()
        binding.footerBinding.retryButton.setOnClickListener { view -> onRetryClicked(view) }
    }

    private fun onRetryClicked(view: View) {
        loadStickers()
    }

    /**
     * Runs for every LiveData emission. A null list is passed to the adapter as null, not as an
     * empty list.
     */
    private fun updateStickers(items: List<StickersItem>?) {
        adapter?.setStickers(items?.toMutableList())
        setGone(binding.footerBinding.clNoNetwork)
        setGone(binding.actionBinding.scrollView)
        binding.actionBinding.shimmer.stopShimmer()
        setVisible(binding.recyclerView)
    }

    /**
     * Handles the card click in up to three steps. If the keyboard is not active, it shows the
     * enable sheet and opens settings. If active but not visible, it shows the select sheet and
     * opens the picker. If both checks pass, it opens the premium screen.
     */
    private fun onPermissionButtonClick(v: View) {
        val activity = requireActivity()
        try {
            if (!AppUtils.isInputMethodActive(activity)) {
                showExitSheet(activity, true, R.string.enableKeyboardTitle,
                    R.string.enableKeyboardMessage, R.string.enableKeyboardButton,
                    object : DismissListener {
                        override fun onDismiss() {
                            val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            val bundle = Bundle()
                            val flatten = ComponentName(
                                activity.packageName,
                                LatinIME::class.java.getName()
                            ).flattenToString()
                            // The flattened component name of LatinIME is passed under the
                            // settings fragment-args keys, both directly and inside a bundle.
                            bundle.putString(":settings:fragment_args_key", flatten)
                            intent.putExtra(":settings:fragment_args_key", flatten)
                            intent.putExtra(":settings:show_fragment_args", bundle)
                            // Opens the keyboard settings, then polls until this keyboard is enabled.
                            val mainHandler = Handler(Looper.getMainLooper())
                            mainHandler.postDelayed({
                                activity.startActivity(intent)
                                // Starts the 200 ms polling. Nothing polls if handler is still
                                // null.
                                handler?.scheduleCheck()
                            }, 100)
                        }
                    })
                return
            }

            if (!AppUtils.isKeyboardVisible(activity)) {
                showExitSheet(activity, false, R.string.selectKeyboardTitle,
                    R.string.selectKeyboardMessage, R.string.selectKeyboardButton,
                    object : DismissListener {
                        override fun onDismiss() {
                            val mainHandler = Handler(Looper.getMainLooper())
                            mainHandler.postDelayed({
                                mImm.showInputMethodPicker()
                                if(this@StickerFragment.activity is DashboardActivity){
                                    (this@StickerFragment.activity as DashboardActivity).state = (this@StickerFragment.activity as DashboardActivity).stateFirst
                                }
                            }, 100)
                        }
                    })
                return
            }
            // Reached only when the keyboard is both active and visible.
            activity.startActivity(Intent(requireActivity(), PremiumActivity::class.java))
        } catch (e: Exception) {
        }
    }


    // The result of the preview screen is not used.
    private fun onSettingsResult(result: ActivityResult) {

    }

    /**
     * Registered in a property initializer so registration happens during construction, as
     * AndroidX requires before the fragment starts.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onSettingsResult(result) }

    // Polls every 200 ms until this keyboard is enabled, then opens the dashboard.
    class StickerHandler(fragment: StickerFragment, private val inputMethodManager: InputMethodManager) : FragmentRefHandler<StickerFragment>(fragment) {
        /**
         * Only message 0 is handled. Each unsuccessful check reposts itself, so polling continues
         * until the keyboard is enabled or cancelPendingCheck runs.
         */
        override fun handleMessage(message: Message) {
            // If the owner is gone, no new message is posted, which ends the polling.
            val fragment = this.getOwner() as? StickerFragment ?: return
            if (message.what == 0) {
                if (ImeUtils.isImeEnabled(
                        fragment.context,
                        inputMethodManager
                    )
                ) {
                    fragment.openDashboard()
                } else {
                    scheduleCheck()
                }
            }
        }

        /**
         * Removes every queued check, so a poll already scheduled never runs.
         */
        fun cancelPendingCheck() {
            removeMessages(0)
        }

        fun scheduleCheck() {
            // If the keyboard becomes enabled about 1 s after the first check is queued, roughly
            // five checks run before openDashboard.
            sendMessageDelayed(obtainMessage(0), 200)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CardItemBinding.inflate(inflater, container, false)
        mImm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A new handler is made for each view, bound to the current InputMethodManager.
        handler = StickerHandler(this, mImm)
        return binding.root
    }

    /**
     * Stops polling and loading before the view goes, so neither acts on a destroyed view.
     */
    override fun onDestroyView() {
        handler?.cancelPendingCheck()
        loadJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Re-evaluated on every resume, so returning from settings or the picker updates the card.
     * Active, visible and not premium shows the premium tip. Active, visible and premium hides the
     * card. Any other state shows the enable tip.
     */
    override fun onResume() {
        super.onResume()
        val context = this.activity

        if (context != null) {
            val methodActive = AppUtils.isInputMethodActive(context)
            // Reset first because an earlier premium resume may have hidden the card.
            binding.cardLayout.visibility = View.VISIBLE
            if (methodActive && AppUtils.isKeyboardVisible(context)) {
                if (!AdGate.isPremium(context)) {
                    this.binding.labelText.setText(context.getString(R.string.goPremiumTip))
                } else {
                    binding.cardLayout.visibility = View.GONE
                }
            } else {
                binding.labelText.setText(context.getString(R.string.enableKeyboardTip))
            }
        }
        // Redraws the list on every resume.
        adapter?.notifyDataSetChanged()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent(StickerFragment::class.java.simpleName)
        // Starts empty; the LiveData observer fills it.
        adapter = StickersAdapter(activity, ArrayList(),
            object : StickersAdapter.StickerClickListener {
                override fun onStickerSelected(item: StickersItem?) {
                    // The interstitial is shown first, and the preview opens only after the ad
                    // closes. With no activity, a tap does nothing.
                    activity?.let { AdConfigs.showInterstitial(it, object : AdClosedListener {
                        override fun onAdClosed() {
                            val intent = Intent(context, StickerPreviewActivity::class.java)
                            intent.putExtra("stickerItem", item)
                            settingsLauncher.launch(intent)
                        }
                    })
                    }
                }
            })
        binding.recyclerView.adapter = adapter


        // Bound to the view lifecycle so the observer is removed with the view. On a recreated
        // view, the cached list is delivered again.
        viewModel.getStickers().observe(viewLifecycleOwner) { items ->
            updateStickers(items)
        }
        // Fetches only when nothing is cached, so recreating the view with data already loaded
        // makes no request.
        if(viewModel.getStickers().value.isNullOrEmpty())
        loadStickers()




        // Fades the card out while the list moves and back in when it stops. For a drag, then
        // settling, then idle, alpha goes to 0 twice and back to 1 once.
        binding.recyclerView.addOnScrollListener( object : RecyclerView.OnScrollListener() {
            private var fadedOut = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Skips the fade-in when no scroll faded the card out.
                        if (fadedOut) {
                            binding.cardLayout.animate().alpha(1f);
                           fadedOut = false
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        fadedOut = true
                        binding.cardLayout.animate().alpha(0f);
                    }
                }
            }
        })
        // Every tap on the card goes through the three-step permission flow.
        binding.cardLayout.setOnClickListener{
            onPermissionButtonClick(it)
        }
    }


}
