/*
 * Shows a five-column grid of effects held in `EffectViewModel` and fetches them through
 * `ContentLoader` only when the view model has none yet. `onViewCreated` builds the adapter and
 * observes the view model, and each emission swaps the shimmer header for the list. A fetch runs
 * on an IO coroutine: it waits 500 ms, shows the loading state on the main thread, then either
 * stores the results or shows a footer that retries when tapped. A downloaded effect file's path
 * is passed to the listener as `ThemeElement.EFFECT`.
 */
package org.lantavel.photokeyboard.inputmethod.ui.fragment

import app.ui.adapter.EffectAdapter
import app.sticker.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameRecyclerBinding
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.ContentLoader
import app.util.FragmentInteractionListener
import app.util.ThemeElement
import app.util.ViewUtils2
import viewmodel.EffectViewModel

class EffectFragment(string: String = "") : Fragment() {

    /**
     * Passed to the adapter with every item list it receives.
     */
    private val nativeId: String = string
    private lateinit var binding: FrameRecyclerBinding
    private var adapter: EffectAdapter? = null
    private val viewModel: EffectViewModel by viewModels()
    private var job: Job? = null
    private var listener: FragmentInteractionListener? = null

    fun setFragmentInteractionListener(onFragmentInteractionListener: FragmentInteractionListener) {
        this.listener = onFragmentInteractionListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host implements the interface, it replaces whatever listener was stored through
        // the setter before attach.
        if (context is FragmentInteractionListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrameRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending fetch, including its 500 ms wait, when the fragment is destroyed.
        job?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the fragment resumes.
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val name = EffectFragment::class.java.simpleName
        AnalyticsLogger.instance.logEvent(name)

        setupRecyclerView()
        // Tied to the view lifecycle, so each emission hides the footer and the shimmer header and
        // shows the list.
        viewModel.effects.observe(viewLifecycleOwner, Observer { effects ->
            adapter?.setItems(effects, nativeId)
            ViewUtils2.setGone(binding.footer.container)
            ViewUtils2.setGone(binding.header.scrollView)
            binding.header.shimmerLayout.stopShimmer()
            ViewUtils2.setVisible(binding.list)
        })

        val effects = viewModel.effects.value
        // Skips the network when the view model still holds effects, for example when the view is
        // recreated while the view model survives.
        if (effects.isNullOrEmpty())
            fetchEffects()
    }

    private fun fetchEffects() {
        job = CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            // Show the loading state while the effects are fetched
            launch(Dispatchers.Main) {
                ViewUtils2.setGone(binding.footer.container)
                ViewUtils2.setVisible(binding.header.scrollView)
                binding.header.shimmerLayout.startShimmer()
                ViewUtils2.setGone(binding.list)
            }
            // On success the list goes into the view model, which also notifies the observer
            // above; the second lambda handles failure.
            ContentLoader.loadEffects({ effects ->
                viewModel.setEffects(effects?.toMutableList())
                ViewUtils2.setGone(binding.footer.container)
                ViewUtils2.setGone(binding.header.scrollView)
                binding.header.shimmerLayout.stopShimmer()
                ViewUtils2.setVisible(binding.list)
            }, {
                showNoNetwork()
            })
        }
    }

    private fun setupRecyclerView() {
        // Stays null without an activity, and then the list gets no adapter.
        adapter = activity?.let { activity ->
            EffectAdapter(activity, arrayListOf(),
            object : EffectAdapter.DownloadListener {
                override fun onDownloaded(file: File) {
                    listener?.onFragmentInteraction(ThemeElement.EFFECT, file?.path ?: "")
                }
            }, "create_theme_effect")
        }
        // Five columns per row, scrolling vertically.
        val layoutManager = GridLayoutManager(activity, 5, RecyclerView.VERTICAL, false)
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
    }

    private fun showNoNetwork() {
        ViewUtils2.setVisible(binding.footer.container)
        ViewUtils2.setGone(binding.list)
        ViewUtils2.setGone(binding.header.scrollView)
        binding.header.shimmerLayout.stopShimmer()
        // A tap runs the whole fetch again, including the delay and the shimmer, and `job` then
        // refers to the new coroutine.
        binding.footer.container.setOnClickListener {
            fetchEffects()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }
}
