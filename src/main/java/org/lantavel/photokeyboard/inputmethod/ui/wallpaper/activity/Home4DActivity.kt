/*
 * Shows the 4D wallpaper categories in a three-column paged grid. onCreate builds the adapter,
 * sets up the grid through setupGrid, creates the API service and then calls loadCategories. The
 * adapter's tap callback shows an interstitial and opens the collection screen only once the ad
 * closes. loadCategories builds a new paging source of 10-item pages from key 1 and replaces any
 * running collection job. The retry in its error listener calls loadCategories again from scratch.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import ads.AdClosedListener
import ads.showInterstitial
import app.network.ApiClient
import app.network.ApiService
import app.sticker.AnalyticsLogger
import app.ui.binding.ActivityListBinding
import app.util.Live4DCategoryListener
import app.wallpaper.WallpaperPagingSource4d
import base.BaseActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DCategory
import wallpaper.ui.Live4DCategoryAdapter

/**
 * Paged grid of the 4D wallpaper categories. A tap shows an interstitial, then the category's
 * walls in Live4DCollectionActivity.
 */
class Home4DActivity : BaseActivity() {
    private var binding: ActivityListBinding? = null
    private var categoryAdapter: Live4DCategoryAdapter? = null
    private var pagingJob: Job? = null
    private var apiService: ApiService? = null

    /**
     * The result is ignored; the launcher only starts the collection screen.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        AnalyticsLogger.logEvent(Home4DActivity::class.java.simpleName)

        val adapter = Live4DCategoryAdapter(this, object : Live4DCategoryListener {
            override fun onCategorySelected(category: Live4DCategory?, position: Int) {
                showInterstitial(object : AdClosedListener {
                    override fun onAdClosed() = openCollection(category)
                })
            }
        })
        categoryAdapter = adapter
        binding?.run { setupGrid(toolbar, getString(R.string.title_4d_wallpaper), recyclerView, 3, adapter, adsView) }
        // Must be set before loadCategories, which hands it to the paging source.
        apiService = ApiClient.buildFallbackRetrofit().create(ApiService::class.java)
        loadCategories()
    }

    private fun loadCategories() {
        // Without an inflated binding, nothing is loaded.
        val b = binding ?: return
        val source = WallpaperPagingSource4d(apiService, 10, null, 1,
            gridPagingListener(b.progressCircular, b.layoutErrorParent, b.footer) { loadCategories() })
        // Cancelling the earlier job ends its collectLatest, so a retry never leaves two flows
        // submitting to one adapter.
        pagingJob?.cancel()
        // PagingConfig(10, 10, false) means a page size of 10, a prefetch distance of 10 and no
        // placeholders. cachedIn uses this job's scope, so the cache ends when the job is
        // cancelled.
        pagingJob = lifecycleScope.launch { Pager(PagingConfig(10, 10, false)) { source }.flow.cachedIn(this).collectLatest { categoryAdapter?.submitData(it) } }
    }

    private fun openCollection(category: Live4DCategory?) {
        val intent = Intent(this, Live4DCollectionActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("category", category)
        // The collection screen takes its toolbar title from this extra; a null category gives an
        // empty title.
        intent.putExtra("toolbarTitle", category?.categoryName.orEmpty())
        resultLauncher.launch(intent)
    }
}
