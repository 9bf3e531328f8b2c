/*
 * Shows a swipeable pager of live video wallpapers and lets the user download the current page's
 * video into app storage, after an interstitial ad, then hands it to the system live wallpaper
 * picker with GLWallpaperService as the component. onCreate reads the intent extras, builds a
 * per-instance video cache and the pager adapter, then takes the list from WallpaperStore, finds
 * the start index by wallpaper id and feeds a Paging flow into the adapter before jumping to that
 * index. The download button's label and visibility are recomputed per page from whether the
 * target file exists and from downloadingPosition. The saved file path is written to
 * PreferenceStore under "videoUrl" before the picker is launched.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import ads.AdClosedListener
import ads.AdConfigs
import ads.AdGate
import wallpaper.ui.WallpaperAdapter
import app.sticker.AnalyticsLogger
import app.network.ApiClient
import app.network.ApiService
import base.BaseActivity
import app.ui.binding.EditorBinding
import download.DownloadPreparer
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import paging.PagingListener
import app.wallpaper.LegacyPagingSource
import requests.RequestTracker
import store.WallpaperStore
import app.util.AppUtils
import app.util.BitmapUtils
import app.util.FileUtils
import app.util.ToastUtils
import app.util.ViewUtils2
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import java.io.IOException
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.widget.Toast
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.LiveWallpaper
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.service.GLWallpaperService

class LiveWallpaperViewerActivity : BaseActivity() {
    private var binding: EditorBinding? = null
    private var requestTracker: RequestTracker? = null
    private var apiService: ApiService? = null
    private var pagingSource: LegacyPagingSource? = null
    private var adapter: WallpaperAdapter? = null
    /**
     * Id returned by PRDownloader when a download starts; onDestroy cancels it, and it stays 0
     * until the first download.
     */
    private var downloadId = 0
    /**
     * Starts as the "currentPosition" extra, then loadWallpapers replaces it with the list index
     * whose wallpaperId matches wallpaperId.
     */
    private var startPosition = 0
    /**
     * Together with toolbarTitle, part of the downloaded file name; a null value is concatenated
     * as the text "null".
     */
    private var categoryId: String? = ""
    private var nextPage: Int? = null
    /**
     * When the "wallpaperId" extra is missing, getIntExtra falls back to startPosition, so the
     * position doubles as the id.
     */
    private var wallpaperId: Int? = null
    private var toolbarTitle: String? = ""
    private var wallpapers: MutableList<LiveWallpaper>? = ArrayList<LiveWallpaper>()
    private var collectJob: Job? = null
    private var videoCache: SimpleCache? = null
    /**
     * Page index whose download is in flight, or -1 when none is; download callbacks compare it
     * with the current item so progress and results only touch the UI while the user is still on
     * that page.
     */
    private var downloadingPosition = -1
    /**
     * Set when a drag begins and cleared again in onPageSelected.
     */
    private var userScrolling = false

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED. A success toast appears only on RESULT_OK; a cancelled
     * picker shows nothing.
     */
    private val wallpaperPickerLauncher = registerForActivityResult<Intent?, ActivityResult?>(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result: ActivityResult? ->
            if (result!!.getResultCode() == RESULT_OK) {
                ToastUtils.showToast(
                    this,
                    getString(R.string.wallpaper_set_successfully)
                )
            }
        }
    )

    /**
     * Order matters: setupToolbar reads the extras that loadWallpapers and setupPager use, and
     * initPager must create the adapter before loadWallpapers submits data into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBase()

        binding = EditorBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        AnalyticsLogger.logEvent(
            LiveWallpaperViewerActivity::class.java.simpleName
        )

        setupToolbar()
        setupDownloadButton()
        initPager()


        loadWallpapers()

        if (binding != null) {
            AdConfigs.loadBanner(this, binding!!.adNative)
        }
    }

    /**
     * Besides the toolbar, reads every launch extra into fields; each one falls back to null or 0
     * when the intent is absent.
     */
    private fun setupToolbar() {
        if (binding == null) return

        val intent = getIntent()
        toolbarTitle = if (intent != null) intent.getStringExtra("toolbarTitle") else null

        val startIntent = getIntent()
        startPosition = if (startIntent != null) startIntent.getIntExtra("currentPosition", 0) else 0

        val categoryIntent = getIntent()
        categoryId = if (categoryIntent != null) categoryIntent.getStringExtra("categoryID") else null

        val pageIntent = getIntent()
        nextPage = if (pageIntent != null) pageIntent.getIntExtra("nextPage", 0) else 0

        val wallpaperIdIntent = getIntent()
        wallpaperId = if (wallpaperIdIntent != null) wallpaperIdIntent.getIntExtra("wallpaperId", startPosition) else null

        // toString on a null title yields the text "null".
        binding!!.toolbar.setTitle(toolbarTitle.toString())

        setSupportActionBar(binding!!.toolbar)

        // Pads the frame's top by the status bar height and returns the insets unconsumed.
        binding!!.frame.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets? ->
            v.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0)
            insets
        }
        binding!!.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Back first closes the download layout when it is visible; only a back press with the
        // layout hidden finishes the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding != null && binding!!.downloadLayout.getVisibility() == View.VISIBLE) {
                    // Hide the download layout first if it is showing
                    if (binding != null) {
                        ViewUtils2.setGone(binding!!.downloadLayout)
                    }
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * The cache folder name ends in the current time in milliseconds, so each activity instance
     * gets its own folder; a SimpleCache holds its folder exclusively, so two instances cannot
     * share one.
     */
    private fun initPager() {
        val currentCacheDir =
            File(
                getCacheDir(),
                "exo_cache" + File.separator + System.currentTimeMillis()
            )
        FileUtils.deleteDirectory(currentCacheDir)
        // The evictor removes least recently used entries once the cache exceeds 100 × 1024 × 1024
        // = 104,857,600 bytes.
        val cache = SimpleCache(currentCacheDir, LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024))
        videoCache = cache

        adapter = binding?.let { bind ->
            val pager = bind.viewPager
            val pagerAdapter = WallpaperAdapter(this, cache)
            pager.setAdapter(pagerAdapter)
            // Keeps three pages on each side of the current one attached, so nearby videos stay
            // prepared.
            pager.setOffscreenPageLimit(3)
            pager.registerOnPageChangeCallback(pageChangeCallback)
            pagerAdapter
        }
    }

    /**
     * An empty or null store closes the activity with a toast before any API or pager setup.
     */
    private fun loadWallpapers() {
        wallpapers = WallpaperStore.getWallpapers()
        if (wallpapers == null || wallpapers!!.size == 0) {
            Toast.makeText(
                this,
                getString(R.string.no_wallpapers_found),
                Toast.LENGTH_SHORT
            ).show()
            finish()
            return
        }
        initApi()
        // first throws if no item's wallpaperId equals wallpaperId, so the store must contain the
        // requested wallpaper.
        startPosition = if (wallpapers != null) {
            wallpapers!!.withIndex()
                .first { wallpaperId == it.value.wallpaperId }
                .index
        } else startPosition
        setupPager(wallpapers)
        // Runs after a 500 ms delay, giving the paging collectors launched in setupPager time to
        // hand the first items to the adapter, which restorePagerPosition and updateDownloadButton
        // then index into.
        Handler(Looper.getMainLooper()).postDelayed({ this.restorePagerPosition() }, 500)
    }

    private fun initApi() {
        requestTracker = RequestTracker()
        apiService = ApiClient.buildFallbackRetrofit()?.create(ApiService::class.java)
    }

    /**
     * Any requests still tracked are cancelled before a new paging source is built.
     */
    private fun setupPager(wallpapers: MutableList<LiveWallpaper>?) {
        requestTracker?.cancelAll()

        // With pageSize 8 and prefetchDistance 8, the next page is requested once the user is
        // within 8 items of the end; placeholders are off, so the adapter's count equals the items
        // loaded.
        val config: PagingConfig = PagingConfig(
            pageSize = 8,
            prefetchDistance = 8,
            enablePlaceholders = false
        )

        // The source starts from the stored list and the nextPage extra and fetches further pages
        // through apiService, using the toolbar title (or empty text) and a page size of 8.
        val localPagingSource = LegacyPagingSource(
            apiService, toolbarTitle ?: "", 8,
            object : PagingListener {}, nextPage, wallpapers
        )

        pagingSource = localPagingSource

        // Set up retry logic
        localPagingSource.setRetryFunction { localPagingSource.retry() }

        // The factory always returns the same localPagingSource instance; cachedIn shares one
        // stream of loaded pages among all collectors in lifecycleScope.
        val pager: Flow<PagingData<LiveWallpaper>> = Pager(
            config = config,
            pagingSourceFactory = { localPagingSource }
        ).flow.cachedIn(lifecycleScope)


        // paginator relays each PagingData from pager, and combine only emits after both flows
        // have produced a value, passing on the paginator's latest.
        val paginator: MutableSharedFlow<PagingData<LiveWallpaper>> =
            MutableSharedFlow<PagingData<LiveWallpaper>>()
        lifecycleScope.launch {
            combine(pager, paginator) { _, latest -> latest }
                .collectLatest { adapter?.submitData(it) }
        }
        lifecycleScope.launch { pager.collectLatest { value -> paginator.emit(value) } }

        // Replaces the tracker cancelled at the start with a fresh one.
        requestTracker = RequestTracker()
    }

    /**
     * Refreshes the button for the start page, jumps to it without animation, then runs
     * scrollAnimatorPager on the same position.
     */
    private fun restorePagerPosition() {
        val position = startPosition
        updateDownloadButton(position)

        if (binding == null) return
        binding!!.viewPager.setCurrentItem(position, false)
        ViewUtils2.scrollAnimatorPager(binding!!.viewPager, 10, 1000, position)
    }

    private fun setupDownloadButton() {
        if (binding == null) return
        binding!!.buttonDownload.setOnClickListener { view -> onDownloadClick(binding!!, view) }
    }

    /**
     * Example: title "Nature", category "5", wallpaperId 12 and videoUrl "/v/rain.mp4" download
     * from base URL + "/v/rain.mp4" into files/VideoWallpapers/Nature_5_12_rain.mp4;
     * updateDownloadButton builds the same path, so both must change together.
     */
    private fun onDownloadClick(binding: EditorBinding, view: View) {
        val position = binding.viewPager.getCurrentItem()
        val videoUrl = AppUtils.getBaseUrl() + adapter?.wallpapers?.get(position)?.videoUrl

        val videoUri = (URI(adapter?.wallpapers?.get(position)?.videoUrl)).path
        val videoFileName = File(videoUri)
        // A mutable holder for the target file, handed to DownloadCallback and read when the ad
        // closes.
        val downloadedFile = Ref.ObjectRef<File?>()
        downloadedFile.element = File(
            getFilesDir(),
            "VideoWallpapers" + File.separator +
                    toolbarTitle +
                    "_" + categoryId +
                    "_" + adapter?.wallpapers?.get(position)?.wallpaperId +
                    "_" + videoFileName.nameWithoutExtension +
                    "." + videoFileName.extension
        )

        // An existing file skips the ad and download and goes straight to the live wallpaper
        // picker; otherwise the download starts only after the interstitial closes.
        if (downloadedFile.element!!.exists()) {
            try {
                // An IOException from clearing the current wallpaper is only logged, and the
                // picker is still launched.
                WallpaperManager.getInstance(this.getApplicationContext()).clear()
            } catch (e: IOException) {
                e.printStackTrace()
            }


            try {
                PreferenceStore(this).putString(
                    "videoUrl", downloadedFile.element!!.getAbsolutePath()
                )

                val intent: Intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(this, GLWallpaperService::class.java)
                )
                wallpaperPickerLauncher.launch(intent)
            } catch (e: Exception) {
                ToastUtils.showToast(
                    this,
                    getString(R.string.wallpaper_set_failed)
                )
            }
        } else {
            AdConfigs.showInterstitial(
                this, DownloadCallback(
                    this,
                    videoUrl,
                    downloadedFile
                )
            )
        }
    }

    /**
     * Public because DownloadCallback calls it after the ad. Puts a blurred snapshot of the pager
     * behind the download layout, hides Set As and the download button, records the page and
     * downloads into the target file's folder under its name.
     */
    fun downloadWallpaper(wallpaperUrl: String, downloadedFile: File) {
        if (binding == null) return


        BitmapUtils.captureView(binding!!.viewPager) { bitmap: Bitmap ->
            applyBlurredBackground(
                binding!!,
                bitmap
            )
        }

        ViewUtils2.setGone(binding!!.buttonSetAs)
        downloadingPosition = binding!!.viewPager.getCurrentItem()
        ViewUtils2.setInvisible(binding!!.buttonDownload)
        val parentPath = downloadedFile.getParentFile()?.getAbsolutePath()
        downloadId = PRDownloader.download(wallpaperUrl, parentPath.toString(), downloadedFile.getName())
            .build()
            .setOnStartOrResumeListener { onDownloadStarted(binding!!) }
            .setOnCancelListener(DownloadPreparer(this, binding!!))
            .setOnProgressListener { progress -> onDownloadProgress(binding!!, progress) }
            .start(object : OnDownloadListener {
                // The icon is restored only if the user is still on the downloaded page;
                // downloadingPosition is reset before updateDownloadButton so the current page's
                // button becomes visible with the apply label.
                override fun onDownloadComplete() {
                    if (downloadingPosition == binding!!.viewPager.getCurrentItem()) {
                        ViewUtils2.setVisible(binding!!.buttonDownload)
                        binding!!.buttonDownload.setIcon(
                            ContextCompat.getDrawable(
                                this@LiveWallpaperViewerActivity,
                                R.drawable.ic_download
                            )
                        )
                    }
                    downloadingPosition = -1
                    updateDownloadButton(binding!!.viewPager.getCurrentItem())
                    if (downloadedFile.exists()) {
                        ViewUtils2.show(binding!!.buttonSetAs)
                    }
                }

                // The partial file is deleted and the error toast shown only when the failing page
                // is still current; the toast shows "null" when there is no server message.
                override fun onError(error: Error?) {
                    if (downloadingPosition == binding!!.viewPager.getCurrentItem()) {
                        Toast.makeText(
                            this@LiveWallpaperViewerActivity,
                            (error?.serverErrorMessage).toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                        downloadedFile.delete()
                    }
                    downloadingPosition = -1
                    binding!!.buttonDownload.setText(getString(R.string.download))
                    ViewUtils2.setVisible(binding!!.buttonDownload)
                    ViewUtils2.setGone(binding!!.downloadLayout)
                }
            })

        // Rebinds Set As to the file of this download, so it always applies the most recent one.
        binding!!.buttonSetAs.setOnClickListener { view -> onSetAsClick(downloadedFile, binding!!) }

        ViewUtils2.show(binding!!.downloadLayout)
    }

    /**
     * Only changes the UI when the started download belongs to the page being shown.
     */
    private fun onDownloadStarted(binding: EditorBinding) {
        if (downloadingPosition == binding.viewPager.getCurrentItem()) {
            ViewUtils2.setInvisible(binding.buttonDownload)
            binding.title.setText(getString(R.string.downloading))
        }
    }

    private fun applyBlurredBackground(binding: EditorBinding, bitmap: Bitmap) {
        // 50 is the blur radius passed to stackBlur.
        val blurredBackground = BitmapUtils.stackBlur(bitmap, 50)
        Log.e("TAG", "downloadBGBGBGBGB: " + blurredBackground)
        binding.image.setImageBitmap(blurredBackground)
    }

    /**
     * Example: 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25 percent; the
     * multiplication happens in Long, and the totalBytes > 0 check skips updates while the size is
     * unknown, avoiding division by zero.
     */
    private fun onDownloadProgress(binding: EditorBinding, progress: Progress) {
        if (downloadingPosition == binding.viewPager.getCurrentItem() && progress.totalBytes > 0) {
            binding.title.setText(getString(R.string.downloading))
            val percent = ((progress.currentBytes * 100) / progress.totalBytes).toInt()
            binding.circleProgress.progress = percent
        }
    }

    /**
     * Same steps as the existing-file branch of onDownloadClick; the download layout is hidden
     * whether or not the file exists.
     */
    private fun onSetAsClick(downloadedFile: File, binding: EditorBinding) {
        if (downloadedFile.exists()) {
            try {
                WallpaperManager.getInstance(this.getApplicationContext()).clear()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                PreferenceStore(this).putString(
                    "videoUrl", downloadedFile.getAbsolutePath()
                )

                val intent: Intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(this, GLWallpaperService::class.java)
                )
                wallpaperPickerLauncher.launch(intent)
            } catch (e: Exception) {
                ToastUtils.showToast(
                    this,
                    getString(R.string.wallpaper_set_failed)
                )
            }
        }
        ViewUtils2.setGone(binding.downloadLayout)
    }

    /**
     * Returns without changes when the adapter, the item or its videoUrl is null. The label shows
     * apply when the file exists and download when it does not; the button is hidden only on the
     * page currently downloading.
     */
    private fun updateDownloadButton(position: Int) {
        val wallpaper = adapter?.wallpapers?.get(position)
        if (wallpaper?.videoUrl == null)
            return
        val videoUri = (URI(wallpaper.videoUrl).path)
        val videoFileName = File(videoUri)
        val downloadedFile =
            File(
                getFilesDir(),
                "VideoWallpapers" + File.separator +
                        toolbarTitle +
                        "_" + categoryId +
                        "_" + wallpaper.wallpaperId +
                        "_" + videoFileName.nameWithoutExtension +
                        "." + videoFileName.extension
            )
        if (binding == null)
            return

        if (downloadedFile.exists()) {
            if (downloadingPosition != binding!!.viewPager.getCurrentItem()) {
                ViewUtils2.setVisible(binding!!.buttonDownload)
            } else {
                ViewUtils2.setInvisible(binding!!.buttonDownload)
            }
            binding!!.buttonDownload.setText(getString(R.string.apply_wallpaper))
        } else {
            if (downloadingPosition != binding!!.viewPager.getCurrentItem()) {
                ViewUtils2.setVisible(binding!!.buttonDownload)
            } else {
                ViewUtils2.setInvisible(binding!!.buttonDownload)
            }
            binding!!.buttonDownload.setText(getString(R.string.download))
        }
    }

    /**
     * The download is cancelled and the cache released before the whole exo_cache folder is
     * deleted, which also removes this instance's timestamped subfolder.
     */
    override fun onDestroy() {
        wallpapers = ArrayList<LiveWallpaper>()
        PRDownloader.cancel(downloadId)
        videoCache?.release()
        videoCache = null
        FileUtils.deleteDirectory(File(getCacheDir(), "exo_cache"))
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    /**
     * Cancels collectJob if one has been set.
     */
    override fun onStop() {
        collectJob?.let {
            it.cancel()
        }
        super.onStop()
    }

    /**
     * Rechecked on every resume, so the avatar is hidden once ads are disabled, even if that
     * changed while the activity was paused.
     */
    override fun onResume() {
        super.onResume()
        if (AdGate.isAdsDisabled(this)) {
            if (binding != null) {
                ViewUtils2.setGone(binding!!.avatar)
            }
        }
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    userScrolling = true
                }
            }

            // The toolbar title is replaced with fixed text on every page change.
            // updateDownloadButton runs after show(buttonDownload), so its visibility decision is
            // the one that stays.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Show the ad, the download button and the default title for the new page
                if (binding != null) {
                    ViewUtils2.show(binding!!.adNative)
                    ViewUtils2.show(binding!!.buttonDownload)
                    binding!!.toolbar.setTitle("3D Live Wallpapers")
                }

                // Update download button state
                updateDownloadButton(position)

                // Clear any selection held by the adapter
                if (adapter?.selectedPosition != -1) {
                    adapter?.clearSelection()
                }

                if (userScrolling) {
                    userScrolling = false
                }
            }
        }

    /**
     * Ad listener that starts the deferred download once the interstitial closes; ref.element must
     * be set by then, since it is dereferenced with !!.
     */
    private class DownloadCallback(
        
        private val activity: LiveWallpaperViewerActivity,
        private val url: String,
        private val ref: Ref.ObjectRef<File?>

    ) : AdClosedListener {

        override fun onAdClosed() {
            activity.downloadWallpaper(url, ref.element!!)
        }
    }
}
