/*
 * Shows a five-column grid of selectable sounds, loaded once through ContentLoader and kept in the
 * SoundViewModel's LiveData. onViewCreated builds the adapter and grid, observes viewModel.sounds,
 * and starts loadSounds only when the stored list is null or empty, so a recreated view reuses the
 * list. A successful load goes to showSoundList, which pushes the list into the view model. The
 * observer then renders it through showSounds. A network callback shows the no-network footer,
 * whose retry button runs loadSounds again, and picking a sound sends its file path to the
 * listener under ThemeElement.SOUND.
 */
package org.lantavel.photokeyboard.inputmethod.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.viewmodel.SoundViewModel
import app.network.ContentLoader
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseSoundItem
import app.sticker.AnalyticsLogger
import app.ui.adapter.SoundAdapter
import app.ui.binding.FrameListBinding
import app.util.FragmentInteractionListener
import app.util.ThemeElement
import app.util.ViewUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

/**
 * themeName defaults to an empty string and is handed to the adapter with every list in
 * showSounds.
 */
class SoundFragment(private val themeName: String = "") : Fragment() {

    /**
     * Assigned in onCreateView, so every method that touches it must run only once the view
     * exists.
     */
    private lateinit var binding: FrameListBinding
    private var adapter: SoundAdapter? = null
    /**
     * Each loadSounds call overwrites this, and onDestroy cancels only the job stored last.
     */
    private var loadJob: Job? = null
    /**
     * Set either by setInteractionListener or by onAttach when the host context implements the
     * interface; whichever runs later wins.
     */
    private var listener: FragmentInteractionListener? = null
    private val viewModel: SoundViewModel by viewModels()

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }

    fun setInteractionListener(listener: FragmentInteractionListener) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentInteractionListener) {
            this.listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrameListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun loadSounds() {
        // The outer coroutine runs on IO. The child launch moves the loading-state changes to
        // Main, and ContentLoader is called without waiting for that child to finish.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // Short pause before switching to the loading state and requesting the sounds
            delay(500)
            launch(Dispatchers.Main) {
                binding.footerBinding.apply {
                    ViewUtils2.setGone(clNoNetwork)
                }
                binding.headerBinding.apply {
                    ViewUtils2.setVisible(layoutLoading)
                    shimmer.startShimmer()
                }
                ViewUtils2.setGone(binding.recyclerView)
            }
            ContentLoader.loadSounds(
                onSuccess = { sounds -> showSoundList(sounds) },
                onNetworkChange = { isConnected -> handleNetworkChange(isConnected) }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row with the adapter's current data each time the fragment returns to the
        // foreground.
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sound: String = SoundFragment::class.java.simpleName
        AnalyticsLogger.logEvent(sound)
        setupRecyclerView()
        viewModel.sounds.observe(viewLifecycleOwner, Observer { sounds ->
            showSounds(sounds)
        })
        // A null or empty list in the view model is the only case that triggers a network load.
        if (viewModel.sounds.value.isNullOrEmpty()) {
            loadSounds()
        }
    }

    private fun setupRecyclerView() {
        // With no activity attached, adapter stays null and the grid gets no adapter.
        adapter = activity?.let { SoundAdapter(it, ArrayList(), object : SoundAdapter.OnSoundFileListener {
            override fun onSoundSelected(soundFile: File) {
                val soundPath = soundFile?.path ?: ""
                listener?.onFragmentInteraction(ThemeElement.SOUND, soundPath)
            }
        },"create_theme_sound") }

        // Five columns scrolling vertically, so a list of 12 sounds fills three rows (5, 5, 2).
        val layoutManager = GridLayoutManager(activity, 5, GridLayoutManager.VERTICAL, false)

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@SoundFragment.adapter
        }
    }

    private fun showNoNetwork() {
        binding.footerBinding.apply {
            ViewUtils2.setVisible(clNoNetwork)
        }
        ViewUtils2.setGone(binding.recyclerView)
        binding.headerBinding.apply {
            ViewUtils2.setGone(layoutLoading)
            shimmer.stopShimmer()
        }

        // Reassigned on every call, replacing any earlier click listener.
        binding.footerBinding.retryButton.setOnClickListener(::onRetryClick)
    }

    private fun onRetryClick(view: View) {
        loadSounds()
    }

    private fun showSounds(sounds: List<ResponseSoundItem>?) {
        adapter?.setSounds(sounds,themeName)
        binding.footerBinding.apply {
            ViewUtils2.setGone(clNoNetwork)
        }
        binding.headerBinding.apply {
            ViewUtils2.setGone(layoutLoading)
            shimmer.stopShimmer()
        }
        ViewUtils2.setVisible(binding.recyclerView)
    }

    private fun showSoundList(sounds: List<ResponseSoundItem>?) {
        // Updating the view model fires the observer, which calls showSounds. That call repeats
        // the footer and header changes below and also hands the list to the adapter.
        viewModel.updateSounds(sounds?.toMutableList())
        binding.footerBinding.apply {
            ViewUtils2.setGone(clNoNetwork)
        }
        binding.headerBinding.apply {
            ViewUtils2.setGone(layoutLoading)
            shimmer.stopShimmer()
        }
        ViewUtils2.setVisible(binding.recyclerView)
    }

    private fun handleNetworkChange(isConnected: Boolean) {
        // Every network-change callback shows the no-network state with its retry button.
        showNoNetwork()
    }
}
