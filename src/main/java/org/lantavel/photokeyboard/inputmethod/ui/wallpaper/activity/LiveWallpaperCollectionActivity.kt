/*
 * Shows one video category's wallpapers in a two-column paged grid; the title is the category
 * name. loadWallpapers builds a VideoWallpaperPagingSource queried by that name in pages of 8 and
 * keeps it for openViewer. It then cancels any earlier collection job and submits the new pages to
 * the adapter; its error listener reloads from scratch. A tap shows an interstitial; when the ad
 * closes, openViewer stores the adapter's wallpapers without the header in WallpaperStore and
 * starts the viewer.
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
import app.util.LiveWallpaperListener
import app.wallpaper.VideoWallpaperPagingSource
import base.BaseActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.LiveWallpaper
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.VideoCategory
import store.WallpaperStore
import wallpaper.ui.LiveWallpaperAdapter

/**
 * Paged grid of the video wallpapers of one category (extra category). A tap shows an
 * interstitial, hands the videos to WallpaperStore and opens LiveWallpaperViewerActivity.
 */
class LiveWallpaperCollectionActivity : BaseActivity() {
    private var binding: ActivityDetailBinding? = null
    private var wallpaperAdapter: LiveWallpaperAdapter? = null
    private var pagingSource: VideoWallpaperPagingSource? = null
    private var pagingJob: Job? = null
    private var apiService: ApiService? = null
    private var category: VideoCategory? = null

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        AnalyticsLogger.logEvent(LiveWallpaperCollectionActivity::class.java.simpleName)

        // This is null when the extra is missing, which gives a null title and a query by an empty
        // name.
        category = IntentCompat.getParcelableExtra(intent, "category", VideoCategory::class.java)
        val adapter = LiveWallpaperAdapter(this, object : LiveWallpaperListener {
            override fun onWallpaperSelected(wallpaper: LiveWallpaper?, position: Int) {
                showInterstitial(object : AdClosedListener {
                    override fun onAdClosed() = openViewer(wallpaper, position)
                })
            }
        })
        wallpaperAdapter = adapter
        binding?.run { setupGrid(toolbar, category?.categoryName, recyclerView, 2, adapter, adsView) }
        apiService = ApiClient.buildFallbackRetrofit().create(ApiService::class.java)
        loadWallpapers()
    }

    private fun loadWallpapers() {
        val b = binding ?: return
        // The page size of 8 matches the PagingConfig below, and the two arguments after it are
        // passed as null.
        val source = VideoWallpaperPagingSource(apiService, category?.categoryName.orEmpty(), 8, null, null,
            gridPagingListener(b.progressCircular, b.layoutErrorParent, b.footer) { loadWallpapers() })
        // Kept so that openViewer reads the next key from the source that currently feeds the
        // grid.
        pagingSource = source
        // Cancelling the earlier job keeps two flows from submitting to one adapter after a retry.
        pagingJob?.cancel()
        // PagingConfig(8, 8, false) means a page size of 8, a prefetch distance of 8 and no
        // placeholders, cached for as long as this job lives.
        pagingJob = lifecycleScope.launch { Pager(PagingConfig(8, 8, false)) { source }.flow.cachedIn(this).collectLatest { wallpaperAdapter?.submitData(it) } }
    }

    private fun openViewer(wallpaper: LiveWallpaper?, position: Int) {
        // The viewer reads the videos shown here and pages on from the source's next key.
        WallpaperStore.store(wallpaperAdapter?.getWallpapersWithoutHeader())
        val intent = Intent(this, LiveWallpaperViewerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("toolbarTitle", category?.categoryName)
        intent.putExtra("currentPosition", position)
        // A null category or id becomes the string "null" through toString, not a missing extra.
        intent.putExtra("categoryID", category?.categoryId.toString())
        // A null next key, or no source, is sent as 0 here, whereas the 4D screen sends -1.
        intent.putExtra("nextPage", pagingSource?.nextKey ?: 0)
        // When the wallpaper or its id is null, the tapped position is sent instead; a wallpaper
        // with no id at position 5 sends 5.
        intent.putExtra("wallpaperId", wallpaper?.wallpaperId ?: position)
        resultLauncher.launch(intent)
    }
}
