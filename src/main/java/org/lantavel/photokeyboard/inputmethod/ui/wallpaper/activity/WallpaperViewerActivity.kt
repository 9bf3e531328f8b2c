/*
 * Shows a swipeable pager of wallpapers for one category, starting at the wallpaper whose id
 * arrived in the intent, and lets the user download the current one and open it in a preview
 * screen. onCreate reads the intent extras, wires the download button and ViewPager2, then takes
 * the first list from WallpaperRepository and starts a Paging flow backed by WallpaperLoader that
 * fills the adapter. Downloads go through PRDownloader into a file under filesDir whose name is
 * built from the title, category, wallpaper id and image name; whether that file exists decides if
 * the button reads download or use. downloadingPage ties the progress UI to the page that started
 * the download, and one result code from the preview screen is passed back to the caller before
 * this screen finishes.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.io.File
import java.net.URI
import base.BaseActivity
import app.util.AppUtils
import app.util.BitmapUtils
import app.util.ViewUtils2
import app.network.ApiClient
import app.network.ApiService
import requests.RequestTracker
import paging.PagingListener
import app.ui.binding.PagerToolbarBinding
import app.wallpaper.WallpaperLoader
import app.sticker.AnalyticsLogger
import wallpaper.ui.WallpaperPreviewAdapter
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Wallpaper
import repository.WallpaperRepository
import ads.AdClosedListener
import ads.AdConfigs
import ads.AdGate
import com.downloader.OnDownloadListener
import com.downloader.Error
import com.downloader.Progress
import com.downloader.PRDownloader
import callbacks.DownloadPauseListener

class WallpaperViewerActivity : BaseActivity() {

    /**
     * Null until onCreate inflates it; every helper reaches views through binding?.let or run, so
     * each does nothing before that point.
     */
    private var binding: PagerToolbarBinding? = null
    private var pagerAdapter: WallpaperPreviewAdapter? = null
    /**
     * First set from the intent, then replaced in loadWallpapers by the index of the wallpaper
     * whose id matches wallpaperId.
     */
    private var currentPosition = 0
    private var categoryId = ""
    private var toolbarTitle = ""
    private var wallpaperId = ""
    private var nextPage: Int? = null
    private var wallpaperApi: ApiService? = null
    private var wallpaperPager: WallpaperLoader? = null
    /**
     * Id returned by PRDownloader for the running download, cancelled in onDestroy; stays 0 if no
     * download was started.
     */
    private var downloadTask = 0
    /**
     * Pager index of the page whose download is in flight, or -1 when none is. It is compared with
     * viewPager.currentItem so the disabled button and progress text apply only while the user
     * stays on that page.
     */
    private var downloadingPage = -1
    private var pageLoader: RequestTracker? = null
    var pageChanging = false
    private var wallpapers: List<Wallpaper>? = ArrayList()
    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val previewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onPreviewResult)

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if(state == ViewPager2.SCROLL_STATE_DRAGGING) pageChanging = true
        }
        // Each new page shows the ad and download button again, resets the toolbar title and
        // recomputes the button label for that page.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding?.let {
                ViewUtils2.setVisible(it.adNative)
                ViewUtils2.setVisible(it.buttonDownload)
                it.toolbar.title = toolbarTitle
            }
            updateDownloadButton(position)
            if(pageChanging) pageChanging = false
        }
    }

    /**
     * Two coroutines cooperate here: one collects the cached pager flow and re-emits each
     * PagingData into the shared flow, and the other combines both flows and submits only the
     * shared-flow value to the adapter. combine emits nothing until both sources have produced a
     * value.
     */
    private fun startPagingFlow(wallpapers: List<Wallpaper>?) {
        pageLoader?.cancel()
        // The page size here and the 15 passed to WallpaperLoader should stay equal. Placeholders
        // are off, so the adapter only counts items that have actually loaded.
        val pagerConfig = PagingConfig(pageSize = 15,
                enablePlaceholders = false)
        val loadListener = ProgressListener()
        val pager = WallpaperLoader(
            wallpaperApi, toolbarTitle,
            15, wallpapers, nextPage, loadListener)
        wallpaperPager = pager
        // When the pager is invalidated, the same WallpaperLoader instance is reloaded rather than
        // replaced.
        pager.registerInvalidatedCallback { reloadPages(pager) }
        // The factory returns the one WallpaperLoader built above on every call.
        val pagerSource = { toPagingSource(pager) }
        val flow = Pager(pagerConfig, pagingSourceFactory = pagerSource).flow
            .cachedIn(lifecycleScope)
        val pagingData =
            MutableSharedFlow<PagingData<Wallpaper>>()

        lifecycleScope.launch {
            // Only the data re-emitted through the shared flow reaches the adapter
            flow.combine(pagingData) { _, incomingErrorData ->
                incomingErrorData
            }
                .collectLatest {
                    pagerAdapter?.submitData(it)
                }
        }
        lifecycleScope.launch { flow.collectLatest { pagingData.emit(it) } }
        // The tracker cancelled at the top of this method is replaced by a fresh one for the new
        // flow.
        pageLoader = RequestTracker()
    }

    private fun reloadPages(pager: WallpaperLoader) = pager.invalidate()

    private fun toPagingSource(pager: WallpaperLoader) : PagingSource<Int, Wallpaper> = pager

    /**
     * If buildFallbackRetrofit returns null, wallpaperApi stays null and that null is what
     * WallpaperLoader receives.
     */
    private fun initWallpaperApi() {
        pageLoader = RequestTracker()
        val retrofit =
            ApiClient.buildFallbackRetrofit()
        wallpaperApi = retrofit?.create(ApiService::class.java)
    }

    private fun setupViewPager() {
        binding?.let {
            val pager = it.viewPager
            pagerAdapter = WallpaperPreviewAdapter(this)
            pager.adapter = pagerAdapter
            // Keeps five pages on each side of the current one created and bound.
            pager.offscreenPageLimit = 5
            pager.registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    /**
     * A null or empty repository list shows a toast and finishes. Otherwise paging starts and the
     * start page is found by id; first throws NoSuchElementException when no wallpaper has the id
     * from the intent, including the empty default.
     */
    private fun loadWallpapers() {
        binding?.let { viewBinding ->
            val wallpapers = WallpaperRepository.getWallpapers()
            this@WallpaperViewerActivity.wallpapers = wallpapers
            if(wallpapers == null || wallpapers.size == 0) {
                Toast.makeText(
                        this@WallpaperViewerActivity,
                        getString(R.string.message_something_went_wrong),
                        Toast.LENGTH_SHORT)
                    .show()
                finish()
            } else {
                initWallpaperApi()
                startPagingFlow(this@WallpaperViewerActivity.wallpapers)
                currentPosition = wallpapers.withIndex()
                    .first { (_, wallpaper) ->
                        wallpaperId == wallpaper.wallpaperId
                    }.index
                // Applied 100 ms later on the main looper instead of at once, since the adapter is
                // filled asynchronously by the paging coroutines started just above.
                Handler(mainLooper).postDelayed({
                    restorePagePosition(this, viewBinding)
                }, 100)
            }
        }
    }

    /**
     * Jumps to the start page without animation, sets the button state for it, then hands the
     * pager to autoScrollPager.
     */
    private fun restorePagePosition(activity: WallpaperViewerActivity,
                                    viewBinding: PagerToolbarBinding) {
        val initialPage = activity.currentPosition
        activity.updateDownloadButton(initialPage)
        viewBinding.run {
            viewPager.setCurrentItem(initialPage, false)
            ViewUtils2.autoScrollPager(
                    viewPager, 10,
                    1000,
                    initialPage)
        }
    }

    private fun setupDownloadButton() = binding?.run {
        buttonDownload.setOnClickListener { view ->
            onDownloadClick(this@WallpaperViewerActivity, view)
        }
    }

    /**
     * The image URL is the base URL plus the wallpaper's relative path. If the target file is
     * already on disk the preview opens straight away; otherwise an ad is shown and the download
     * starts only when it closes. With no binding the position falls back to 0.
     */
    private fun onDownloadClick(activity: WallpaperViewerActivity, view: View) {
        val position = activity.binding?.viewPager?.currentItem ?: 0
        val baseUrl = AppUtils.getBaseUrl()
        val wallpaper = activity.pagerAdapter?.getWallpapers()?.get(position)
        val imageUrl = baseUrl + wallpaper?.wallpaperUrl
        val id = wallpaper?.wallpaperId
        // Fails on a non-numeric premium value
        wallpaper?.isPremium?.toInt()
        val imageFile = File(URI(imageUrl).path)
        // For title Nature, category 7, id 42 and a URL path ending in abc.jpg this gives
        // filesDir/Wallpapers/Nature_7_42_abc.jpg. updateDownloadButton builds the same name, so
        // the two must change together.
        val destinationFile = File(
                activity.filesDir,
                "Wallpapers".toString() +
                        File.separator +
                        "${activity.toolbarTitle}_${activity.categoryId}_${id}_${imageFile.nameWithoutExtension}." +
                        imageFile.extension)
        if(destinationFile.exists()) {
            val previewIntent = Intent(
                    activity,
                    WallpaperPreviewActivity::class.java)
            previewIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            previewIntent.putExtra("file", destinationFile.absolutePath)
            activity.previewLauncher.launch(previewIntent)
        } else AdConfigs.showAd(activity, PreviewReadyCallback(
                activity, imageUrl, destinationFile))
    }

    /**
     * Holds the activity, URL and target file until the ad closes, then starts the download on
     * that activity.
     */
    private class PreviewReadyCallback(
            private val activity: WallpaperViewerActivity,
            private val url: String,
            private val file: File
    ) : AdClosedListener {
        override fun onAdClosed() {
            activity.startDownload(url, file)
        }
    }

    /**
     * Runs only when binding is set, so it must follow inflation in onCreate. A missing nextPage
     * extra becomes 0, so nextPage is never null after this.
     */
    private fun readIntentExtras() = binding?.run {
        val intent = intent
        currentPosition = intent?.getIntExtra("currentPosition", 0) ?: 0
        nextPage = intent?.getIntExtra("nextPage", 0) ?: 0
        toolbarTitle = intent?.getStringExtra("toolbarTitle") ?: ""
        categoryId = intent?.getStringExtra("categoryID") ?: ""
        wallpaperId = intent?.getStringExtra("wallpaperId") ?: ""
        toolbar.title = toolbarTitle
        setSupportActionBar(toolbar)
        overlayLayout.setOnApplyWindowInsetsListener { v, insets ->
            // Keeps the overlay below the status bar
            fun applyStatusHeight(statusHeight: Int) {
                v.setPadding(0, statusHeight, 0, 0)
            }
            applyStatusHeight(AppUtils.getStatusBarHeight())
            insets
        }
        toolbar.setNavigationOnClickListener { view ->
            onNavigationClick(this@WallpaperViewerActivity, view)
        }
        // Back first hides the download overlay if it is showing and only finishes the activity
        // when it is already hidden.
        onBackPressedDispatcher.addCallback(this@WallpaperViewerActivity,
            object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding?.let {
                        if(it.downloadLayout.visibility == View.VISIBLE) {
                            ViewUtils2.setGone(it.downloadLayout)
                            return
                        }
                    }
                    finish()
                }
        })
    }

    /**
     * Routed through the back dispatcher so the toolbar arrow follows the same overlay-first rule
     * as the back key.
     */
    private fun onNavigationClick(activity: WallpaperViewerActivity, view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Only RESULT_WALLPAPER_APPLIED is passed on to the caller; any other result leaves this
     * screen open.
     */
    private fun onPreviewResult(result: ActivityResult) {
        if(result.resultCode == RESULT_WALLPAPER_APPLIED) {
            setResult(RESULT_WALLPAPER_APPLIED)
            finish()
        }
    }
    /**
     * Returns without change when the position is past the items loaded so far or the wallpaper
     * has no URL. The label is use when the file exists and download otherwise; in both cases the
     * button is disabled only while this page is the one downloading.
     */
    private fun updateDownloadButton(position: Int) {
        binding?.run {
            val size = pagerAdapter?.getWallpapers()?.size ?: 0
            if(size <= position) return
            val wallpaper = pagerAdapter?.getWallpapers()?.get(position)
            val id = wallpaper?.wallpaperId
            val urlString = wallpaper?.wallpaperUrl ?: return
            val imageFile = File(URI(urlString).path)
            val destinationFile = File(
                    filesDir,
                    "Wallpapers".toString() +
                            File.separator +
                            "${toolbarTitle}_${categoryId}_${id}_${imageFile.nameWithoutExtension}." +
                            imageFile.extension)
            if(destinationFile.exists()) {
                if(downloadingPage != viewPager.currentItem) {
                    ViewUtils2.enableView(buttonDownload)
                } else ViewUtils2.disableView(buttonDownload)
                buttonDownload.text = getString(R.string.btn_use)
            } else {
                if(downloadingPage != viewPager.currentItem) {
                    ViewUtils2.enableView(buttonDownload)
                } else ViewUtils2.disableView(buttonDownload)
                buttonDownload.text = getString(R.string.btn_download)
            }
        }
    }

    /**
     * Blurs the captured pager image with radius 50 and shows it as the backdrop behind the
     * download overlay.
     */
    private fun applyBlurredBackground(viewBinding: PagerToolbarBinding, bitmap: Bitmap) {
        val blurBitmap = BitmapUtils.stackBlur(bitmap, 50)
        Log.e("TAG", "downloadBGBGBGBGB: ${blurBitmap}")
        viewBinding.iconView.setImageBitmap(blurBitmap)
    }

    private fun onDownloadBegin(activity: WallpaperViewerActivity, viewBinding: PagerToolbarBinding) {
        if(activity.downloadingPage == viewBinding.viewPager.currentItem) {
            ViewUtils2.disableView(viewBinding.buttonDownload)
            viewBinding.titleText.text = activity.getString(R.string.validating)
        }
    }

    private fun onDownloadProgress(activity: WallpaperViewerActivity,
                                   viewBinding: PagerToolbarBinding,
                                   progress: Progress
    ) {
        // The totalBytes check keeps the division below from running on an unknown or zero size.
        if(activity.downloadingPage == viewBinding.viewPager.currentItem && progress.totalBytes > 0) {
            val total = progress.totalBytes
            val done = progress.currentBytes
            // For 512 of 2048 bytes this gives 512 * 100 / 2048 = 25 percent.
            val completion = (done * 100 / total).toInt()
            viewBinding.titleText.text = activity.getString(R.string.validating)
            viewBinding.progressBar.progress = completion
        }
    }

    private class ProgressListener : PagingListener

    /**
     * Captures the pager as a blurred backdrop, hides set-as, records the page and disables the
     * button before PRDownloader starts writing into the target file's folder under its name. The
     * overlay is shown at the end, and the listeners below clear the state again.
     */
    fun startDownload(wallpaperUrl: String, downloadedFile: File) {
        binding?.let { viewBinding ->
            val previewView = viewBinding.viewPager
            BitmapUtils.captureView(previewView,
                onBitmapCaptured = {
                    applyBlurredBackground(viewBinding, it)
                })
            ViewUtils2.setGone(viewBinding.buttonSetAs)
            downloadingPage = viewBinding.viewPager.currentItem
            ViewUtils2.disableView(viewBinding.buttonDownload)
            downloadTask = PRDownloader.download(wallpaperUrl, downloadedFile.parentFile?.absolutePath, downloadedFile.name)
                .build()
                .setOnStartOrResumeListener {
                    onDownloadBegin(this, viewBinding)
                }
                .setOnPauseListener(DownloadPauseListener(this, viewBinding))
                .setOnProgressListener { progress ->
                    onDownloadProgress(this, viewBinding, progress)
                }
                .start(object: OnDownloadListener {
                    // After enabling the button for the page that downloaded, downloadingPage is
                    // reset so updateDownloadButton sees no active download and, with the file now
                    // present, relabels the button use.
                    override fun onDownloadComplete() {
                        if(downloadingPage == viewBinding.viewPager.currentItem)
                            ViewUtils2.enableView(viewBinding.buttonDownload)
                        downloadingPage = -1
                        updateDownloadButton(viewBinding.viewPager.currentItem)
                        if(downloadedFile.exists()) {
                            ViewUtils2.setVisible(viewBinding.buttonSetAs)
                        }
                    }
                    // The toast and deletion of the partial file happen only if the user is still
                    // on the downloading page; the state reset, label and hidden overlay happen in
                    // every case.
                    override fun onError(error: Error?) {
                        if(downloadingPage == viewBinding.viewPager.currentItem) {
                            Toast.makeText(this@WallpaperViewerActivity,
                                error?.serverErrorMessage.toString(),
                                Toast.LENGTH_SHORT).show()
                            downloadedFile.delete()
                        }
                        downloadingPage = -1
                        viewBinding.buttonDownload.text = getString(R.string.btn_download)
                        ViewUtils2.enableView(viewBinding.buttonDownload)
                        ViewUtils2.setGone(viewBinding.downloadLayout)
                    }
                })
            viewBinding.buttonSetAs.setOnClickListener {
                onPreviewClick(downloadedFile, this, viewBinding, it)
            }
            ViewUtils2.setVisible(viewBinding.downloadLayout)
        }
    }

    /**
     * Opens the preview only when the file exists, and hides the overlay either way.
     */
    private fun onPreviewClick(file: File, activity: WallpaperViewerActivity, viewBinding: PagerToolbarBinding, view: View) {
        if(file.exists()) {
            val previewIntent = Intent(
                    activity,
                    WallpaperPreviewActivity::class.java)
            previewIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            previewIntent.putExtra("file", file.absolutePath)
            activity.previewLauncher.launch(previewIntent)
        }
        ViewUtils2.setGone(viewBinding.downloadLayout)
    }

    /**
     * Order matters: the binding is inflated before readIntentExtras and the setup calls that need
     * it, and the adapter exists before loadWallpapers starts submitting data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
        binding = PagerToolbarBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        AnalyticsLogger
            .logEvent(WallpaperViewerActivity::class.java.simpleName)
        readIntentExtras()
        setupDownloadButton()
        setupViewPager()
        loadWallpapers()
        binding?.adNative?.let {
            AdConfigs.loadNativeAd(this@WallpaperViewerActivity, it)
        }
    }

    /**
     * Cancels the download by its stored id and unregisters the page callback so the pager holds
     * no reference back to this activity.
     */
    override fun onDestroy() {
        // Clears the wallpaper list that loadWallpapers read from the repository, unless the
        // activity is being recreated for a configuration change.
        if(!isChangingConfigurations) WallpaperRepository.clear()
        PRDownloader.cancel(downloadTask)
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    /**
     * The cover image is hidden on each resume for which AdGate allows ads.
     */
    override fun onResume() {
        super.onResume()
        if(AdGate.isAdAllowed(this)) {
            binding?.let {
                ViewUtils2.setGone(it.coverImage)
            }
        }
    }


    companion object {
        /**
         * Result code the preview screen returns when it applies a wallpaper, also set here for
         * this activity's caller.
         */
        private const val RESULT_WALLPAPER_APPLIED = 123
    }
}
