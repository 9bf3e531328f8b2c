/*
 * Shows 3D live wallpapers in a three-column grid, loaded page by page from the API, and opens a
 * viewer screen when one is tapped once an interstitial ad closes. onCreate inflates the binding,
 * then sets up the toolbar, then the grid and adapter, and only then builds the service and starts
 * loading, so the adapter exists before any page is submitted. loadWalls builds a paging source
 * whose listener drives the spinner, the inline retry button and the full-screen error layout.
 * Every load replaces the paging job and the request tracker. wallLoader keeps the latest source
 * so a retry can resume from its next page.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import wallpaper.ui.WallListAdapter
import ads.AdClosedListener
import ads.AdConfigs
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.OvershootInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import app.animation.SlideFadeItemAnimator
import app.network.ApiClient
import app.network.ApiService
import base.BaseActivity
import app.ui.binding.MainScreenBinding
import app.wallpaper.Wallpaper3DPagingSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import paging.PagingListener
import app.sticker.AnalyticsLogger
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live3DWall
import requests.RequestTracker
import app.analytics.AnalyticsTracker
import app.util.AppUtils
import app.util.Live3DWallListener
import app.util.ViewUtils2

class Live3DCollectionActivity : BaseActivity() {

    /**
     * The source from the most recent load; the inline retry button reads its nextPage.
     */
    private var wallLoader: Wallpaper3DPagingSource? = null
    private var binding: MainScreenBinding? = null
    private var requestTracker: RequestTracker? = null
    /**
     * Coroutine collecting the current pager; it is cancelled before a new one starts, so two
     * pagers never submit into the same adapter.
     */
    private var pagingJob: Job? = null

    private var wallService : ApiService? = null
    private var wallAdapter : WallListAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches the started state.
     */
    private val viewerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }


    /**
     * Restarts paging at nextPage and seeds the source with currentWalls so items already shown
     * are kept; the defaults (an empty list and page 1) mean a fresh load.
     */
    private fun loadWalls(currentWalls: List<Live3DWall>? = ArrayList(), nextPage: Int? = 1) {

        requestTracker?.cancelAll()

        // With both values at 10, the next page is requested once the user scrolls within 10 items
        // of the end, about one page ahead; with placeholders off, the adapter holds only loaded
        // items.
        val pagingConfig = PagingConfig(
            pageSize = 10,
            prefetchDistance = 10,
            enablePlaceholders = false
        )

        val pagingSource = Wallpaper3DPagingSource(
            apiService = wallService,
            pageSize = 10,
            cachedItems = currentWalls,
            initialKey = nextPage,
            loadStateListener = object : PagingListener {
                override fun onError(e: Exception) {
                    super.onError(e)

                    binding?.let { b ->
                        ViewUtils2.setGone(b.progressCircular)

                        // A failure with items already on screen shows only the retry button and
                        // keeps the grid; with nothing loaded, the error layout is shown instead.
                        // For example, a failure on page 3 with 20 items shows the button, and a
                        // failure on page 1 with 0 items shows the error layout.
                        if ((wallAdapter?.itemCount ?: 0) > 0) {
                            ViewUtils2.setVisible(b.buttonTryAgain)
                            b.buttonTryAgain.setOnClickListener {
                                ViewUtils2.setVisible(b.progressCircular)
                                ViewUtils2.setGone(b.buttonTryAgain)
                                // Passes the shown items and the source's nextPage, so loading
                                // resumes where it stopped instead of at page 1.
                                fetchWalls(wallAdapter?.getItemsWithoutPlaceholder(), wallLoader?.nextPage)
                            }

                        } else {
                            ViewUtils2.setVisible(b.layoutErrorParent)
                            ViewUtils2.setVisible(b.includedBinding.root)

                            b.includedBinding.container.setOnClickListener {
                                ViewUtils2.setGone(b.layoutErrorParent)
                                ViewUtils2.setGone(b.includedBinding.root)
                                // Nothing was loaded, so this retry starts over with the defaults.
                                fetchWalls()
                            }
                        }
                    }
                }

                // Hides the spinner, the retry button and the included error view once the first
                // page arrives.
                override fun onFirstPageLoaded() {
                    super.onFirstPageLoaded()
                    binding?.let { b2 ->
                        ViewUtils2.setGone(b2.progressCircular)
                        ViewUtils2.setGone(b2.buttonTryAgain)
                        ViewUtils2.setGone(b2.includedBinding.root)
                    }

                }

                override fun onLoadingChanged(loading: Boolean) {
                    super.onLoadingChanged(loading)

                    binding?.let { b2 ->
                        ViewUtils2.setVisibleOrGone(b2.progressCircular, loading)
                    }
                }

                override fun onNextKey(nextKey: Int?) {
                    super.onNextKey(nextKey)
                }
            }
        )

        wallLoader = pagingSource

        // Cancelled before the new launch so the old pager stops feeding the adapter.
        pagingJob?.cancel()
        pagingJob = lifecycleScope.launch {
            // The factory always returns this one source instance; cachedIn keeps loaded pages in
            // this collecting coroutine's scope so re-collecting the flow does not refetch them.
            val pagingFlow: Flow<PagingData<Live3DWall>> = Pager(
                config = pagingConfig,
                pagingSourceFactory = { pagingSource }
            ).flow.cachedIn(this)

            // collectLatest drops an older PagingData when a newer one arrives before submitData
            // finishes with it.
            pagingFlow.collectLatest { data ->
                wallAdapter?.submitData(data)
            }
        }

        // Replaces the tracker cancelled at the start of this method, for use by later loads.
        requestTracker = RequestTracker()
    }

    /**
     * Used by the retry handlers; it takes the same defaults as loadWalls and passes them on.
     */
    private fun fetchWalls(currentWalls: List<Live3DWall>? = ArrayList(), nextPage: Int? = 1) {
        loadWalls(currentWalls, nextPage)
    }

    private fun initServices(){
        requestTracker = RequestTracker()
        // If buildFallbackRetrofit returns null, the safe call leaves wallService null, and that
        // null goes to the paging source as is.
        wallService = ApiClient.buildFallbackRetrofit()?.create(ApiService::class.java)
    }

    private fun setupRecycler(){
        binding?.let { nbinding ->
            nbinding.list.apply {
                itemAnimator =
                    SlideFadeItemAnimator(OvershootInterpolator(1.0f))
                isNestedScrollingEnabled = false
                scheduleLayoutAnimation()
                setItemViewCacheSize(10)
            }

            // Three columns, scrolling vertically, not reversed.
            gridLayoutManager = GridLayoutManager(this@Live3DCollectionActivity, 3, GridLayoutManager.VERTICAL, false)
            nbinding.list.layoutManager = gridLayoutManager!!

            wallAdapter = WallListAdapter(this@Live3DCollectionActivity, object : Live3DWallListener{
                override fun onWallSelected(wall: Live3DWall?, position: Int) {
                    super.onWallSelected(wall, position)
                    // The viewer opens only from onAdClosed, so opening depends on the ad code
                    // calling this listener back.
                    AdConfigs.showInterstitial(
                        this@Live3DCollectionActivity,
                        object : AdClosedListener {
                            override fun onAdClosed() {

                                AnalyticsTracker.trackWallsOpened(wallAdapter?.getItemsWithoutPlaceholder())

                                // The value 2 goes out as the nextPage extra whatever page the
                                // grid has reached.
                                openViewer(
                                    this@Live3DCollectionActivity,
                                    position, 2,
                                    wall?.wallpaperId
                                )

                            }
                        }
                    )
                }

            })
            nbinding.list.adapter = wallAdapter
        }
    }

    /**
     * Rebuilds the service and tracker, then loads from page 1; it does nothing when binding is
     * null.
     */
    private fun refreshWalls() {
        binding?.let { b ->
            ViewUtils2.setGone(b.progressCircular)

            initServices()
            loadWalls()
        }
    }

    private fun setupExtras() {

    }

    private fun setupToolbar(){
        binding?.let { b ->

            b.toolbar.setTitle("3D Live Wallpapers")
            setSupportActionBar(b.toolbar)

            // Calls the activity's applyWindowInsets, which sets the inset listener on
            // bottomFrame.
            b.bottomFrame.apply {
                applyWindowInsets()
            }

            b.toolbar.apply {
                setNavigationOnClickListener {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    /**
     * On each inset pass, bottomFrame's top padding is set to the status bar height, and the
     * insets are returned as they came, so they still pass on to child views.
     */
    private fun applyWindowInsets(){
        binding?.let { b ->
            b.bottomFrame.setOnApplyWindowInsetsListener { v, insets ->
                v.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0)
                insets
            }
        }
    }

    /**
     * The setup order matters: refreshWalls needs the adapter that setupRecycler creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        AnalyticsLogger.logEvent(this::class.java.simpleName)

        setupToolbar()
        setupExtras()
        setupRecycler()
        refreshWalls()

        binding?.let { b ->
            b.adsView?.let { AdConfigs.loadBanner(this, it) }
        }

    }

    override fun onDestroy() {
        // The analytics tracker is released before the activity's own teardown.
        AnalyticsTracker.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that if a viewer is already in the task, the activities above
     * it are closed and the intent goes to that viewer instead of stacking a second one. The extra
     * keys must match the ones the viewer reads.
     */
    fun openViewer(
        context: Context,
        position: Int,
        nextPage: Int,
        wallpaperId: String?
    ) {
        val intent = Intent(context, Live3DViewerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("currentPosition", position)
        intent.putExtra("nextPage", nextPage)
        intent.putExtra("wallpaperId", wallpaperId)
        viewerLauncher.launch(intent)
    }
}
