/*
 * Shows a three-column grid of downloadable fonts, fetched through ContentLoader into a view model
 * whose LiveData drives the grid. onViewCreated builds the adapter, observes the view model's
 * list, and starts a fetch only when no list is held yet, so a recreated view reuses the earlier
 * result. A fetch shows a shimmer, then either fills the grid or, on failure, shows the no-network
 * panel whose retry runs the fetch again. A downloaded font replaces the theme's font.ttf, and its
 * path goes to the host's listener.
 */
package org.lantavel.photokeyboard.inputmethod.ui.fragment

import viewmodel.FontViewModel
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseFontsItem
import app.network.ContentLoader
import app.sticker.AnalyticsLogger
import app.ui.adapter.FontListAdapter
import app.ui.binding.ListContainerBinding
import app.util.FileUtils
import app.util.FragmentInteractionListener
import app.util.ThemeElement
import app.util.ViewUtils2
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class FontFragment : Fragment() {
    private lateinit var binding: ListContainerBinding
    private var fontAdapter: FontListAdapter? = null
    private var listener: FragmentInteractionListener? = null
    private var loadJob: Job? = null
    @get:JvmName("fontViewModel")
    private val viewModel: FontViewModel by viewModels()

    private fun getViewModel(): FontViewModel {
        return this.viewModel
    }

    private fun loadFonts() {
        // The fetch runs in its own IO scope rather than a lifecycle scope, so the job is kept for
        // onDestroy to cancel.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            delay(500L)
            // View changes are posted to the Main dispatcher because views may only be touched on
            // the main thread.
            launch(Dispatchers.Main) {
                ViewUtils2.setGone(binding.emptyState.clNoNetwork)
                ViewUtils2.setVisible(binding.searchBar.layoutLoading)
                binding.searchBar.shimmerLayout.startShimmer()
                ViewUtils2.setGone(binding.recyclerViewFonts)
            }
            // Success only stores the list in the view model; the observer set in onViewCreated
            // then calls applyFontList to show it.
            ContentLoader.loadFonts({ list ->
                getViewModel().setFonts(list?.toMutableList())
            }, {
                showContent()
            })
        }
    }

    // Shows the no-network state with a retry button.
    private fun showContent() {
        ViewUtils2.setVisible(binding.emptyState.clNoNetwork)
        ViewUtils2.setGone(binding.recyclerViewFonts)
        ViewUtils2.setGone(binding.searchBar.layoutLoading)
        binding.searchBar.shimmerLayout.stopShimmer()
        binding.emptyState.retryButton.setOnClickListener { loadFonts() }
    }

    /**
     * Runs on every change of the view model's list; a null list is handed to the adapter
     * unchanged.
     */
    private fun applyFontList(list: List<ResponseFontsItem>?) {
        fontAdapter?.setItems(list)
        ViewUtils2.setGone(binding.emptyState.clNoNetwork)
        ViewUtils2.setGone(binding.searchBar.layoutLoading)
        binding.searchBar.shimmerLayout.stopShimmer()
        ViewUtils2.setVisible(binding.recyclerViewFonts)
    }

    private fun setupFontList() {
        fontAdapter = activity?.let {
            FontListAdapter(it, ArrayList(), object : FontListAdapter.FontDownloadListener {
                override fun onDownloaded(file: File) {
                    // The target is always font.ttf in the default theme directory; the old one is
                    // deleted first so the copy replaces it.
                    val file1 = File(activity?.let { current -> FileUtils.getDefaultThemeDir(current) }, "font.ttf")
                    FileUtils.deleteDirectoryTree(file1)
                    if (file != null) {
                        FileUtils.copyFile(file, file1)
                    }
                    // The copied path is passed as the FONT element of the theme.
                    listener?.onFragmentInteraction(ThemeElement.FONT, file1.path ?: "")
                }
            }, "create_theme_font")
        }
        // Three spans per row, vertical orientation (1), not reversed.
        val manager = GridLayoutManager(activity, 3, 1, false)
        binding.recyclerViewFonts.layoutManager = manager
        binding.recyclerViewFonts.adapter = fontAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the listener, downloads are still copied but nobody is
        // told.
        if (context is FragmentInteractionListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (loadJob != null) {
            loadJob?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        fontAdapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val simpleName = FontFragment::class.java.simpleName
        AnalyticsLogger.logEvent(simpleName)
        setupFontList()
        getViewModel().fonts.observe(viewLifecycleOwner) { list ->
            applyFontList(list)
        }
        // A non-empty list kept by the view model skips the network fetch, for example after the
        // view is recreated.
        val collection = getViewModel().fonts.value as Collection<*>?
        if (collection == null || collection.isEmpty()) {
            loadFonts()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }
}
