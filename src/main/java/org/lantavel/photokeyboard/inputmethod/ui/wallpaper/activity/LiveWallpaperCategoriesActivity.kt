/*
 * Shows the video wallpaper categories in a two-column grid, fetched in one request rather than
 * paged. loadCategories shows the progress view and runs fetchVideoCategories on an IO thread,
 * delivering the result on the main thread. On success it hides the progress view and gives the
 * adapter the whole list; on failure showLoadError shows the error layout, whose retry calls
 * loadCategories again. A tapped category shows an interstitial and then opens the collection
 * screen with the category as an extra.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import ads.AdClosedListener
import ads.showInterstitial
import app.network.ApiClient
import app.network.ApiService
import app.sticker.AnalyticsLogger
import app.ui.binding.ActivityListBinding
import app.util.FileNameUtils
import app.util.VideoCategoryListener
import app.util.ViewUtils2
import base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.VideoCategory
import wallpaper.ui.CategoryAdapter2

/**
 * Grid of the video wallpaper categories. A tap shows an interstitial, then the category's videos
 * in LiveWallpaperCollectionActivity.
 */
class LiveWallpaperCategoriesActivity : BaseActivity() {
    private var binding: ActivityListBinding? = null
    private var categoryAdapter: CategoryAdapter2? = null
    /**
     * Holds each request, including those from retries, so that onDestroy can end them all at
     * once.
     */
    private val requests = CompositeDisposable()

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        AnalyticsLogger.logEvent(LiveWallpaperCategoriesActivity::class.java.simpleName)

        val adapter = CategoryAdapter2(this, object : VideoCategoryListener {
            override fun onCategorySelected(category: VideoCategory?, position: Int) {
                showInterstitial(object : AdClosedListener {
                    override fun onAdClosed() = openCollection(category)
                })
            }
        })
        categoryAdapter = adapter
        binding?.run { setupGrid(toolbar, "Categories", recyclerView, 2, adapter, adsView) }
        loadCategories()
    }

    private fun loadCategories() {
        // The progress view is shown again on each retry, because showLoadError hid it.
        binding?.let { ViewUtils2.setVisible(it.progressCircular) }
        // A new service is built on every call, retries included.
        val api = ApiClient.buildFallbackRetrofit().create(ApiService::class.java)
        // The subscription is added right away, so disposing requests also cancels a request still
        // in flight.
        requests.add(
            api.fetchVideoCategories(FileNameUtils.removeTrailingSlash("/Ringer/datafiles/videolivewallpapers/videolivewallpaper_category_file.php"), 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<VideoCategory>>() {
                    // Replaces the adapter's list with the full result; an empty list leaves an
                    // empty grid with the progress view hidden.
                    override fun onSuccess(categories: List<VideoCategory>) {
                        binding?.let { ViewUtils2.setGone(it.progressCircular) }
                        categoryAdapter?.setCategories(categories)
                    }

                    // Every failure goes to the error layout, and its retry starts a fresh
                    // request.
                    override fun onError(e: Throwable) {
                        binding?.let { b -> showLoadError(b.progressCircular, b.layoutErrorParent, b.footer) { loadCategories() } }
                    }
                })
        )
    }

    private fun openCollection(category: VideoCategory?) {
        val intent = Intent(this, LiveWallpaperCollectionActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("category", category)
        resultLauncher.launch(intent)
    }

    override fun onDestroy() {
        // After dispose no onSuccess or onError runs. Under RxJava's CompositeDisposable rules,
        // anything added later is disposed at once.
        requests.dispose()
        super.onDestroy()
    }
}
