/*
 * Feeds a ViewPager2 one theme list page per category, built from the category at that position.
 * Categories can be appended later, and each insertion is announced so the pager adds the matching
 * page.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import app.theme.list.ThemeListFragment
import org.lantavel.photokeyboard.inputmethod.ui.model.ResCategoryItem

class CategoryPagerAdapter(fragment: Fragment, private var categories: MutableList<ResCategoryItem?>?) :
    androidx.viewpager2.adapter.FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return ThemeListFragment.newInstance(categories?.get(position), position)
    }

    override fun getItemCount(): Int = categories?.size ?: 0

    fun addCategory(item: ResCategoryItem?) {
        categories?.add(item)
        // Read after the add, so with three categories already present the new one is reported at
        // index 3.
        val pos = itemCount - 1
        notifyItemInserted(pos)
    }

    fun addCategories(list: List<ResCategoryItem?>?) {
        (list ?: emptyList()).forEach {
            addCategory(it)
        }
    }
}
