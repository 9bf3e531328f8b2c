/*
 * Reads the palette page margin once, in pixels, and sets it on each pager passed to attach; a
 * null pager is ignored.
 */
package pager

import android.content.res.Resources
import androidx.viewpager.widget.ViewPager
import org.lantavel.photokeyboard.inputmethod.latin.R

/** Gives the palette pagers their page margin. */
class ViewPagerHelper(resources: Resources) {
    private val pageMargin = resources.getDimensionPixelSize(R.dimen.palette_page_margin)

    fun attach(pager: ViewPager?) {
        pager?.pageMargin = pageMargin
    }
}
