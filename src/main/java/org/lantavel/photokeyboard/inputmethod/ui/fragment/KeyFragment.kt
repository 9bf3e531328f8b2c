/*
 * Shows a five-column grid of downloadable key images and two text-color pickers, a seek bar and a
 * horizontal list, and reports each pick to the host as a theme element with a string value. Keys
 * are fetched on an IO coroutine through ContentLoader and handed to KeyViewModel, whose LiveData
 * observer renders them in showData. A failed fetch shows a retry panel that calls loadData again.
 * Each state change shows one of the loading, no-network and data panels and hides the other two.
 */
package org.lantavel.photokeyboard.inputmethod.ui.fragment

import app.ui.adapter.ColorAdapter
import app.ui.adapter.KeyDownloadAdapter
import app.sticker.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ColorPickerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.ContentLoader
import app.util.AppRater
import app.util.FragmentInteractionListener
import app.util.ThemeElement
import app.util.canScrollLeft
import app.util.canScrollRight
import app.util.ViewUtils2.setGone
import app.util.ViewUtils2.setVisible
import app.util.toHexColorString
import viewmodel.KeyViewModel
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseKeysItem
import java.io.File

class KeyFragment : Fragment() {

    // Host that receives the picked key image and text color
    private var listener: FragmentInteractionListener? = null
    private lateinit var binding: ColorPickerBinding

    /**
     * Holds the coroutine from the most recent loadData call so that onDestroy can cancel it.
     */
    private var job: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host does not implement the interface, listener stays null and every pick below
        // is silently dropped through the safe calls.
        if (context is FragmentInteractionListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = ColorPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    private var adapter: KeyDownloadAdapter? = null
    private val viewModel: KeyViewModel by viewModels()

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEvent(KeyFragment::class.java.simpleName)

        setupViews()

        // Observe LiveData from ViewModel
        viewModel.getSticker().observe(viewLifecycleOwner) { l ->
            showData(
                l
            )
        }
        // The list lives in the view model, so after view recreation the observer gets the cached
        // list back and no fetch runs. A fetch starts only when the list is null or empty.
        if (viewModel.getSticker().value.isNullOrEmpty()) {
            loadData()
        }
    }

    private fun loadData() {
        // The scope is not tied to the fragment lifecycle, so cancelling the job field in
        // onDestroy is the only way this fetch is stopped. The 500 ms delay runs before the
        // loading state appears.
        job = CoroutineScope(Dispatchers.IO).launch {
            delay(500L)
            // View changes are posted to Main as a child coroutine. The fetch below starts without
            // waiting for them.
            launch(Dispatchers.Main) {
                setGone(binding.emptyState.clNoNetwork)
                setVisible(binding.toolbar.layoutLoading)
                binding.toolbar.loadingView.start()
                setGone(binding.layoutData)
            }

            //Fetch api
            ContentLoader.loadKeys(
                { stickerList -> viewModel.updateSticker(stickerList?.toList()) },
                { showNoNetwork() }
            )
        }
    }

    private fun setupViews() {
        val gridView: RecyclerView = binding.gridView
        adapter = activity?.let {
            // The grid adapter starts with an empty list and is filled by showData. Without an
            // attached activity the adapter stays null, so the grid gets no adapter and setItems
            // is skipped.
            KeyDownloadAdapter(it, ArrayList(), object : KeyDownloadAdapter.OnFileSelectedListener {
                override fun onFileSelected(file: File) {
                    listener?.onFragmentInteraction(
                        ThemeElement.KEY,
                        file?.path ?: ""
                    )
                }
            })
        }

        with(gridView) {
            layoutManager = GridLayoutManager(activity, 5, GridLayoutManager.VERTICAL, false)
            adapter = this@KeyFragment.adapter
        }

        val seekBar = binding.colorSeekBar
        // Both pickers read their palette from AppRater.getColors() and send TEXT_COLOR as a hex
        // string.
        seekBar.setColorSeeds(AppRater.getColors())
        seekBar.setOnColorChangeListener { _, _, color ->
            listener?.onFragmentInteraction(ThemeElement.TEXT_COLOR, color.toHexColorString())
        }

        val rvColors = binding.listView

        // Keeps horizontal drags inside the color list while it can still scroll in the drag
        // direction, and hands them back to the parent at the ends.
        rvColors.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            private var startX = 0f
            override fun onInterceptTouchEvent(rv: RecyclerView, ev: MotionEvent): Boolean {
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> startX = ev.x
                    MotionEvent.ACTION_MOVE -> {
                        val direction = ev.x - startX
                        val isSwipingLeft = direction < 0
                        // For example, a press at x=300 that moves to x=260 gives a direction of
                        // -40, which is a left swipe. If the list can still scroll right, the
                        // parent is blocked from intercepting. Otherwise the parent may take the
                        // gesture.
                        if (isSwipingLeft && rv.canScrollRight() || !isSwipingLeft && rv.canScrollLeft()) {
                            rv.parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            rv.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        startX = 0f
                    }
                }
                // Returning false never claims the gesture, so the list still handles its own
                // scrolling.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                // Do nothing
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                // Do nothing
            }
        })

        // Set up horizontal RecyclerView
        rvColors.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val adapter = ColorAdapter(AppRater.getColors(), object : ColorAdapter.ColorClickListener {
            override fun onColorSelected(color: Int) {
                listener?.onFragmentInteraction(ThemeElement.TEXT_COLOR, color.toHexColorString())
            }
        })
        rvColors.adapter = adapter
    }

    /**
     * Each call replaces the retry listener. loadData hides this panel again.
     */
    private fun showNoNetwork() {
        setVisible(binding.emptyState.clNoNetwork)
        setGone(binding.layoutData)
        setGone(binding.toolbar.layoutLoading)
        binding.toolbar.loadingView.stop()

        binding.emptyState.retryButton.setOnClickListener { loadData() }
    }

    private fun showData(l: List<ResponseKeysItem>?) {
        // The grid is refreshed before the panels switch, so the data panel appears already
        // filled.
        adapter?.setItems(l)

        setGone(binding.emptyState.clNoNetwork)
        setGone(binding.toolbar.layoutLoading)
        binding.toolbar.loadingView.stop()

        setVisible(binding.layoutData)
    }
}
