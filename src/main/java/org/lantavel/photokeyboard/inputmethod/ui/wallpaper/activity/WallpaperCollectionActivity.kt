/*
 * Shows one wallpaper category as a three-column paged grid and opens a full-screen viewer for a
 * tapped item. onCreate first reads the category from the launching intent, then builds the grid
 * and its adapter, then creates the API service, and only then starts paging from page 1 with an
 * empty list. That order matters because initPaging reads the category and wallpaperApi that the
 * earlier steps set. Each load runs through a WallpaperLoader whose listener shows the spinner, a
 * retry button or a full error layout. Retries go back through initPaging with the wallpapers
 * already shown and the current loader's nextPage, which the viewer launch also reads.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import wallpaper.ui.WallpaperGridAdapter
import ads.AdClosedListener
import ads.AdConfigs.loadBanner
import ads.showInterstitial
import app.sticker.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.SlideFadeItemAnimator
import base.BaseActivity
import repository.WallpaperRepository
import paging.PagingListener
import app.ui.binding.ActivityDetailBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.network.ApiClient
import app.network.ApiService
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Wallpaper
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.WallpaperCategory
import app.wallpaper.WallpaperLoader
import requests.RequestTracker
import app.util.ViewUtils2
import app.util.WallpaperListener

class WallpaperCollectionActivity : BaseActivity() {

    /**
     * Cancelled and replaced by a new tracker each time initPaging runs.
     */
    private var pageLoader: RequestTracker? = null
    /**
     * Built once in initApi and stays null when buildFallbackRetrofit returns null; it is handed
     * to every WallpaperLoader as it is.
     */
    private var wallpaperApi: ApiService? = null
    private var binding: ActivityDetailBinding? = null
    /**
     * The loader behind the current Pager; its nextPage is read both by the retry button and when
     * opening the viewer.
     */
    private var wallpaperPagingSource: WallpaperLoader? = null
    private var wallpaperAdapter: WallpaperGridAdapter? = null
    /**
     * Collector of the current Pager flow; it is cancelled before a new one starts, so only one
     * source feeds the adapter at a time.
     */
    private var pagingJob: Job? = null
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Set from the EXTRA_CATEGORY intent extra in setupToolbar; when the extra is absent the
     * loader is given an empty category name.
     */
    var category: WallpaperCategory? = null
        private set

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity starts; viewer results arrive in onViewerResult.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onViewerResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        AnalyticsLogger.logEvent(WallpaperCollectionActivity::class.java.simpleName)
        setupToolbar()
        setupPlaceholder()
        setupRecyclerView()
        initApi()
        // A fresh start: no preloaded wallpapers, first page 1.
        initPaging(ArrayList(), 1)
        binding?.adsView?.let { loadBanner(this, it) }
    }

    private fun setupPlaceholder() {
    }

    private fun setupToolbar() {
        binding?.run {
            // API 33 (TIRAMISU) added the typed getParcelableExtra overload; older releases only
            // have the untyped one.
            category = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(EXTRA_CATEGORY, WallpaperCategory::class.java)
            } else {
                intent?.getParcelableExtra(EXTRA_CATEGORY)
            }
            toolbar.title = category?.categoryName.toString()
            setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }

    private fun setupRecyclerView() {
        binding?.run {

            recyclerView.run {

                val animationController = SlideFadeItemAnimator(OvershootInterpolator(1.0f))
                itemAnimator = animationController

                isNestedScrollingEnabled = false
                scheduleLayoutAnimation()

                // Keeps up to 10 off-screen item views ready for reuse without rebinding them.
                setItemViewCacheSize(10)
                // Three columns, vertical scrolling, not reversed.
                gridLayoutManager = GridLayoutManager(
                    this@WallpaperCollectionActivity,
                    3,
                    RecyclerView.VERTICAL,
                    false
                )

                layoutManager = gridLayoutManager
                wallpaperAdapter = WallpaperGridAdapter(
                    this@WallpaperCollectionActivity,
                    object : WallpaperListener {
                        override fun onWallpaperSelected(wallpaper: Wallpaper?, position: Int) {
                            super.onWallpaperSelected(wallpaper, position)
                            val activity = this@WallpaperCollectionActivity
                            // The viewer is opened only from onAdDismissed, so navigation waits
                            // until the ad listener fires.
                            activity.showInterstitial(
                                object : AdClosedListener {
                                    override fun onAdDismissed() {
                                        // The currently loaded wallpapers, without header items,
                                        // are stored in WallpaperRepository right before launch;
                                        // position, the category and the loader's nextPage go
                                        // along as intent extras.
                                        val wallpapers =
                                            wallpaperAdapter?.getWallpapersWithoutHeader()
                                        WallpaperRepository.store(wallpapers)
                                        openViewer(
                                            activity,
                                            position,
                                            category?.categoryName,
                                            category?.categoryId.toString(),
                                            wallpaperPagingSource?.nextPage,
                                            wallpaper?.wallpaperId
                                        )
                                    }
                                }
                            )
                        }
                    })
                adapter = wallpaperAdapter
            }
        }
    }

    private fun initApi() {
        pageLoader = RequestTracker()
        wallpaperApi = ApiClient.buildFallbackRetrofit()?.create(ApiService::class.java)
    }

    private fun initPaging(data: List<Wallpaper>?, nextPage: Int?) {
        binding?.run {
            // Cancels requests held by the previous tracker before a new loader replaces it.
            pageLoader?.cancelAll()
            // Positional arguments: pageSize 15, prefetchDistance 15, enablePlaceholders false;
            // the same 15 is also passed to WallpaperLoader below.
            val pagingConfig = PagingConfig(15, 15, false)
            val listener: PagingListener = object : PagingListener {
                override fun onLoadingChanged(isLoading: Boolean) {
                    super.onLoadingChanged(isLoading)
                    binding?.let {
                        ViewUtils2.setVisibleOrGone(it.progressCircular, isLoading)
                    }
                }

                override fun onFirstPageLoaded() {
                    super.onFirstPageLoaded()
                    binding?.let {
                        ViewUtils2.setGone(it.progressCircular)
                        ViewUtils2.setGone(it.buttonTryAgain)
                        ViewUtils2.setGone(it.footer.root)
                    }
                }

                override fun onError(e: Exception) {
                    super.onError(e)
                    binding?.let { currentBinding ->
                        ViewUtils2.setGone(currentBinding.progressCircular)
                        // With nothing loaded, itemCount is 0, so the full error layout with its
                        // footer retry is shown instead of the small retry button.
                        val itemCount = wallpaperAdapter?.itemCount ?: 0
                        if (itemCount > 0) {
                            // Some pages are already shown, so only offer a retry for the next page
                            ViewUtils2.setVisible(currentBinding.buttonTryAgain)
                            currentBinding.buttonTryAgain.setOnClickListener { view: View ->
                                ViewUtils2.setVisible(
                                    currentBinding.progressCircular
                                )
                                ViewUtils2.setGone(currentBinding.buttonTryAgain)
                                val wallpapers =
                                    wallpaperAdapter?.getWallpapersWithoutHeader()
                                // Seeds the restart with what is already on screen; for example,
                                // with two pages shown and nextPage 3, the new loader gets those
                                // items and nextPage 3.
                                val nextPageTemp = wallpaperPagingSource?.nextPage
                                startPaging(wallpapers, nextPageTemp)
                            }
                        } else {
                            ViewUtils2.setVisible(currentBinding.layoutErrorParent)
                            ViewUtils2.setVisible(currentBinding.footer.root)
                            currentBinding.footer.avatar.setOnClickListener {
                                ViewUtils2.setGone(currentBinding.layoutErrorParent)
                                ViewUtils2.setGone(currentBinding.footer.root)
                                // Nothing had loaded, so the retry starts over from page 1 with an
                                // empty list.
                                startPaging(ArrayList(), 1)
                            }
                        }
                    }
                }
            }
            // Seeded with data and nextPage so that a restart can continue where the previous
            // loader stopped; the Pager factory below returns this same instance.
            val pagingSource = WallpaperLoader(
                wallpaperApi,
                category?.categoryName ?: "",
                15,
                data,
                nextPage,
                listener
            )
            wallpaperPagingSource = pagingSource
            // A reload cancels the previous collector. cachedIn keeps loaded pages in this
            // collecting coroutine's scope, so they survive re-collection until it is cancelled.
            pagingJob?.cancel()
            pagingJob = lifecycleScope.launch {
                val flow: Flow<PagingData<Wallpaper>> = Pager(
                    pagingConfig
                ) { pagingSource }.flow.cachedIn(this)
                // collectLatest drops a submitData call that has not finished once newer
                // PagingData arrives.
                flow.collectLatest { pagingData ->
                    wallpaperAdapter?.submitData(pagingData)
                }
            }
            // A new tracker, which the next initPaging call will cancel.
            pageLoader = RequestTracker()
        }
    }

    private fun onViewerResult(result: ActivityResult) {
        // A viewer result of 123 also closes this list, so the user returns past it to the screen
        // that opened it.
        if (result.resultCode == 123) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The one entry point used by both retry paths.
     */
    private fun startPaging(data: List<Wallpaper>?, nextPage: Int?) {
        initPaging(data, nextPage)
    }

    fun openViewer(
        context: Activity,
        currentPosition: Int,
        toolbarTitle: String?,
        categoryID: String?,
        nextPage: Int?,
        wallpaperId: String?
    ) {
        val intent = Intent(
            context,
            WallpaperViewerActivity::class.java
        )
        // If a viewer is already in the task, FLAG_ACTIVITY_CLEAR_TOP clears the activities above
        // it and delivers this intent to it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(EXTRA_TOOLBAR_TITLE, toolbarTitle)
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition)
        intent.putExtra(EXTRA_CATEGORY_ID, categoryID)
        intent.putExtra(EXTRA_NEXT_PAGE, nextPage)
        // Stored under the literal key "wallpaperId" rather than one of the companion constants.
        intent.putExtra("wallpaperId", wallpaperId)
        resultLauncher.launch(intent)
    }

    /**
     * Intent extra keys shared with the viewer and with callers that start this screen with
     * EXTRA_CATEGORY.
     */
    companion object {
        const val EXTRA_TOOLBAR_TITLE = "toolbarTitle"
        const val EXTRA_CATEGORY = "category"
        const val EXTRA_CATEGORY_ID = "categoryID"
        const val EXTRA_CURRENT_POSITION = "currentPosition"
        const val EXTRA_NEXT_PAGE = "nextPage"
    }

}
