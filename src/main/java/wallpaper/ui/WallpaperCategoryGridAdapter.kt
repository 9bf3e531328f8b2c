/*
 * Shows at most six wallpaper categories as banner cards, each with its name, a thumbnail from the
 * base URL plus categoryThumb, and a tap that reports the category to the listener. Data arrives
 * only through setCategories, which swaps the whole list and redraws; getItemCount caps how many
 * rows RecyclerView requests, and bindCategory fills each one.
 */
package wallpaper.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBannerBinding
import app.util.AppUtils
import app.util.ImageLoadListeners
import app.util.OnCompleteListener
import app.util.ViewUtils2
import app.util.WallpaperCategoryListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.WallpaperCategory
import ads.AdGate

class WallpaperCategoryGridAdapter(
    private val activity: Activity,
    private val listener: WallpaperCategoryListener?
) : RecyclerView.Adapter<WallpaperCategoryGridAdapter.CategoryGridViewHolder>() {

    class CategoryGridViewHolder(val binding: ItemBannerBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Starts as an empty list so nothing shows before setCategories; null is also accepted and
     * counts as zero rows.
     */
    private var categories: List<WallpaperCategory>? = ArrayList()

    fun setCategories(categories: List<WallpaperCategory>?) {
        this.categories = categories
        /**
         * Every visible row is rebound, since no per-item diff is computed.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryGridViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemBannerBinding.inflate(inflater, parent, false)

        return CategoryGridViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CategoryGridViewHolder,
        position: Int
    ) {
        bindCategory(holder, position)
    }

    override fun getItemCount(): Int {
        // Caps the row count at six: 10 categories give 6, 4 give 4, and a null list gives 0, so
        // bindCategory is only asked for positions inside the list.
        return if ((categories?.size ?: 0) > 6) 6 else categories?.size ?: 0
    }

    private fun bindCategory(holder: CategoryGridViewHolder, position: Int) {

        val category = categories?.get(position)
        val binding = holder.binding

        binding.title.text = category?.categoryName ?: ""

        if (AdGate.shouldShowAds(activity)) {
            ViewUtils2.setGone(binding.ivPremium)
        }

        // The defaults drawable shows while the thumbnail loads, and SIZE_ORIGINAL asks for the
        // source dimensions.
        Glide.with(binding.root.context)
            .load(AppUtils.getBaseUrl() + category?.categoryThumb)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.defaults)
            .override(Target.SIZE_ORIGINAL)
            .addListener(ImageLoadListeners.completionListener(object : OnCompleteListener {}))
            .into(binding.image)

        binding.container.setOnClickListener {
            listener?.onCategorySelected(category, position)
        }
    }
}
