/*
 * Shows a three-column grid of wallpaper categories loaded page by page from an API, and opens a
 * collection screen for a tapped category once an interstitial ad closes. onCreate sets up the
 * toolbar and the grid with its adapter, then builds the API service and a pager, and finally
 * loads a banner. The pager's loader reports loading, first-page and error events back to the
 * views through a listener. Each retry rebuilds the pager through loadPage and cancels the
 * previous collection job first, so only one flow feeds the adapter at a time.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import wallpaper.ui.WallpaperCategoryListAdapter
import ads.AdClosedListener
import ads.AdConfigs.loadBanner
import ads.showInterstitial
import app.sticker.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.animation.OvershootInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.SlideFadeItemAnimator
import base.BaseActivity
import app.ui.binding.ActivityListBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.wallpaper.WallpaperCategoryLoader
import settings.AdManager
import app.network.ApiClient
import app.network.ApiService
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.WallpaperCategory
import paging.PagingListener
import requests.RequestTracker
import app.util.AppUtils
import app.util.WallpaperCategoryListener
import app.util.setGone
import app.util.setVisible
import app.util.setVisibleOrGone

class WallpaperCategoriesActivity : BaseActivity() {
    /**
     * Registered as a property initializer, so registration happens before the activity starts,
     * which the result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            // The result is not used.
        }

    private var apiService: ApiService? = null
    private var binding: ActivityListBinding? = null

    private var pageLoader: WallpaperCategoryLoader? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var categoriesAdapter: WallpaperCategoryListAdapter? = null
    /**
     * Cancelled at the start of every createPager call and replaced at its end; initApi sets the
     * first instance.
     */
    private var pageJob: RequestTracker? = null
    private var pagingJob: Job? = null

    /**
     * The defaults (an empty list and page 1) start a fresh listing, while passing the shown items
     * and a page number resumes after them. The loader's page size of 10 matches the config's page
     * size; prefetch distance is also 10 and placeholders are off.
     */
    private fun createPager(items: List<WallpaperCategory>? = ArrayList(), nextPage: Int? = 1) {
        pageJob?.cancel()
        val pagingConfig = PagingConfig(10, 10, false)
        val loader = WallpaperCategoryLoader(apiService, 10, items, nextPage, object :
            PagingListener {
            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
                val b = binding
                if (b != null) {
                    b.progressCircular.setVisibleOrGone(isLoading)
                }
            }

            override fun onFirstPageLoaded() {
                super.onFirstPageLoaded()
                val b = binding
                if (b != null) {
                    b.progressCircular.setGone()
                    b.buttonTryAgain.setGone()
                    b.footer.root.setGone()
                }
            }

            override fun onError(error: Exception) {
                super.onError(error)
                val b = binding
                if (b != null) {
                    b.progressCircular.setGone()
                    // The error UI depends on whether anything is on screen. With items already
                    // shown, only the small retry button appears and the list stays visible. With
                    // nothing shown, the full error layout and footer appear, and their retry
                    // starts again from page 1.
                    if ((categoriesAdapter?.getItemCount() ?: 0) > 0) {
                        b.buttonTryAgain.setVisible()
                        b.buttonTryAgain.setOnClickListener { v: View? ->
                            b.progressCircular.setVisible()
                            b.buttonTryAgain.setGone()
                            // pageLoader is read at click time, so it is still the loader that
                            // failed, and its nextPage together with the current items lets the
                            // new loader continue after the shown categories instead of refetching
                            // them.
                            loadPage(
                                categoriesAdapter?.getCategoriesWithoutHeader(),
                                pageLoader?.nextPage
                            )
                        }
                    } else {
                        b.layoutErrorParent.setVisible()
                        b.footer.root.setVisible()
                        b.footer.buttonRetry.setOnClickListener { v: View? ->
                            b.layoutErrorParent.setGone()
                            b.footer.root.setGone()
                            loadPage()
                        }
                    }
                }
            }
        })
        pageLoader = loader
        val pager = Pager(pagingConfig) { loader }.flow
        // A new pager cancels the previous collector; cachedIn keeps loaded pages in its scope.
        pagingJob?.cancel()
        pagingJob = lifecycleScope.launch {
            // The cache lives in this job's scope, so cancelling pagingJob on the next createPager
            // call also discards the old cached pages.
            val cachedFlow = pager.cachedIn(this)
            // When a newer PagingData arrives, collectLatest cancels any submitData still running
            // for the previous one.
            cachedFlow.collectLatest {
                categoriesAdapter?.submitData(it)
            }
        }
        pageJob = RequestTracker()
    }

    private fun setupReserved() {

    }

    private fun setupToolbar() {
        val b = binding
        if (b != null) {
            b.toolbar.setTitle("Categories")
            setSupportActionBar(b.toolbar)
            // Pads the content frame's top by the status bar height and returns the insets
            // unchanged, so child views still receive them.
            b.contentFrame.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
                v.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0)
                insets
            }
            b.toolbar.setNavigationOnClickListener { v: View? ->
                this.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun initApi() {
        pageJob = RequestTracker()
        val retrofit = ApiClient.buildFallbackRetrofit()
        // If buildFallbackRetrofit returns null, apiService stays null and that null is what the
        // loader receives.
        apiService = retrofit?.create(ApiService::class.java)
    }

    private fun setupRecyclerView() {
        val b = binding
        if (b != null) {
            val recyclerView = b.recyclerView
            recyclerView.setItemAnimator(SlideFadeItemAnimator(OvershootInterpolator(1.0f)))
            recyclerView.setNestedScrollingEnabled(false)
            recyclerView.scheduleLayoutAnimation()

            recyclerView.setItemViewCacheSize(10)
            // Three columns in vertical scroll order; with 10 items per page, a page fills three
            // full rows plus one item.
            gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
            recyclerView.setLayoutManager(gridLayoutManager)
            categoriesAdapter =
                WallpaperCategoryListAdapter(this, object : WallpaperCategoryListener {
                    override fun onCategorySelected(category: WallpaperCategory?, position: Int) {
                        super.onCategorySelected(category, position)
                        val activity = this@WallpaperCategoriesActivity
                        // Navigation waits for the ad's close callback, so the collection screen
                        // opens only after onAdClosed is called. The tapped category travels under
                        // the "category" extra.
                        activity.showInterstitial(object : AdClosedListener {
                            override fun onAdClosed() {
                                val intent = Intent(recyclerView.context, WallpaperCollectionActivity::class.java)
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.putExtra("category", category)
                                resultLauncher.launch(intent)
                            }
                        })
                    }
                })
            recyclerView.setAdapter(categoriesAdapter)
        }
    }

    private fun loadInitialData() {
        // initApi must run before createPager, because the loader takes apiService when it is
        // built.
        initApi()
        createPager()
    }

    private fun loadPage(wallpapers: List<WallpaperCategory>? = ArrayList(), nextPage: Int? = 1) {
        createPager(wallpapers, nextPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding?.getRoot())
        AnalyticsLogger.logEvent(WallpaperCategoriesActivity::class.java.simpleName)

        setupToolbar()
        setupReserved()
        // Must run before loadInitialData: the collector submits pages through categoriesAdapter?,
        // so a null adapter would silently drop them.
        setupRecyclerView()
        loadInitialData()
        //init ads
        val b = binding
        if (b != null) {
            val adsView = b.adsView
            // The banner is loaded only when the inflated layout provides an adsView.
            if (adsView != null) {
                loadBanner(this, adsView)
            }
        }
    }

    override fun onDestroy() {
        AdManager.release()
        super.onDestroy()
    }
}
