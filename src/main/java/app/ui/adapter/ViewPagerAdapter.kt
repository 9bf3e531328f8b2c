/*
 * Pages through a list of views held by the adapter, where the key object for each page is the
 * view itself. isViewFromObject therefore compares identity, and getItemPosition finds a view by
 * its index in the list.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewPagerAdapter : PagerAdapter() {
    private val views: MutableList<View> = ArrayList()
    fun addViewAt(view: View, position: Int): Int {
        views.add(position, view)
        return position
    }

    fun addView(view: View) {
        views.add(view)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(views[position])
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        container.addView(view)

        return view
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // A view no longer in the list gets POSITION_NONE, which tells ViewPager to drop its page
        // on the next notifyDataSetChanged.
        return views.indexOf(`object`).let { if (it == -1) PagerAdapter.POSITION_NONE else it }
    }
}
