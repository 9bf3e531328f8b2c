/*
 * Builds a wallpaper home screen with four horizontal lists: 3D walls, wallpaper categories, 4D
 * categories and video categories. When the view is created it clears two player cache folders,
 * hides every section, loads a native ad, wires the buttons and lists, builds the API service and
 * then loads data. Loading runs in an IO coroutine. If there is no network it shows an error view.
 * If a cached JSON file exists its data goes on screen first, and home data and video categories
 * are then requested through RxJava, with both subscriptions kept in one CompositeDisposable. The
 * home callback fills the lists only when no cache file existed, then rewrites the cache. Each
 * click handler shows an ad first and opens its screen only after the ad closes, and only if the
 * fragment is still added.
 */
package app.theme.list

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.animation.SlideFadeItemAnimator
import app.ui.binding.MenuGridBinding
import app.network.ApiClient
import app.network.ApiService
import app.util.AppUtils
import app.util.FileNameUtils
import app.util.Live3DWallListener
import app.util.Live4DCategoryListener
import app.util.VideoCategoryListener
import app.util.WallpaperCategoryListener
import app.util.deleteDirectory
import app.util.ensureDirectory
import app.util.ensureFile
import app.util.hide
import app.util.show
import app.util.showIf
import app.sticker.AnalyticsLogger
import app.analytics.AnalyticsTracker
import wallpaper.ui.CategoryAdapter
import wallpaper.ui.WallpaperAdapter2
import wallpaper.ui.WallpaperCategoryGridAdapter
import wallpaper.ui.CategoryListAdapter
import ads.AdConfigs
import ads.AdClosedListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import java.io.File
import java.io.FileWriter
import java.io.Writer
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity.Home4DActivity
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity.Live3DCollectionActivity
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity.Live3DViewerActivity
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity.Live4DCollectionActivity
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity.LiveWallpaperCategoriesActivity
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity.LiveWallpaperCollectionActivity
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity.WallpaperCategoriesActivity
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity.WallpaperCollectionActivity
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live3DWall
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DCategory
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.ParallaxHome
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.VideoCategory
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.WallpaperCategory

class WallpaperHomeFragment : Fragment() {


    /**
     * Set in onCreateView, so views may be touched only after that point. The Rx callbacks read it
     * through the outer instance.
     */
    private lateinit var binding: MenuGridBinding
    /**
     * Holds every Rx subscription made by loadHomeScreen so that onDestroyView can dispose them
     * all together. initServices replaces it each time a view is created.
     */
    private var repository: CompositeDisposable? = null

    /**
     * Null when buildFallbackRetrofit returns null. In that case the safe-call chains in
     * loadHomeScreen make no request and only cached data can appear.
     */
    private var wallpaperApi: ApiService? = null

    /**
     * The adapters are created in setupRecyclerViews. Every later use goes through a safe call, so
     * data that arrives before they exist is dropped.
     */
    private var live3DAdapter: WallpaperAdapter2? = null
    private var wallpaperAdapter: WallpaperCategoryGridAdapter? = null

    private var live4DAdapter: CategoryListAdapter? = null

    private var videoAdapter: CategoryAdapter? = null

    /**
     * Only the latest loading coroutine is kept. onDestroyView cancels it, and its Main-dispatched
     * children are cancelled with it.
     */
    private var loadJob: Job? = null

    // The result of the launched screens is not used
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        // attachToParent is false because the fragment framework attaches the returned root to the
        // container itself.
        binding = MenuGridBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger
            .logEvent(WallpaperHomeFragment::class.java.simpleName)

        // Both player cache folders are wiped every time this view is created.
        deleteDirectory(File(activity?.cacheDir, "exo_cache"))
        deleteDirectory(File(activity?.cacheDir, "exoplayer_cache_home"))


        // The order matters. The adapters and the API service must exist before loadHomeScreen, or
        // fetched data has nowhere to go and no request is sent.
        setupAds()
        setupClickListeners()
        setupRecyclerViews()
        initServices()
        loadHomeScreen()

    }

    override fun onDestroyView() {
        // The job is cancelled before disposing. An Rx subscription added to a disposed
        // CompositeDisposable is disposed at once, so a late coroutine cannot leave a live request
        // behind.
        loadJob?.cancel()
        repository?.dispose()
        super.onDestroyView()
    }

    private fun setupAds() {
        // All four sections start hidden. showHomeContent, saveHomeData and showVideoCategories
        // reveal only the sections that received non-empty data.
        hide(binding.layout3dWallpapers)
        hide(binding.layoutWallpapers)
        hide(binding.layoutLive4dWallpaper)
        hide(binding.layoutVideo)

        activity?.let {
            AdConfigs.loadNativeAd(it, binding.adsView)
        }
    }

    private fun setupClickListeners() {
        // fourthButton opens wallpaper categories, firstButton the 3D collection, thirdButton live
        // wallpaper categories and secondButton the 4D home.
        binding.fourthButton.setOnClickListener { view: View -> onWallpaperCategoriesClick(view) }
        binding.firstButton.setOnClickListener { view: View ->
            onLive3DCollectionClick(
                view
            )
        }
        binding.thirdButton.setOnClickListener { view: View ->
            onLiveWallpaperCategoriesClick(
                view
            )
        }
        binding.secondButton.setOnClickListener { view: View -> onHome4DClick(view) }
    }
    private fun initServices() {
        // A new composite is created for each view, because the one from the previous view was
        // disposed in onDestroyView.
        repository = CompositeDisposable()
        wallpaperApi =
            ApiClient.buildFallbackRetrofit()?.create(ApiService::class.java)
    }

    private fun setupRecyclerViews() {

        // All four lists get the same setup: slide-fade animation, no nested scrolling, a view
        // cache of 10 and a horizontal LinearLayoutManager. Only the adapter and the screen opened
        // on selection differ.
        binding.listOne.apply {
            itemAnimator = SlideFadeItemAnimator(OvershootInterpolator(1.0f))
            isNestedScrollingEnabled = false
            scheduleLayoutAnimation()
            setItemViewCacheSize(10)
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            live3DAdapter =
                WallpaperAdapter2(requireActivity(), object : Live3DWallListener {
                    override fun onWallSelected(wall: Live3DWall?, position: Int) {
                        super.onWallSelected(wall, position)
                        activity?.let { activity ->

                            AdConfigs.show(activity, object : AdClosedListener {
                                override fun onAdClosed() {
                                    // The ad may close after the fragment has been detached.
                                    // Without this check, requireActivity would throw.
                                    if (!isAdded) return
                                    // The whole 3D list is tracked, not just the tapped wall. Then
                                    // the viewer opens at the tapped position with nextPage fixed
                                    // at 2.
                                    AnalyticsTracker.trackWallsOpened(live3DAdapter?.getItems())
                                    open3DViewer(
                                        requireActivity(),
                                        position,
                                        2,
                                        wall?.wallpaperId
                                    )
                                }
                            })
                        }
                    }
                })
            adapter = live3DAdapter
        }


        binding.listThree.apply {
            itemAnimator = SlideFadeItemAnimator(OvershootInterpolator(1.0f))
            isNestedScrollingEnabled = false
            scheduleLayoutAnimation()
            setItemViewCacheSize(10)
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            wallpaperAdapter =
                WallpaperCategoryGridAdapter(requireActivity(), object : WallpaperCategoryListener {
                    override fun onCategorySelected(category: WallpaperCategory?, position: Int) {
                        super.onCategorySelected(category, position)
                        activity?.let { activity ->
                            AdConfigs.show(activity, object : AdClosedListener {
                                override fun onAdClosed() {
                                    if (!isAdded) return

                                    val intent = Intent(
                                        context,
                                        WallpaperCollectionActivity::class.java
                                    )

                                    // The tapped WallpaperCategory travels under the "category"
                                    // key.
                                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    intent.putExtra("category", category)
                                    activityLauncher.launch(intent)
                                }

                            })
                        }
                    }
                })

            adapter = wallpaperAdapter
        }

        binding.listTwo.apply {
            itemAnimator = SlideFadeItemAnimator(OvershootInterpolator(1.0f))
            isNestedScrollingEnabled = false
            scheduleLayoutAnimation()
            setItemViewCacheSize(10)
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            live4DAdapter =
                CategoryListAdapter(requireActivity(), object : Live4DCategoryListener {
                    override fun onCategorySelected(category: Live4DCategory?, position: Int) {
                        super.onCategorySelected(category, position)
                        activity?.let { activity ->
                            AdConfigs.show(activity, object : AdClosedListener {
                                override fun onAdClosed() {
                                    // The name is read before the isAdded check. A null category
                                    // or name becomes an empty toolbar title through orEmpty.
                                    val categoryName = category?.categoryName
                                    if (!isAdded) return
                                    openLive4DCollection(
                                        requireActivity(),
                                        category,
                                        categoryName.orEmpty()
                                    )
                                }


                            })
                        }
                    }
                })

            adapter = live4DAdapter
        }

        binding.listFour.apply {
            itemAnimator = SlideFadeItemAnimator(OvershootInterpolator(1.0f))
            isNestedScrollingEnabled = false
            scheduleLayoutAnimation()
            setItemViewCacheSize(10)
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            videoAdapter = CategoryAdapter(requireActivity(), object : VideoCategoryListener {
                override fun onCategorySelected(category: VideoCategory?, position: Int) {
                    super.onCategorySelected(category, position)
                    activity?.let { activity ->
                        AdConfigs.show(activity, object : AdClosedListener {
                            override fun onAdClosed() {
                                if (!isAdded) return

                                // The video category, possibly null, is passed on unchanged to
                                // openVideoCollection.
                                openVideoCollection(requireActivity(), category)
                            }
                        })
                    }
                }
            })

            adapter = videoAdapter
        }
    }

    private fun loadHomeScreen() {
        show(binding.progressIndicator)

        // Work starts on the IO dispatcher and hops to Main for every view change.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // There is a 500 ms pause before any check or request.
            delay(500L)

            val currentActivity = activity
            // The network check runs only when an activity is attached. With no activity, loading
            // carries on to the cache and the requests.
            if (currentActivity != null && !AppUtils.hasNetworkConnection(currentActivity)) {
                launch(Dispatchers.Main) {
                    // A child launch on Main, so cancelling loadJob also cancels this UI update.
                    showHomeErrorState(binding)
                }
                return@launch
            }

            // Show the cached home data first, then refresh it from the server
            val file = File(activity?.filesDir, "json/parallaxHome.json")
            if (file.exists()) {

                // loadParallaxHome may give null. showHomeContent then hides all three sections
                // but still shows layoutResource.
                val parallaxHome: ParallaxHome? = activity?.let {
                    AppUtils.loadParallaxHome(
                        it
                    )
                }

                launch(Dispatchers.Main) {
                    showHomeContent(binding, parallaxHome)
                }
            }

            // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread)
            // delivers HomeDataCallback on the UI thread. subscribeWith returns the observer
            // itself, which is a Disposable, so it can be added to the composite.
            wallpaperApi?.fetchParallaxHome(FileNameUtils.removeTrailingSlash("/Ringer/datafiles/homescreen/homescreen_file.php"))
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(HomeDataCallback())
                ?.let {
                    repository?.add(
                        it
                    )
                }

            // This is a separate, independent request, so the video list can appear before or
            // after the home lists. The second argument is 1.
            wallpaperApi?.fetchVideoCategories(FileNameUtils.removeTrailingSlash("/Ringer/datafiles/videolivewallpapers/videolivewallpaper_category_file.php"), 1)
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(
                    VideoCategoriesCallback()
                )?.let { repository?.add(it) }
        }
    }

    /**
     * Hides the error view and footer, then reruns the whole loadHomeScreen sequence, which shows
     * the progress indicator again.
     */
    private fun onRetryClick(retryButtonBinding: MenuGridBinding, view: View) {
        hide(retryButtonBinding.layoutErrorParent)

        hide(retryButtonBinding.footerBinding.root)
        loadHomeScreen()
    }

    private fun showHomeErrorState(binding: MenuGridBinding) {
        hide(binding.layoutResource)
        hide(binding.progressIndicator)

        show(binding.layoutErrorParent)

        show(binding.footerBinding.root)
        // The retry listener is set again every time the error state is shown. It is bound to the
        // binding passed in.
        binding.footerBinding.retryButton.setOnClickListener { view: View ->
            this.onRetryClick(
                binding,
                view
            )
        }
    }

    /**
     * Each section shows only when its list is non-empty. For example, 3D walls [] with 5
     * wallpapers and 2 4D categories hides layout3dWallpapers and shows the other two. The video
     * section is handled only by VideoCategoriesCallback.
     */
    private fun showHomeContent(binding: MenuGridBinding, collection: ParallaxHome?) {
        live3DAdapter?.setItems(collection?.live3DWallpapers)

        wallpaperAdapter?.setCategories(collection?.wallpapers)

        live4DAdapter?.setItems(collection?.live4DWallpapers)

        show(binding.layoutResource)

        showIf(binding.layout3dWallpapers, !collection?.live3DWallpapers.isNullOrEmpty())
        showIf(binding.layoutWallpapers, !collection?.wallpapers.isNullOrEmpty())
        showIf(binding.layoutLive4dWallpaper, !collection?.live4DWallpapers.isNullOrEmpty())

        hide(binding.progressIndicator)
    }

    fun openLive4DCollection(
        activity: Activity,
        category: Live4DCategory?,
        toolbarTitle: String
    ) {
        val intent = Intent(activity, Live4DCollectionActivity::class.java)

        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of the target
        // in the task, instead of stacking a second copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("category", category)
        // The target screen receives the category under "category" and the title under
        // "toolbarTitle".
        intent.putExtra("toolbarTitle", toolbarTitle)
        activityLauncher.launch(intent)
    }

    /**
     * Works the same way as openLive4DCollection, but opens LiveWallpaperCollectionActivity and
     * sends no title.
     */
    fun openVideoCollection(context: Context, category: VideoCategory?) {
        val intent = Intent(context, LiveWallpaperCollectionActivity::class.java)

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("category", category)
        activityLauncher.launch(intent)
    }

    /**
     * Opens WallpaperCategoriesActivity with no extras, after the ad closes.
     */
    private fun onWallpaperCategoriesClick(view: View) {
        activity?.let {
            AdConfigs.show(
                it,
                object : AdClosedListener {
                    override fun onAdClosed() {
                        if (!isAdded) return

                        val intent = Intent(
                            getContext(),
                            WallpaperCategoriesActivity::class.java
                        )

                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activityLauncher.launch(intent)
                    }

                })
        }
    }

    /**
     * As with a single wall tap, the full 3D list is tracked before the collection screen opens.
     */
    private fun onLive3DCollectionClick(view: View) {
        activity?.let {
            AdConfigs.show(it, object : AdClosedListener {
                override fun onAdClosed() {
                    if (!isAdded) return
                    AnalyticsTracker.trackWallsOpened(live3DAdapter?.getItems())
                    val intent = Intent(getContext(), Live3DCollectionActivity::class.java)

                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activityLauncher.launch(intent)
                }

            })
        }
    }

    /**
     * Opens LiveWallpaperCategoriesActivity after the ad closes. requireActivity is used only
     * after isAdded has passed.
     */
    private fun onLiveWallpaperCategoriesClick(view: View) {
        activity?.let {
            AdConfigs.show(it, object : AdClosedListener {
                override fun onAdClosed() {
                    if (!isAdded) return

                    val intent = Intent(
                        requireActivity(),
                        LiveWallpaperCategoriesActivity::class.java
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activityLauncher.launch(intent)
                }


            })
        }
    }

    /**
     * Opens Home4DActivity after the ad closes.
     */
    private fun onHome4DClick(view: View) {
        activity?.let { activity ->
            AdConfigs.show(activity, object : AdClosedListener {
                override fun onAdClosed() {
                    if (!isAdded) return

                    val intent = Intent(requireActivity(), Home4DActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activityLauncher.launch(intent)

                }

            })
        }
    }

    /**
     * The viewer receives the tapped position, a page number and the wall id. The id may be null
     * when the wall was null.
     */
    fun open3DViewer(context: Context, position: Int, nextPage: Int, wallpaperId: String?) {
        val intent = Intent(context, Live3DViewerActivity::class.java)

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("currentPosition", position)
        intent.putExtra("nextPage", nextPage)
        intent.putExtra("wallpaperId", wallpaperId)
        activityLauncher.launch(intent)
    }

    /**
     * An inner class so it can reach the fragment's binding, adapters and files folder. Because of
     * observeOn, its callbacks run on the main thread.
     */
    inner class HomeDataCallback() : DisposableSingleObserver<ParallaxHome>() {
        /**
         * If a cache file exists, the cached content is already on screen and the failure is only
         * logged.
         */
        public override fun onError(e: Throwable) {
            Log.e("TAG", "onError: " + e.localizedMessage)
            // The error screen is only needed when no cached home data exists
            val file = File(activity?.filesDir, "json/parallaxHome.json")
            if (!file.exists()) {
                val binding = this@WallpaperHomeFragment.binding

                hide(binding.layoutResource)

                hide(binding.progressIndicator)

                show(binding.layoutErrorParent)
                show(binding.footerBinding.root)

                binding.footerBinding.retryButton.setOnClickListener { view: View ->
                    onRetryClick(
                        binding,
                        view
                    )
                }
            }
        }



        public override fun onSuccess(data: ParallaxHome) {
            // Every successful response goes through saveHomeData, which may both display the data
            // and cache it.
            saveHomeData(data)
        }

        /**
         * Whether the cache exists is checked before writing. On a first run, with no file, the
         * lists are filled from the network and the file is then written. On later runs the screen
         * keeps the cached data and only the file is refreshed, so fresh data shows on the next
         * load.
         */
        fun saveHomeData(collection: ParallaxHome) {

            // Cached data is already on screen; only fill the lists on the first load
            val file = File(activity?.filesDir, "json/parallaxHome.json")
            if (!file.exists()) {
                live3DAdapter?.setItems(collection.live3DWallpapers)
                wallpaperAdapter?.setCategories(collection.wallpapers)
                live4DAdapter?.setItems(collection.live4DWallpapers)

                show(binding.layoutResource)

                showIf(binding.layout3dWallpapers, !collection.live3DWallpapers.isNullOrEmpty())
                showIf(binding.layoutWallpapers, !collection.wallpapers.isNullOrEmpty())
                showIf(binding.layoutLive4dWallpaper, !collection.live4DWallpapers.isNullOrEmpty())

                hide(binding.progressIndicator)
            }

            // The json folder must exist first, because createNewFile throws when the parent
            // folder is missing.
            ensureDirectory(File(activity?.filesDir, "json"))
            // The data is written pretty-printed with Gson, which is the file that
            // loadParallaxHome reads on the next load. FileWriter truncates any old content.
            val gson = GsonBuilder().setPrettyPrinting().create()
            val data = gson.toJson(collection)

            try {
                val jsonFile = File(activity?.filesDir, "json/parallaxHome.json")
                jsonFile.createNewFile()
                FileWriter(jsonFile).use { writer: Writer ->
                    ensureFile(jsonFile)
                    writer.write(data)
                }
            } catch (e: Exception) {
                Log.e("TAG", "saveHomeData: " + e.localizedMessage)
                // Deleting after any failure stops a partly written file from being read as the
                // cache next time.
                File(activity?.filesDir, "json/parallaxHome.json").delete()
            }
        }
    }

    /**
     * Fills the video section. It is an inner class for the same reason as HomeDataCallback.
     */
    inner class VideoCategoriesCallback :
        DisposableSingleObserver<List<VideoCategory>>() {
        /**
         * A failure changes nothing on screen, so the video section stays as setupAds left it:
         * hidden.
         */
        public override fun onError(e: Throwable) {
        }

        public override fun onSuccess(data: List<VideoCategory>) {
            showVideoCategories(data)
        }

        /**
         * layoutResource is shown even for an empty list. For example, 0 categories leaves
         * layoutVideo hidden while the other sections keep their own visibility.
         */
        private fun showVideoCategories(categories: List<VideoCategory>) {
            val binding = this@WallpaperHomeFragment.binding

            hide(binding.progressIndicator)

            videoAdapter?.setItems(categories)

            show(binding.layoutResource)

            showIf(binding.layoutVideo, categories.isNotEmpty())

            hide(binding.progressIndicator)
        }
    }
}
