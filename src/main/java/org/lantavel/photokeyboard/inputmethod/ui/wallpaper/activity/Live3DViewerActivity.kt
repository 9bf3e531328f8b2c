/*
 * Shows a swipeable pager of 3D live wallpapers and lets the user download, unpack and apply the
 * one on screen. onCreate reads the intent extras, builds the pager and API client, feeds the
 * preloaded list into a paging source and scrolls to the requested item. The download button
 * applies a folder already unpacked under filesDir/3D/main. Otherwise, once an interstitial
 * closes, it runs onDownloadReady, which starts a PRDownloader job through startDownload and, via
 * a RecordingListener, unpacks the archive and reveals the Set As button. downloadingPosition
 * marks which page owns the running job, so only that page shows progress. downloadJobId blocks a
 * second job while one is RUNNING.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import wallpaper.ui.WallDownloadAdapter
import ads.AdClosedListener
import ads.AdConfigs
import ads.AdGate
import app.sticker.AnalyticsLogger
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import paging.PagingListener
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import com.downloader.Status
import app.ui.binding.MainPagerBinding
import downloads.DownloadCancelListener
import app.util.AppUtils
import app.util.ArchiveUtils
import app.util.BitmapUtils
import app.util.FileListener
import app.util.RecordingListener
import app.util.ViewUtils2
import app.util.showToast
import app.util.stripSizeSuffix
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.network.ApiClient
import app.network.ApiService
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.helper.gl.Live3DWallpaperService
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live3DWall
import app.wallpaper.WallpaperPagingSource3d
import app.analytics.AnalyticsTracker
import requests.RequestTracker

/**
 * binding is created in onCreate, and every view helper below returns early or does nothing while
 * it is null.
 */
class Live3DViewerActivity : BaseActivity() {
    private var pagerAdapter: WallDownloadAdapter? = null
    private var binding: MainPagerBinding? = null
    private var loader: RequestTracker? = null
    private var api: ApiService? = null
    private var wallpaperPager: WallpaperPagingSource3d? = null
    /**
     * Id of the current PRDownloader job. It is set by start(), reset to -1 when the job completes
     * or fails, and checked before new downloads and cancelled in onDestroy.
     */
    private var downloadJobId = 0
    /**
     * Taken from the "currentPosition" extra, then replaced by the index of the item whose
     * wallpaperId matches, when one does.
     */
    private var initialPosition = 0
    private var wallpaperId: String? = null
    /**
     * Page number from the "nextPage" extra, handed to the paging source.
     */
    private var nextPage: Int? = null
    /**
     * Set when the user starts dragging the pager and cleared on the next page selection.
     */
    private var userDragging: Boolean = false
    /**
     * Preloaded list read from AnalyticsTracker; it seeds the paging source and picks the initial
     * page.
     */
    private var wallpapers: List<Live3DWall>? = ArrayList()

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires; results go to onWallpaperResult.
     */
    private val wallpaperLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            this.onWallpaperResult(result)
        }

    private val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // State 1 is ViewPager2.SCROLL_STATE_DRAGGING, so only touch drags set the flag, not
            // programmatic scrolls.
            val isDragging = (state == 1)
            if (isDragging) {
                userDragging = true
            }
        }

        // Runs for every selection, including setCurrentItem calls, so the ad, button and title
        // are restored whenever the page changes.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            binding?.let { b ->
                ViewUtils2.setVisible(b.adNative)
                ViewUtils2.setVisible(b.buttonDownload)
                b.toolbar.title = "3D Live Wallpapers"
            }

            // Clears any active page the adapter was tracking once the user moves to another page.
            if (pagerAdapter?.activePosition != -1) {
                pagerAdapter?.resetActivePosition()
            }

            // Relabels the button for the new page: apply if already unpacked, download otherwise.
            updateDownloadButton(position)

            if (userDragging) {
                userDragging = false
            }
        }
    }

    private fun notifyProgress(listener: RecordingListener?, progress: Progress) {
        // Skips updates when the total size is unknown (0 or less), which also avoids dividing by
        // zero; for example, 512 of 2048 bytes reports 25.
        if (progress.totalBytes <= 0) return
        listener?.onProgress((progress.currentBytes * 100 / progress.totalBytes).toInt())
    }

    private fun notifyStart(listener: RecordingListener?) {
        listener?.start()
    }

    private fun notifyCompleted(listener: RecordingListener?) {
        listener?.onRecordingChanged(true)
    }

    /**
     * Pager index that owns the running download, or -1 when none runs; listeners compare it with
     * currentItem before touching shared views.
     */
    private var downloadingPosition = -1

    /**
     * Blurs a snapshot of the pager with radius 50 and shows it as the backdrop of the download
     * overlay.
     */
    private fun showPreview(binding: MainPagerBinding, bitmap: Bitmap) {
        val blurredBitmap = BitmapUtils.stackBlur(bitmap, 50)
        Log.e("TAG", "downloadBGBGBGBGB: $blurredBitmap")
        binding.imageView.setImageBitmap(blurredBitmap)
    }

    /**
     * downloadedFile is the extraction target, and lastPathSegment is the archive's file name;
     * both are used after the download and unpacking finish.
     */
    fun onDownloadReady(wallpaperUrl: Live3DWall?, downloadedFile: File, lastPathSegment: String) {
        val b = binding ?: return
        // Ignores taps while a job is RUNNING, so an active download never gets a second listener
        // or a reset position.
        if (PRDownloader.getStatus(downloadJobId) == Status.RUNNING) return

        BitmapUtils.captureView(b.viewPager) { bitmap -> showPreview(b, bitmap) }

        ViewUtils2.setGone(b.buttonSetAs)
        // Ties the progress updates below to the page that was visible when the download began.
        downloadingPosition = b.viewPager.currentItem

        ViewUtils2.disableView(b.buttonDownload)
        b.buttonDownload.text = "Please Wait.."

        // Each callback checks downloadingPosition against the visible page, so swiping away
        // mid-download leaves other pages' views untouched.
        val listener = object : RecordingListener {
            override fun start() {
                super.start()
                if (downloadingPosition == b.viewPager.currentItem) {
                    ViewUtils2.disableView(b.buttonDownload)
                    b.titleText.text = getString(R.string.downloading)
                }
            }

            override fun onProgress(progress: Int) {
                super.onProgress(progress)
                if (downloadingPosition == b.viewPager.currentItem) {
                    b.titleText.text = getString(R.string.downloading)
                    b.progressBar.progress = progress
                }
            }

            override fun onFileSaved(file: File) {
                super.onFileSaved(file)
                // Unpacks into filesDir/3D/main/<name without extension and size suffix>, the same
                // folder that downloadCurrent and updateDownloadButton inspect.
                ArchiveUtils.extractArchive(
                    file,
                    File(
                        File(filesDir, "3D/main"),
                        lastPathSegment.substringBeforeLast(".").stripSizeSuffix()
                    ),
                    object : FileListener {
                        override fun onSuccess(destination: String) {
                            super.onSuccess(destination)
                            // Posted to the main looper, so the UI changes in
                            // applyDownloadedWallpaper run on the main thread, half a second after
                            // extraction reports success.
                            Handler(getMainLooper()).postDelayed({
                                applyDownloadedWallpaper(downloadedFile, b)
                            }, 500)
                        }

                        override fun onError(e: String?) {
                            super.onError(e)
                            showToast(this@Live3DViewerActivity, e.toString())
                            // Clears the download owner and relabels the visible page's button, so
                            // the user can retry after a failed extraction.
                            Handler(getMainLooper()).post {
                                downloadingPosition = -1
                                updateDownloadButton(b.viewPager.currentItem)
                                ViewUtils2.setGone(b.downloadLayout)
                            }
                        }
                    }
                )
            }

            // The file is deleted only when the failing page is still on screen. The owner, button
            // and overlay are reset in either case.
            override fun onError(s: String) {
                super.onError(s)
                if (downloadingPosition == b.viewPager.currentItem) {
                    showToast(this@Live3DViewerActivity, s)
                    downloadedFile.delete()
                }
                downloadingPosition = -1
                b.buttonDownload.text = getString(R.string.download)
                ViewUtils2.enableView(b.buttonDownload)
                ViewUtils2.setGone(b.downloadLayout)
            }
        }

        startDownload(wallpaperUrl, listener)

        // Bound with the archive name; applyWallpaper strips it down to the folder name.
        b.buttonSetAs.setOnClickListener { applyWallpaper(lastPathSegment, b) }
        ViewUtils2.setVisible(b.downloadLayout)
    }

    /**
     * downloadCurrent passes the extraction folder here, so Set As appears only when that folder
     * exists; the button is relabeled for the page now visible, not for the one downloaded.
     */
    private fun applyDownloadedWallpaper(file: File, binding: MainPagerBinding) {
        downloadingPosition = -1
        val currentPosition = this.binding?.viewPager?.currentItem ?: 0
        updateDownloadButton(currentPosition)

        if (file.exists()) {
            ViewUtils2.setVisible(binding.buttonSetAs)
        }
    }

    /**
     * The preferences are written first, so they are already stored before the system chooser is
     * opened.
     */
    private fun applyWallpaper(fileName: String, binding: MainPagerBinding) {
        // Stores the name of the extracted folder. For "forest_1024.zip" that is "forest".
        PreferenceStore(this)
            .putString(AppUtils.getBackgroundKey(), fileName.substringBeforeLast(".").stripSizeSuffix())

        val wm = WallpaperManager.getInstance(this)
        val info = wm.wallpaperInfo

        PreferenceStore(this).putString("WALL_TYPE", "3D")
        // Opens the live-wallpaper chooser only when this app's service is not already the active
        // live wallpaper. Otherwise only the preferences are updated.
        if (info == null || info.serviceName != AppUtils.getWallpaperServiceName(this)) {

            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(this@Live3DViewerActivity, Live3DWallpaperService::class.java)
                )
            }

            try {
                wallpaperLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                showToast(this, getString(R.string.live_wallpaper_unsupported))
            }
        }

        ViewUtils2.setGone(binding.downloadLayout)
    }

    /**
     * Unregisters the page callback and cancels the job, so download callbacks that capture the
     * binding stop once the activity goes away.
     */
    override fun onDestroy() {
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
        downloadingPosition = -1
        PRDownloader.cancel(downloadJobId)
        super.onDestroy()
    }

    /**
     * Disposes the previous tracker and replaces it at the end, so only one RequestTracker is held
     * at a time.
     */
    private fun loadWallpapers(wallpapers: List<Live3DWall>?) {
        loader?.dispose()

        // Page size 10, prefetch distance 10, placeholders disabled.
        val config = PagingConfig(10, 10, false)

        // Arguments are the API service (possibly null), the page size 10, an empty listener, the
        // starting page and the preloaded list.
        val pagingSource = WallpaperPagingSource3d(
            api,
            10,
            object : PagingListener {},
            nextPage,
            wallpapers
        )
        wallpaperPager = pagingSource
        pagingSource.registerInvalidatedCallback { refreshPager(pagingSource) }

        // cachedIn(lifecycleScope) shares one upstream between the two collectors below and keeps
        // loaded pages until the activity's scope ends.
        val pagingDataFlow = Pager(config) { asPagingSource(pagingSource) }
            .flow
            .cachedIn(lifecycleScope)

        val retryEvents = MutableSharedFlow<PagingData<Live3DWall>>()

        // The adapter receives the latest paging data re-emitted through retryEvents
        lifecycleScope.launch {
            combine(pagingDataFlow, retryEvents) { _, latest -> latest }
                .collectLatest { pages -> pagerAdapter?.submitData(pages) }
        }

        // Re-emits every snapshot into retryEvents. combine waits for a value from both flows, so
        // the adapter would receive nothing without this collector.
        lifecycleScope.launch {
            pagingDataFlow.collectLatest { pages -> retryEvents.emit(pages) }
        }

        loader = RequestTracker()
    }

    private fun refreshPager(source: WallpaperPagingSource3d) {
        source.invalidate()
    }

    private fun asPagingSource(source: WallpaperPagingSource3d): WallpaperPagingSource3d {
        return source
    }


    /**
     * setupToolbar must run before loadInitialData, because it reads wallpaperId and nextPage from
     * the intent; setupViewPager must create the adapter before loadWallpapers submits data to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()

        binding = MainPagerBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        AnalyticsLogger.logEvent(Live3DViewerActivity::class.java.simpleName)

        setupToolbar()
        setupViewPager()
        initApi()
        loadInitialData()
        bindClickListeners()

        binding?.adNative?.let {
            AdConfigs.loadNativeAd(this, it)
        }
    }

    private fun setupViewPager() = binding?.let { b ->
        val pager = b.viewPager

        pagerAdapter = WallDownloadAdapter(this@Live3DViewerActivity)

        pager.adapter = pagerAdapter
        // Keeps five pages on each side of the current one laid out.
        pager.offscreenPageLimit = 5
        pager.registerOnPageChangeCallback(pageChangeListener)
    }

    private fun initApi() {
        loader = RequestTracker()
        // api stays null when buildFallbackRetrofit returns null, and that null is what the paging
        // source receives.
        api = ApiClient.buildFallbackRetrofit()?.create(ApiService::class.java)
    }

    private fun loadInitialData() {
        wallpapers = AnalyticsTracker.getLive3DWallsWall()
        Log.e("TAG", "initData: ${wallpapers?.size}")

        loadWallpapers(wallpapers)

        // With ids [a, b, c] and wallpaperId "c", the index becomes 2; with no match, the intent's
        // position is kept.
        initialPosition = wallpapers?.withIndex()?.firstOrNull {
            wallpaperId == it.value.wallpaperId
        }?.index ?: initialPosition

        // An empty or missing list shows a toast and closes the screen. Otherwise the scroll is
        // posted 100 ms later on the main looper.
        if (!wallpapers.isNullOrEmpty()) {
            val position = initialPosition
            Handler(getMainLooper())
                .postDelayed({ scrollToPosition(position) }, 100)
        } else {
            Toast.makeText(this, getString(R.string.no_wallpapers_found), Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Relabels the button, jumps to the page without animation, then hands the pager to
     * ViewUtils2.autoScrollPager starting from that position.
     */
    private fun scrollToPosition(position: Int) {
        updateDownloadButton(position)

        binding?.let { b ->
            b.viewPager.setCurrentItem(position, false)
            val pager = b.viewPager
            ViewUtils2.autoScrollPager(pager, 10, 1000, position)
        }
    }

    private fun bindClickListeners() {
        binding?.let { b ->
            b.buttonDownload.setOnClickListener {
                downloadCurrent(b)
            }
        }
    }

    /**
     * Relies on currentItem being a valid index into the adapter's items.
     */
    private fun downloadCurrent(binding: MainPagerBinding) {
        val currentItem = binding.viewPager.currentItem
        val items = pagerAdapter?.getItems()
        val wallpaper = items?.get(currentItem)
        val fullName = File(wallpaper?.source.toString()).name
        val fileName = File(File(filesDir, "3D/main"), fullName.substringBeforeLast(".").stripSizeSuffix())
        // As in updateDownloadButton, a folder holding more than one entry counts as downloaded,
        // so the wallpaper is applied without a download.
        if ((fileName.listFiles()?.size ?: 0) > 1) {
            PreferenceStore(this)
                .putString(AppUtils.getBackgroundKey(), fileName.name)

            val wm = WallpaperManager.getInstance(this)
            val info = wm.wallpaperInfo

            PreferenceStore(this).putString("WALL_TYPE", "3D")
            if (info == null || info.serviceName != AppUtils.getWallpaperServiceName(this)) {

                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(this@Live3DViewerActivity, Live3DWallpaperService::class.java)
                    )
                }

                try {
                    wallpaperLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    showToast(this, getString(R.string.live_wallpaper_unsupported))
                }
            }
        } else {
            // Not yet unpacked: after the interstitial closes, the download starts with the
            // extraction folder as downloadedFile and the archive name as lastPathSegment.
            AdConfigs.showInterstitialAd(
                this,
                object : AdClosedListener {
                    override fun onAdClosed() {
                        onDownloadReady(wallpaper, fileName, fullName)
                    }
                }
            )
        }
    }

    private fun setupToolbar() {
        val b = binding ?: return
        // Both numeric extras default to 0 when missing.
        initialPosition = intent?.getIntExtra("currentPosition", 0) ?: 0
        wallpaperId = intent?.getStringExtra("wallpaperId")
        nextPage = intent?.getIntExtra("nextPage", 0) ?: 0

        b.toolbar.setTitle("3D Live Wallpapers")
        setSupportActionBar(b.toolbar)

        // Pads the top of the frame by the status bar height and passes the insets on unchanged.
        b.frameLayout.setOnApplyWindowInsetsListener { v, insets ->
            applyWindowInsets(v, insets)
        }

        b.toolbar.setNavigationOnClickListener { navigateBack() }

        // Back first hides a visible download overlay and finishes the activity only on a later
        // press, when no overlay is showing.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding?.downloadLayout?.let {
                        if (it.visibility == View.VISIBLE) {
                            binding?.downloadLayout?.let { layout -> ViewUtils2.setGone(layout) }
                            return
                        }
                    }
                    finish()
                }
            }
        )
    }

    private fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val statusBarHeight = AppUtils.getStatusBarHeight()
        v.setPadding(0, statusBarHeight, 0, 0)
        return insets
    }

    private fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Only RESULT_OK shows a toast; a cancelled chooser is silent.
     */
    private fun onWallpaperResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            showToast(this, getString(R.string.wallpaper_set_successfully))
        }
    }

    /**
     * Checked on every resume, so the avatar is hidden as soon as the user is premium.
     */
    override fun onResume() {
        super.onResume()
        if (AdGate.isPremiumUser(this)) {
            binding?.let { ViewUtils2.setGone(it.avatarImage) }
        }
    }

    /**
     * A folder holding more than one entry counts as unpacked and is labeled apply; anything else
     * is labeled download. The button is disabled only while the visible page owns the running
     * download.
     */
    private fun updateDownloadButton(position: Int) {
        val items = pagerAdapter?.getItems()
        // Returns before any lookup while the adapter has no items yet, for example before the
        // first page loads.
        if (items.isNullOrEmpty()) return

        val wallpaper = pagerAdapter?.getItems()?.get(position)
        val fullName = File(wallpaper?.source.toString()).name
        val fileName = fullName.substringBeforeLast(".").stripSizeSuffix()
        val folder = File(File(filesDir, "3D/main"), fileName)
        val b = binding ?: return

        ViewUtils2.enableView(b.buttonDownload)

        if (folder.exists() && (folder.listFiles()?.size ?: 0) > 1) {
            // Compares with the pager's current item rather than the position argument, so a call
            // for another page still reflects the visible page's ownership.
            if (downloadingPosition != b.viewPager.currentItem) {
                ViewUtils2.enableView(b.buttonDownload)
            } else {
                ViewUtils2.disableView(b.buttonDownload)
            }
            b.buttonDownload.text = getString(R.string.apply)
        } else {
            if (downloadingPosition != b.viewPager.currentItem) {
                ViewUtils2.enableView(b.buttonDownload)
            } else {
                ViewUtils2.disableView(b.buttonDownload)
            }
            b.buttonDownload.text = getString(R.string.download)
        }
    }

    /**
     * Saves the archive as filesDir/3D/main/<archive name> and fetches it from
     * AppUtils.getBaseUrl() followed by the item's source path.
     */
    private fun startDownload(wallpaper: Live3DWall?, listener: RecordingListener?) {
        val fullName = File(wallpaper?.source.toString()).name
        val file = File(File(filesDir, "3D/main"), fullName)

        if (PRDownloader.getStatus(downloadJobId) == Status.RUNNING) {
            return
        }

        val baseUrl = AppUtils.getBaseUrl() + wallpaper?.source
        val parentDir = file.parentFile?.absolutePath
        val fileName = file.name

        // PRDownloader callbacks are mapped onto the RecordingListener. Both final callbacks set
        // downloadJobId to -1, so later checks refer to no job.
        downloadJobId = PRDownloader.download(baseUrl, parentDir, fileName)
            .build()
            .setOnStartOrResumeListener { notifyStart(listener) }
            .setOnPauseListener { notifyCompleted(listener) }
            .setOnCancelListener(DownloadCancelListener(listener))
            .setOnProgressListener { downloadProgress -> notifyProgress(listener, downloadProgress) }
            .start(
                object : OnDownloadListener {
                    override fun onError(error: Error?) {
                        listener?.onError(error.toString())
                        downloadJobId = -1
                    }

                    // A finished download triggers onFileSaved, which starts extraction of the
                    // saved archive.
                    override fun onDownloadComplete() {
                        downloadJobId = -1
                        listener?.onFileSaved(file)
                    }
                }
            )
    }
}
