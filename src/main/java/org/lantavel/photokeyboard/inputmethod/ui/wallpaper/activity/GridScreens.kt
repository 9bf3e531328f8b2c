package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdConfigs
import app.ui.binding.FooterBinding
import app.util.ViewUtils2
import com.google.android.material.appbar.MaterialToolbar
import org.lantavel.photokeyboard.inputmethod.ui.view.AdsView
import paging.PagingListener

// Shared by the category and collection grids of the 4D and video wallpapers.

/** Toolbar with back navigation, a grid of the given columns and the banner. */
internal fun AppCompatActivity.setupGrid(
    toolbar: MaterialToolbar, title: String?, list: RecyclerView, columns: Int,
    adapter: RecyclerView.Adapter<*>, adsView: AdsView
) {
    toolbar.title = title
    setSupportActionBar(toolbar)
    toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    list.layoutManager = GridLayoutManager(this, columns)
    list.adapter = adapter
    AdConfigs.loadBanner(this, adsView)
}

/** Shows the error layout and footer; the footer's retry hides them and calls reload. */
internal fun showLoadError(progress: View, errorLayout: View, footer: FooterBinding, reload: () -> Unit) {
    ViewUtils2.setGone(progress)
    ViewUtils2.setVisible(errorLayout)
    ViewUtils2.setVisible(footer.root)
    footer.buttonRetry.setOnClickListener {
        ViewUtils2.setGone(errorLayout)
        ViewUtils2.setGone(footer.root)
        reload()
    }
}

/** Shows the progress view while a page loads and the error layout when one fails. */
internal fun gridPagingListener(progress: View, errorLayout: View, footer: FooterBinding, reload: () -> Unit) =
    object : PagingListener {
        override fun onLoadingChanged(isLoading: Boolean) {
            ViewUtils2.setVisibleOrGone(progress, isLoading)
        }

        override fun onFirstPageLoaded() {
            ViewUtils2.setGone(progress)
        }

        override fun onError(exception: Exception) = showLoadError(progress, errorLayout, footer, reload)
    }
