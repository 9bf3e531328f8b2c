/*
 * Shows a swipeable pager of 4D live wallpapers and lets the user download, extract and apply the
 * selected one. The repository list and the intent's nextPage seed a KeyedPagingSource, whose
 * PagingData feeds the WallAdapter; each page change calls updateDownloadState, which decides the
 * button label by looking for an extracted folder under filesDir/4D/main. Downloading runs from
 * the button through an interstitial, onWallpaperDownloaded and startDownload (PRDownloader), then
 * ArchiveUtils extraction, and ends by refreshing the button and showing buttonSetAs. The fields
 * downloadTaskId and downloadPage coordinate this: the first blocks a second concurrent download,
 * the second marks the page whose download is in flight, or -1 when there is none. Applying stores
 * the background key and the type "4D" in PreferenceStore and opens the system live wallpaper
 * chooser only when the service is not already the active wallpaper.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import wallpaper.ui.WallAdapter
import ads.AdClosedListener
import ads.AdConfigs.loadBanner
import ads.AdGate.shouldShowAds
import ads.showInterstitial
import app.sticker.AnalyticsLogger
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import paging.PagingListener
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import com.downloader.Status
import app.ui.binding.SecondaryPagerBinding
import downloads.DownloadCancelListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.network.ApiClient
import app.network.ApiService
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.helper.gl.Live3DWallpaperService
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DWall
import app.wallpaper.KeyedPagingSource
import repository.WallpaperRepository
import requests.RequestTracker
import app.util.AppUtils
import app.util.ArchiveUtils
import app.util.BitmapUtils
import app.util.FileListener
import app.util.FileNameUtils
import app.util.RecordingListener
import app.util.ViewUtils2.autoScrollPager
import app.util.ViewUtils2.disableView
import app.util.ViewUtils2.enableView
import app.util.ViewUtils2.setGone as gone
import app.util.ViewUtils2.setVisible
import app.util.showToast
import java.io.File

class Live4DSliderActivity : BaseActivity() {

    private var binding: SecondaryPagerBinding? = null
    private var slidePagerAdapter: WallAdapter? = null
    /**
     * Keeps the paging source built in loadWallpapers; it is only assigned here.
     */
    private var wallpaperPager: KeyedPagingSource? = null
    private var loadingHelper: RequestTracker? = null
    private var wallpaperApi: ApiService? = null
    /**
     * Starts as the intent's "currentPosition" extra and is replaced by the index of the wallpaper
     * whose id matches wallpaperId once the list loads.
     */
    private var currentPosition = 0
    private var wallpaperId: String? = null
    private var wallpapers: List<Live4DWall>? = ArrayList()
    /**
     * PRDownloader task id, set back to -1 when a download completes or fails; getStatus on it
     * guards both download entry points against starting a second task.
     */
    private var downloadTaskId = 0
    /**
     * Read from the intent with a default of -1 and passed unchanged to KeyedPagingSource.
     */
    private var nextPage: Int? = null
    /**
     * Pager index whose download is running, or -1; callbacks compare it to the current item so
     * they touch the UI only while that page is shown.
     */
    private var downloadPage = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = SecondaryPagerBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        AnalyticsLogger.logEvent(Live4DSliderActivity::class.java.simpleName)

        // setupToolbar must run before observeWallpapers, because it reads the intent extras that
        // the loader uses to pick the starting page.
        setupToolbar()
        setupViewPager()
        observeWallpapers()
        setupListeners()
        binding?.let { loadBanner(this, it.adNative) }
    }

    private fun setupToolbar() {
        binding?.apply {
            // A missing intent or extra both fall back to page 0.
            currentPosition = intent?.getIntExtra("currentPosition", 0) ?: 0
            wallpaperId = intent?.getStringExtra("wallpaperId")
            nextPage = intent?.getIntExtra("nextPage", -1)

            toolbar.title = getString(R.string.title_4d_wallpaper)
            setSupportActionBar(toolbar)

            // Edge-to-edge drawing puts the layout under the status bar, so the top padding is set
            // to the status bar height each time insets are applied.
            frameLayout.setOnApplyWindowInsetsListener { view: View, insets: WindowInsets ->
                view.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0)
                insets
            }

            toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }

        // Back first hides the download overlay if it is visible and only otherwise finishes; with
        // no binding it finishes directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding?.let {
                    if (it.downloadLayout.visibility == View.VISIBLE) {
                        gone(it.downloadLayout)
                    } else finish()
                } ?: finish()
            }
        })
    }

    private fun setupViewPager() {
        binding?.apply {
            val adapter = WallAdapter(this@Live4DSliderActivity)
            slidePagerAdapter = adapter
            viewPager.adapter = adapter
            // Keeps three pages on each side of the current one attached, so nearby wallpapers
            // stay loaded while swiping.
            viewPager.offscreenPageLimit = 3
            viewPager.registerOnPageChangeCallback(pageChangeListener)
        }
    }

    /**
     * Property initializers run during construction, before onCreate, so this callback already
     * exists when setupViewPager registers it.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            updateDownloadState(position)
            binding?.let {
                setVisible(it.adNative)
                setVisible(it.buttonDownload)
                it.toolbar.title = getString(R.string.title_4d_wallpaper)
            }
        }
    }

    /**
     * Both branches disable the button only on the page whose download is in flight; the branch
     * chooses only between the apply and download labels.
     */
    private fun updateDownloadState(currentPage: Int) {
        if (slidePagerAdapter?.walls?.size == 0) return
        val currentWallpaper: Live4DWall? = slidePagerAdapter?.walls?.get(currentPage)

        // Example: mainFile "media/ocean_main.zip" gives fileName "ocean_main.zip", and
        // substringBefore(".") gives "ocean_main" before the size suffix is stripped.
        val filePath: String = currentWallpaper?.mainFile.toString()
        val fileName = File(filePath).name
        val parentDir = File(filesDir, "4D/main")
        // Each downloaded archive is extracted into its own folder under 4D/main
        val extractDir = File(parentDir, FileNameUtils.stripSizeSuffix(fileName.substringBefore(".")))

        binding?.let { binding ->
            enableView(binding.buttonDownload)

            // A folder counts as extracted only with two or more entries; a missing folder or one
            // holding zero or one entry is treated as not downloaded.
            if (extractDir.exists() &&
                (extractDir.listFiles()?.size ?: 0) > 1) {

                if (downloadPage != binding.viewPager.currentItem) {
                    enableView(binding.buttonDownload)
                } else {
                    disableView(binding.buttonDownload)
                }

                binding.buttonDownload.text = getString(R.string.apply_wallpaper)

            } else {

                if (downloadPage != binding.viewPager.currentItem) {
                    enableView(binding.buttonDownload)
                } else {
                    disableView(binding.buttonDownload)
                }

                binding.buttonDownload.text = getString(R.string.download)
            }
        }

    }

    /**
     * The body runs on the main dispatcher, which assigns the list to the field, builds the pager
     * and moves to the matching page.
     */
    private fun observeWallpapers() {
        CoroutineScope(Dispatchers.IO).launch {
            launch(Dispatchers.Main) {
                wallpapers = WallpaperRepository.getLive4DWalls()
                loadWallpapers(wallpapers)

                // Example: if the third wallpaper's id equals the intent's wallpaperId, index is 2
                // and becomes currentPosition; with no match the intent's position is kept.
                val index = wallpapers?.withIndex()
                    ?.firstOrNull { wallpaper -> wallpaper.value.wallpaperId == wallpaperId }
                    ?.index
                currentPosition = index ?: currentPosition

                if (wallpapers != null && (wallpapers?.size ?: 0) > 0) {
                    binding?.let {
                        val position = currentPosition
                        // The scroll waits 100 ms and is then posted again to the pager's queue,
                        // while the button state is computed straight away for the same position.
                        Handler(mainLooper).postDelayed({ scrollToPageDelayed(it, position) }, 100)
                        updateDownloadState(position)
                    }
                }
            }
        }
    }

    /**
     * Cancels any earlier tracker, then builds a fresh API and a paging source that receives the
     * preloaded list, the nextPage key and a page size of 10.
     */
    private fun loadWallpapers(wallpapers: List<Live4DWall>?) {
        loadingHelper?.cancelAll()
        initServices()

        val config = PagingConfig(pageSize = 10, prefetchDistance = 10, enablePlaceholders = false)
        val pagingSource = KeyedPagingSource(wallpaperApi, "", 10, nextPage, wallpapers, object : PagingListener {})
        wallpaperPager = pagingSource

        // cachedIn keeps loaded pages for the activity's lifecycle, and collectLatest drops an
        // unfinished submit when newer PagingData arrives.
        val flow = Pager(config) { pagingSource }.flow.cachedIn(lifecycleScope)

        lifecycleScope.launch {
            flow.collectLatest { pagingData ->
                slidePagerAdapter?.submitData(pagingData)
            }
        }

        loadingHelper = RequestTracker()
    }

    private fun initServices() {
        loadingHelper = RequestTracker()
        // When buildFallbackRetrofit returns null, the safe call leaves wallpaperApi null and the
        // paging source receives null.
        wallpaperApi = ApiClient.buildFallbackRetrofit()?.create(ApiService::class.java)
    }

    private fun setupListeners() {
        binding?.apply {
            buttonDownload.setOnClickListener {
                val pos: Int = viewPager.currentItem

                // An empty adapter list ignores the tap, so get(pos) below is reached only when
                // items exist.
                if (slidePagerAdapter?.walls?.isEmpty() == true) return@setOnClickListener

                val item: Live4DWall? = slidePagerAdapter?.walls?.get(pos)

                val filePath: String = item?.mainFile.toString()
                val fileName = File(filePath).name
                val parentDir = File(filesDir, "4D/main")
                val extractDir = File(parentDir, FileNameUtils.stripSizeSuffix(fileName.substringBefore(".")))

                // Missing or incomplete extraction starts a download after the interstitial
                // closes; otherwise the wallpaper is applied straight away.
                if (!extractDir.exists() || (extractDir.listFiles()?.size ?: 0) <= 1) {
                    this@Live4DSliderActivity.showInterstitial(object : AdClosedListener {
                        override fun onAdClosed() {
                            this@Live4DSliderActivity.onWallpaperDownloaded(item, extractDir, fileName)
                        }
                    })
                } else {
                    val prefs = PreferenceStore(this@Live4DSliderActivity)
                    // Example: "ocean_main.zip" gives "ocean_main" before the last dot, and
                    // removing "_main" stores "ocean" as the background key.
                    prefs.putString(AppUtils.backgroundKey, fileName.substringBeforeLast(".").replace("_main", ""))

                    val wallpaperManager = WallpaperManager.getInstance(this@Live4DSliderActivity)
                    val wallpaperInfo = wallpaperManager.wallpaperInfo

                    // The system picker opens only when the live wallpaper service is not already
                    // active. If it is active, only the stored key and type change.
                    PreferenceStore(this@Live4DSliderActivity).putString("WALL_TYPE", "4D")
                    if (wallpaperInfo == null ||
                        wallpaperInfo.serviceName != AppUtils.getWallpaperServiceName(this@Live4DSliderActivity)) {
                        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(this@Live4DSliderActivity, Live3DWallpaperService::class.java))
                        // With no activity able to handle the live wallpaper action, launch throws
                        // and a toast says the device does not support it.
                        try {
                            wallpaperPickerLauncher.launch(intent)
                        } catch (e: ActivityNotFoundException) {
                            val message = getString(R.string.live_wallpaper_not_supported)
                            showToast(this@Live4DSliderActivity, message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores the call while a download is running; otherwise it sets up the overlay, starts the
     * download and wires buttonSetAs for lastPathSegment.
     */
    fun onWallpaperDownloaded(wallpaperUrl: Live4DWall?, downloadedFile: File, lastPathSegment: String) {
        if (PRDownloader.getStatus(downloadTaskId) == Status.RUNNING) return
        binding?.let { binding ->
            BitmapUtils.captureView(binding.viewPager) { bitmap ->
                val backgroundBitmap =
                    BitmapUtils.stackBlur(bitmap, 50)
                Log.e("TAG", "downloadBGBGBGBGB: "+backgroundBitmap)
                binding.imageView.setImageBitmap(backgroundBitmap)
            }

            gone(binding.buttonSetAs)

            // Recording the page lets the callbacks below skip UI updates once the user has swiped
            // to a different wallpaper.
            downloadPage = binding.viewPager.currentItem
            disableView(binding.buttonDownload)
            binding.buttonDownload.text = "Please Wait.."
            startDownload(wallpaperUrl, object : RecordingListener {
                override fun start() {
                    super.start()
                    if (downloadPage == binding.viewPager.currentItem) {
                        disableView(binding.buttonDownload)
                        binding.titleText.setText(this@Live4DSliderActivity.getString(R.string.downloading))
                    }
                }

                override fun onProgress(progress: Int) {
                    super.onProgress(progress)
                    if (downloadPage == binding.viewPager.currentItem) {
                        binding.titleText.setText(this@Live4DSliderActivity.getString(R.string.downloading))
                        binding.progressBar.progress = progress
                    }
                }

                // The output folder is derived the same way as in the click handler and
                // updateDownloadState, so the extracted files land where those checks look.
                override fun onFileSaved(file: File) {
                    super.onFileSaved(file)
                    val parentDir =
                        File(
                            this@Live4DSliderActivity.filesDir,
                            "4D/main"
                        )
                    val sanitizedName =
                        FileNameUtils.stripSizeSuffix(lastPathSegment.substringBefore("."))
                    val outputDir = File(parentDir, sanitizedName)

                    ArchiveUtils.extractArchive(file, outputDir,
                        object : FileListener {
                            override fun onSuccess(destination: String) {
                                super.onSuccess(destination)
                                // Runs on the main thread after 500 ms; downloadPage is reset
                                // first so updateDownloadState enables the button on the page now
                                // shown.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    // Reset download page
                                    downloadPage = -1

                                    val currentItem = this@Live4DSliderActivity.binding?.viewPager?.currentItem ?: 0
                                    this@Live4DSliderActivity.updateDownloadState(currentItem)

                                    // downloadedFile is the extraction folder passed from the
                                    // click handler, so buttonSetAs appears only once that folder
                                    // exists.
                                    if (downloadedFile.exists()) {
                                        setVisible(binding.buttonSetAs)
                                    }
                                }, 500)
                            }

                            // The extraction error is shown as a toast, and the button and overlay
                            // are reset on the main thread.
                            override fun onError(message: String?) {
                                super.onError(message)
                                showToast(
                                    this@Live4DSliderActivity,
                                    message.toString()
                                )
                                Handler(Looper.getMainLooper()).post {
                                    downloadPage = -1
                                    binding.buttonDownload.text =
                                        this@Live4DSliderActivity.getString(R.string.download)
                                    enableView(binding.buttonDownload)
                                    gone(binding.downloadLayout)
                                }
                            }
                        })
                }

                override fun onError(errorMessage: String) {
                    super.onError(errorMessage)
                    // The page is captured before the reset, so the toast and the deletion of
                    // downloadedFile happen only if the failed page is still shown; the button is
                    // reset either way.
                    val failedPage = downloadPage
                    downloadPage = -1
                    if (failedPage == binding.viewPager.currentItem) {
                        showToast(
                            this@Live4DSliderActivity,
                            errorMessage
                        )
                        downloadedFile.delete()
                    }
                    binding.buttonDownload.text =
                        this@Live4DSliderActivity.getString(R.string.download)
                    enableView(binding.buttonDownload)
                    gone(binding.downloadLayout)
                }
            })

            // Assigned again on each download, so a tap applies the most recently downloaded
            // wallpaper's key; it repeats the apply steps of the download button and then hides
            // the overlay.
            binding.buttonSetAs.setOnClickListener {
                val prefs = PreferenceStore(this@Live4DSliderActivity)
                prefs.putString(
                    AppUtils.backgroundKey,
                    lastPathSegment.substringBeforeLast(".").replace("_main", "")
                )

                val wallpaperManager: WallpaperManager =
                    WallpaperManager.getInstance(this@Live4DSliderActivity)
                val wallpaperInfo = wallpaperManager.wallpaperInfo

                PreferenceStore(this@Live4DSliderActivity).putString(
                    "WALL_TYPE",
                    "4D"
                )
                if (wallpaperInfo == null ||
                    wallpaperInfo.serviceName != AppUtils.getWallpaperServiceName(this@Live4DSliderActivity)) {
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    intent.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(
                            this@Live4DSliderActivity,
                            Live3DWallpaperService::class.java
                        )
                    )
                    try {
                        wallpaperPickerLauncher.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        val message: String =
                            this@Live4DSliderActivity.getString(R.string.live_wallpaper_not_supported)
                        showToast(this@Live4DSliderActivity, message)
                    }
                }

                gone(binding.downloadLayout)
            }

            // The overlay stays visible until Set As, a failure or the back button hides it.
            setVisible(binding.downloadLayout)
        }
    }

    override fun onDestroy() {
        downloadPage = -1
        // Cancels the task, if one is in flight, so it does not keep writing files or calling
        // listeners after the activity is gone.
        PRDownloader.cancel(downloadTaskId)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The avatar image is hidden on every resume for which shouldShowAds returns true.
        if (shouldShowAds(this)) {
            binding?.let { gone(it.avatarImage) }
        }
    }

    /**
     * registerForActivityResult must be called before the activity starts, so it runs as a
     * property initializer; a toast confirms only on RESULT_OK.
     */
    private val wallpaperPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val message: String = getString(R.string.wallpaper_applied)
            showToast(this@Live4DSliderActivity, message)
        }
    }

    private fun startDownload(
        wallpaper: Live4DWall?,
        listener: RecordingListener?
    ) {
        // The archive is saved under its full file name, extension included, in filesDir/4D/main,
        // next to the extraction folders, whose names drop the extension.
        val filePath: String = wallpaper?.mainFile.toString()
        val fileName = File(filePath).name
        val parentDir = File(filesDir, "4D/main")
        val extractDir = File(parentDir, fileName)

        if (PRDownloader.getStatus(downloadTaskId) == Status.RUNNING) return

        // The URL is AppUtils.baseUrl followed by the wallpaper's mainFile path, and the returned
        // id is kept for status checks and cancellation.
        downloadTaskId = PRDownloader.download(AppUtils.baseUrl + wallpaper?.mainFile, extractDir.parentFile?.absolutePath, extractDir.name)
            .build()
            .setOnStartOrResumeListener {
                listener?.start()
            }
            .setOnPauseListener {
                // A pause is reported to the listener as onRecordingChanged(true).
                listener?.onRecordingChanged(true)
            }
            .setOnCancelListener(DownloadCancelListener(listener))
            .setOnProgressListener { progress: Progress ->
                if (progress.totalBytes > 0) listener?.onProgress((progress.currentBytes * 100 / progress.totalBytes).toInt())
            }
            .start(object : OnDownloadListener {
                override fun onError(error: com.downloader.Error?) {
                    listener?.onError(error.toString())
                    downloadTaskId = -1
                }

                // The task id is cleared before onFileSaved, so no task id is held when extraction
                // begins.
                override fun onDownloadComplete() {
                    downloadTaskId = -1
                    listener?.onFileSaved(extractDir)
                }
            })
    }

    companion object {
        /**
         * Posting to the pager's queue delays setCurrentItem until pending view work has run.
         */
        private fun scrollToPageDelayed(binding: SecondaryPagerBinding, position: Int) {
            binding.viewPager.post { scrollToPage(binding, position) }
        }

        private fun scrollToPage(binding: SecondaryPagerBinding, position: Int) {
            // The jump is not animated, and autoScrollPager then runs from that same position.
            binding.viewPager.setCurrentItem(position, false)
            autoScrollPager(binding.viewPager, 10, 1000, position)
        }
    }
}
