/*
 * Searches themes by the text in the search field and shows the paged results in a two-column
 * grid. Every edit of the field, including text set by a tag chip or by the back button, reruns
 * setupContent, which builds a paging source for the current text, cancels the previous collecting
 * job and starts a new one. A loading listener switches between the shimmer, the results, an empty
 * view and an error panel, and tapping that panel reruns the search. Back first leaves the tag
 * layout, then clears the text, then closes.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import ads.AdConfigs
import app.network.ApiClient
import app.network.ApiService
import requests.RequestTracker
import paging.PagingListener
import paging.ThemePagingSource
import app.sticker.AnalyticsLogger
import app.ui.adapter.ThemeAdapter2
import base.BaseActivity
import app.ui.binding.SettingsBinding
import app.util.AppRater
import app.util.TextViewUtils
import app.util.ViewUtils2
import com.google.android.material.chip.Chip
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView

class SearchActivity : BaseActivity() {

    private lateinit var binding: SettingsBinding
    private var adapter: ThemeAdapter2? = null
    private var loader: RequestTracker? = null
    private var apiService: ApiService? = null
    /**
     * The paging source for the text at the last setupContent call; the Pager factory reads this
     * field when invoked and throws if it is null.
     */
    private var searchRequest: ThemePagingSource? = null
    /**
     * The coroutine feeding the adapter; it is cancelled before a new one starts, so only one
     * search submits data at a time.
     */
    private var searchJob: Job? = null

    /**
     * Resets the screen to the loading state and starts a fresh search for the field's current
     * text.
     */
    private fun setupContent() {
        adapter = ThemeAdapter2(this, object : ThemeAdapter2.ThemeSelectListener {
            override fun onThemeSelected(item: ResThemeItem?) {
                val intent = Intent(
                    this@SearchActivity,
                    ThemePreviewActivity::class.java
                )
                intent.putExtra("themeData", item)
                // Passes the current search text as a CharSequence extra.
                intent.putExtra("theme_cat", binding.txtSearch.text)
                startActivity(intent)
            }
        })
        val layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Runs on every keystroke, so each edit returns to layoutSearch and hides layoutTags.
        showTags()
        ViewUtils2.setGone(binding.includedPanel.container)
        ViewUtils2.setVisible(binding.includedBar.layoutLoading)
        binding.includedBar.shimmer.startShimmer()
        ViewUtils2.setGone(binding.layoutData)
        loader = RequestTracker()
        apiService = ApiClient.buildRetrofit()?.create(ApiService::class.java)
        loader?.start()
        // With pageSize 15 and prefetchDistance 15, a new page is requested once scrolling comes
        // within 15 items of the loaded end. Placeholders are off, so the adapter count is only
        // the loaded items.
        val config = PagingConfig(
            pageSize = 15,
            prefetchDistance = 15,
            enablePlaceholders = false
        )
        val loadStateListener = object : PagingListener {
            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
                if (!isLoading) {
                    ViewUtils2.setGone(binding.includedPanel.container)
                    ViewUtils2.setGone(binding.includedBar.layoutLoading)
                    binding.includedBar.shimmer.stopShimmer()
                    // A null adapter gives null, which is not 0, so the results layout is shown
                    // rather than the empty view.
                    if (adapter?.getItemCount() == 0) {
                        ViewUtils2.setGone(binding.layoutData)
                        ViewUtils2.setVisible(binding.layoutNoData)
                    } else {
                        ViewUtils2.setGone(binding.layoutNoData)
                        ViewUtils2.setVisible(binding.layoutData)
                    }
                }
            }

            // Puts the screen back into the loading state and hides both the results and the empty
            // view.
            override fun onFirstPageLoaded() {
                super.onFirstPageLoaded()
                ViewUtils2.setGone(binding.includedPanel.container)
                ViewUtils2.setVisible(binding.includedBar.layoutLoading)
                binding.includedBar.shimmer.startShimmer()
                ViewUtils2.setGone(binding.layoutData)
                ViewUtils2.setGone(binding.layoutNoData)
            }

            override fun onError(e: Exception) {
                super.onError(e)
                // A search cancelled by the next keystroke is no network error.
                if (e !is CancellationException) showNoNetwork()
            }
        }
        // The source takes the text as a String at this moment, so later edits need a new source.
        searchRequest = ThemePagingSource(binding.txtSearch.text.toString(), loadStateListener)
        // The lambda reads searchRequest when it runs, so retry reaches whatever source is current
        // then.
        searchRequest?.setRetryFunction { searchRequest?.retry() }
        // Page the search results and hand every page to the adapter
        val pagingFlow = Pager(
            config = config,
            pagingSourceFactory = { searchRequest!! }
        ).flow
        // cachedIn keeps loaded pages in the collecting coroutine's scope, and collectLatest drops an
        // unfinished submit as soon as newer PagingData arrives.
        searchJob?.cancel()
        // Launched in lifecycleScope, so collection also stops when the activity is destroyed.
        searchJob = lifecycleScope.launch {
            val cachedFlow = pagingFlow.cachedIn(this)
            cachedFlow.collectLatest { pagingData: PagingData<ResThemeItem> ->
                adapter?.submitData(pagingData)
            }
        }
        loader = RequestTracker()
    }

    private fun populateTags() {
        // Clearing first keeps repeated calls from adding each tag twice.
        binding.chipsLayout.removeAllViews()
        for (tag in AppRater.getTags()) {
            val chip = layoutInflater.inflate(R.layout.item_chip, null, false) as Chip
            chip.text = tag
            // Fires on both check and uncheck and writes the tag into the field with the cursor at
            // the end; the text watcher then starts a search for it.
            chip.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                TextViewUtils.setTextWithCursorAtEnd(
                    binding.txtSearch,
                    tag
                )
            }
            chip.tag = tag
            binding.chipsLayout.addView(chip)
        }
    }

    private fun showNoNetwork() {
        ViewUtils2.setVisible(binding.includedPanel.container)
        ViewUtils2.setGone(binding.layoutData)
        ViewUtils2.setGone(binding.includedBar.layoutLoading)
        binding.includedBar.shimmer.stopShimmer()
        // Each call replaces the panel's listener; tapping hides the panel and reruns the search.
        binding.includedPanel.container.setOnClickListener { v: View? ->
            ViewUtils2.setGone(binding.includedPanel.container)
            ViewUtils2.setVisible(binding.layoutData)
            setupContent()
        }
    }

    override fun onBackPressed() {
        // On layoutTags, back restores layoutSearch and reruns the search instead of leaving.
        if (binding.layoutTags.getVisibility() == View.VISIBLE) {
            showTags()
            setupContent()
        } else if (binding.txtSearch.getText().toString().length > 0) {
            // Clearing the text fires the text watcher, so a search for the empty string follows.
            binding.txtSearch.setText("")
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyInsets(binding.layoutParent, binding.layoutParent)
        AnalyticsLogger.logEvent(SearchActivity::class.java.getSimpleName())
        populateTags()
        AdConfigs.loadNative(this, binding.adNative)
        // No delay between edits: typing "abc" starts three searches, and each one cancels the one
        // before it.
        binding.txtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setupContent()
            }
        })
        // Touching the search field switches to the tag list
        binding.txtSearch.setOnTouchListener { v: View?, event: MotionEvent ->
            showSearch()
            // The listener returns the activity's onTouchEvent result, which decides whether the
            // field still handles the touch itself.
            super@SearchActivity.onTouchEvent(event)
        }
        binding.iconView.setOnClickListener { v: View? ->
            onBackPressed()
        }
        setupContent()
    }

    protected override fun onResume() {
        super.onResume()
        // Rebinds every visible item on return, for example after the preview screen closes.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Shows layoutSearch and hides layoutTags; back and setupContent use this to leave the tag
     * list.
     */
    fun showTags() {
        ViewUtils2.setVisible(binding.layoutSearch)
        ViewUtils2.setGone(binding.layoutTags)
    }

    /**
     * Hides layoutSearch and shows layoutTags; onBackPressed uses layoutTags' visibility to choose
     * its first step.
     */
    fun showSearch() {
        ViewUtils2.setGone(binding.layoutSearch)
        ViewUtils2.setVisible(binding.layoutTags)
    }
}
