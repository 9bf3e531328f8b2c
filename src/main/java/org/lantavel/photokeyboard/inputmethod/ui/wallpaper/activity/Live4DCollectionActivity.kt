/*
 * Shows the 4D walls of one category in a three-column paged grid. onCreate reads the category
 * Parcelable and uses the toolbarTitle extra as the title. loadWalls queries by the category's
 * name in pages of 10 from key 1. It keeps the source so openSlider can read the source's next
 * key. A tapped wall first shows an interstitial; when the ad closes, the adapter's visible walls
 * go to WallpaperRepository and the slider starts with the tapped position, the wall id and the
 * next page.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import ads.AdClosedListener
import ads.showInterstitial
import app.network.ApiClient
import app.network.ApiService
import app.sticker.AnalyticsLogger
import app.ui.binding.ActivityDetailBinding
import app.util.WallpaperListener
import app.wallpaper.WallpaperPagingSource
import base.BaseActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DCategory
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DWall
import repository.WallpaperRepository
import wallpaper.ui.WallpaperAdapter3

/**
 * Paged grid of the 4D walls of one category (extras category and toolbarTitle). A tap shows an
 * interstitial, hands the walls to WallpaperRepository and opens Live4DSliderActivity.
 */
class Live4DCollectionActivity : BaseActivity() {
    private var binding: ActivityDetailBinding? = null
    private var wallAdapter: WallpaperAdapter3? = null
    private var pagingSource: WallpaperPagingSource? = null
    private var pagingJob: Job? = null
    private var apiService: ApiService? = null
    private var category: Live4DCategory? = null

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        AnalyticsLogger.logEvent(Live4DCollectionActivity::class.java.simpleName)

        // This is null when the extra is missing; loadWalls then queries with an empty category
        // name.
        category = IntentCompat.getParcelableExtra(intent, "category", Live4DCategory::class.java)
        val adapter = WallpaperAdapter3(this, object : WallpaperListener {
            override fun onLive4DWallSelected(wallpaper: Live4DWall?, position: Int) {
                showInterstitial(object : AdClosedListener {
                    override fun onAdClosed() = openSlider(wallpaper, position)
                })
            }
        })
        wallAdapter = adapter
        // The title comes from the caller's extra, not from the parceled category.
        binding?.run { setupGrid(toolbar, intent.getStringExtra("toolbarTitle"), recyclerView, 3, adapter, adsView) }
        apiService = ApiClient.buildFallbackRetrofit().create(ApiService::class.java)
        loadWalls()
    }

    private fun loadWalls() {
        val b = binding ?: return
        // The page size of 10 matches the PagingConfig below, and the first key is 1; the trailing
        // lambda reloads from scratch on retry.
        val source = WallpaperPagingSource(apiService, category?.categoryName.orEmpty(), 10, null, 1,
            gridPagingListener(b.progressCircular, b.layoutErrorParent, b.footer) { loadWalls() })
        // Kept so that openSlider reads the next key from the source that currently feeds the
        // grid.
        pagingSource = source
        // Cancelling the earlier job keeps two flows from submitting to the same adapter after a
        // retry.
        pagingJob?.cancel()
        pagingJob = lifecycleScope.launch { Pager(PagingConfig(10, 10, false)) { source }.flow.cachedIn(this).collectLatest { wallAdapter?.submitData(it) } }
    }

    private fun openSlider(wall: Live4DWall?, position: Int) {
        // The slider reads the walls shown here and pages on from the source's next key.
        WallpaperRepository.storeLive4DWalls(wallAdapter?.getVisibleWalls())
        val intent = Intent(this, Live4DSliderActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // This is the position the adapter reported for the tapped wall.
        intent.putExtra("currentPosition", position)
        intent.putExtra("wallpaperId", wall?.wallpaperId)
        // A null next key, or no source at all, is sent as -1.
        intent.putExtra("nextPage", pagingSource?.getNextKey() ?: -1)
        resultLauncher.launch(intent)
    }
}
