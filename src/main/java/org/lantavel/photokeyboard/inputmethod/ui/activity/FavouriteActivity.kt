/*
 * Lists the themes stored under the favourite_list preference in a two-column grid, or shows an
 * empty-state container when there are none. setupViews builds the adapter once in onCreate, and
 * loadFavourites refills it on every onResume, so the list is read again from preferences whenever
 * the screen returns. Tapping a theme opens ThemePreviewActivity with the item as the themeData
 * extra.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.adapter.ThemeAdapter
import app.ui.binding.AdsNestedBinding
import app.util.TextViewUtils
import app.util.ViewUtils2
import app.sticker.AnalyticsLogger
import base.BaseActivity
import ads.AdConfigs
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem

class FavouriteActivity : BaseActivity() {
    private lateinit var binding: AdsNestedBinding
    private var themesAdapter: ThemeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AdsNestedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets(binding.contentLayout, binding.contentLayout)
        AnalyticsLogger.logEvent(FavouriteActivity::class.java.simpleName)
        AdConfigs.showNativeAd(this, binding.adsView)
        setupViews()
    }

    /**
     * Clears before adding, so repeated resumes replace the list instead of appending to it.
     */
    private fun loadFavourites() {
        val prefs = PreferenceStore(this)
        val themeItemList: MutableList<ResThemeItem> = prefs.getThemeItemList(
            "favourite_list", ResThemeItem::class.java
        )

        themesAdapter?.clear()
        themesAdapter?.addItems(themeItemList)

        // An empty list hides the scroll host and shows the member container; a list with any
        // entries does the reverse.
        if (themeItemList.isEmpty()) {
            ViewUtils2.setGone(binding.scrollHost)
            ViewUtils2.setVisible(binding.memberBinding.container)
        } else {
            ViewUtils2.setVisible(binding.scrollHost)
            ViewUtils2.setGone(binding.memberBinding.container)
        }
    }

    private fun setupViews() {
        TextViewUtils.applyGradientText(this, binding.titleText)
        ViewUtils2.fadeIn(binding.recyclerView)
        val layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.setLayoutManager(layoutManager)
        // The selected item, which may be null, goes straight into the intent.
        themesAdapter = ThemeAdapter(this, object : ThemeAdapter.OnThemeSelectedListener {
            override fun onThemeSelected(item: ResThemeItem?) {
                val intent =
                    Intent(this@FavouriteActivity, ThemePreviewActivity::class.java)
                intent.putExtra("themeData", item)
                startActivity(intent)
            }
        })
        binding.recyclerView.setAdapter(themesAdapter)

        binding.imageView.setOnClickListener({ v: View? -> onBackPressed() })
    }

    override fun onResume() {
        super.onResume()
        loadFavourites()
    }
}
