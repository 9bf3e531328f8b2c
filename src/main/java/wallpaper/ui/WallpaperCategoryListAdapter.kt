/*
 * Shows a paged, diffed list of WallpaperCategory items, each with its name, a centre-cropped
 * thumbnail from the base URL plus categoryThumb, and a footer tap that reports the category to
 * the listener. PagingDataAdapter supplies items through DIFF_CALLBACK, onCreateViewHolder
 * inflates RevealPanelBinding and bindCategory fills each row. getAllCategories and
 * getCategoriesWithoutHeader give callers a snapshot of what is loaded, the second without a
 * leading header entry.
 */
package wallpaper.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RevealPanelBinding
import app.util.AppUtils
import app.util.ImageLoadListeners
import app.util.OnCompleteListener
import app.util.ViewUtils2
import app.util.WallpaperCategoryListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import androidx.paging.PagingDataAdapter
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.WallpaperCategory
import ads.AdGate

class WallpaperCategoryListAdapter(
    private val activity: Activity,
    private val listener: WallpaperCategoryListener?
) : PagingDataAdapter<WallpaperCategory, WallpaperCategoryListAdapter.CategoryListViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Identity compares only categoryId, and content compares whole objects with ==.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WallpaperCategory>() {
            override fun areItemsTheSame(
                oldItem: WallpaperCategory,
                newItem: WallpaperCategory
            ) = oldItem.categoryId == newItem.categoryId

            override fun areContentsTheSame(
                oldItem: WallpaperCategory,
                newItem: WallpaperCategory
            ) = oldItem == newItem
        }
    }

    class CategoryListViewHolder(val binding: RevealPanelBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: CategoryListViewHolder, position: Int) {
        bindCategory(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryListViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = RevealPanelBinding.inflate(inflater, parent, false)

        return CategoryListViewHolder(binding)
    }

    /**
     * Snapshot of the loaded categories in adapter order; null placeholders are left out, so
     * indexes here may not match adapter positions.
     */
    fun getAllCategories(): List<WallpaperCategory> {
        val categories = mutableListOf<WallpaperCategory>()
        for (i in 0 until itemCount) {
            val category = getItem(i)
            if (category != null) categories.add(category)
        }
        return categories
    }

    fun getCategoriesWithoutHeader(): List<WallpaperCategory> {
        val categories = mutableListOf<WallpaperCategory>()
        categories.addAll(getAllCategories())

        // A header is recognised only by a null categoryName on the first surviving entry: [H with
        // null name, X, Y] becomes [X, Y], and an empty list returns empty.
        if (categories.isNotEmpty() && categories[0].categoryName == null) {
            categories.removeAt(0)
        }

        return categories
    }

    private fun bindCategory(holder: CategoryListViewHolder, position: Int) {

        val category = getItem(position)
        val binding = holder.binding

        // Hides the premium badge only when AdGate says ads should show; otherwise its visibility
        // is left as it was.
        if (AdGate.shouldShowAds(activity)) {
            ViewUtils2.setGone(binding.ivPremium)
        }

        // A null item, such as an unloaded placeholder, gets an empty title instead of keeping the
        // previous row's text.
        binding.titleText.text = category?.categoryName ?: ""

        // centerCrop fills the avatar view and crops the overflow, while SIZE_ORIGINAL requests
        // the source dimensions.
        Glide.with(binding.root.context)
            .load(AppUtils.getBaseUrl() + category?.categoryThumb)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .override(Target.SIZE_ORIGINAL)
            .addListener(ImageLoadListeners.completionListener(object : OnCompleteListener {}))
            .into(binding.avatarImage)

        binding.footerLayout.setOnClickListener {
            listener?.onCategorySelected(category, position)
        }
    }
}
