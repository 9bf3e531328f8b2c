/*
 * Pages Live4D categories into cards built from RevealCardBinding, using DiffUtil to match items
 * by categoryId. Binding a card hides the premium badge for premium users, sets the title and
 * loads a center-cropped thumbnail with Glide from the base URL plus the thumb path. Tapping the
 * footer sends the category and its position to the optional listener. The items come from
 * whatever PagingData the caller submits.
 */
package wallpaper.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RevealCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DCategory
import androidx.paging.PagingDataAdapter
import ads.AdGate
import app.util.AppUtils
import app.util.ImageLoadListeners
import app.util.Live4DCategoryListener
import app.util.OnCompleteListener
import app.util.ViewUtils2

class Live4DCategoryAdapter(
    private val activity: Activity,
    private val listener: Live4DCategoryListener?
) : PagingDataAdapter<Live4DCategory, Live4DCategoryAdapter.CategoryViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = RevealCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindCategory(holder, position)
    }

    fun bindCategory(holder: CategoryViewHolder, position: Int) {
        // getItem returns null for a position that is not loaded yet, so the title falls back to
        // an empty string. Paging also counts this call as an access, which can trigger loading
        // further pages.
        val category = getItem(position)
        val binding = holder.binding

        // Hide the premium badge for premium users
        val isPremiumUser = AdGate.isPremium(activity)
        if (isPremiumUser) {
            ViewUtils2.setGone(binding.ivPremium)
        }

        // Set title
        binding.titleText.text = category?.categoryName ?: ""

        // Load thumbnail image
        Glide.with(binding.root.context)
            .load(AppUtils.getBaseUrl() + category?.categoryThumb)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .override(Target.SIZE_ORIGINAL)
            .listener(ImageLoadListeners.completionListener(object : OnCompleteListener {}))
            .into(binding.avatarImage)

        // Set click listener
        binding.footerLayout.setOnClickListener {
            // The category may be null if the card was bound while still a placeholder, and the
            // listener receives it unchanged.
            listener?.onCategorySelected(category, position)
        }
    }

    class CategoryViewHolder(val binding: RevealCardBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Live4DCategory>() {
            // Two entries with the same categoryId count as the same item, so a refreshed page
            // moves the existing card instead of recreating it.
            override fun areItemsTheSame(
                oldItem: Live4DCategory,
                newItem: Live4DCategory
            ): Boolean = oldItem.categoryId == newItem.categoryId

            // Contents are compared with equals, and any difference rebinds the card.
            override fun areContentsTheSame(
                oldItem: Live4DCategory,
                newItem: Live4DCategory
            ): Boolean = oldItem == newItem
        }
    }
}
