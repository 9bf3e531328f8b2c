/*
 * Shows Live4D categories from a plain list that setItems replaces as a whole, with each row
 * inflated from ItemShimmerBinding. Binding a row sets the title, starts a shimmer over the card,
 * hides the premium badge for premium users and loads the thumbnail with Glide from the base URL
 * plus the category's thumb path. The Glide completion callback stops and hides the shimmer, so
 * the shimmer only covers the card until the image request finishes. Tapping the bottom area sends
 * the category and its position to the optional listener.
 */
package wallpaper.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShimmerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DCategory
import ads.AdGate
import app.util.AppUtils
import app.util.ImageLoadListeners
import app.util.Live4DCategoryListener
import app.util.OnCompleteListener
import app.util.ViewUtils2

class CategoryListAdapter(
    private val context: Context,
    private val listener: Live4DCategoryListener?
) : RecyclerView.Adapter<CategoryListAdapter.ItemViewHolder>() {

    /**
     * Nullable so setItems can pass null, in which case getItemCount reports zero rows.
     */
    private var items: List<Live4DCategory>? = ArrayList()

    fun setItems(items: List<Live4DCategory>?) {
        this.items = items
        // This refreshes the whole set without diffing, so every visible row rebinds.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemShimmerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindCategory(holder, position)
    }

    /**
     * This is public so it can be called outside onBindViewHolder. The position must be below
     * getItemCount, or get throws.
     */
    fun bindCategory(holder: ItemViewHolder, position: Int) {
        val category = items?.get(position)
        val binding = holder.binding

        // Set title
        binding.title.text = category?.categoryName ?: ""

        // Show shimmer while the image loads
        binding.shimmerLayout.startShimmer()
        // Rows are recycled, so the shimmer is restarted on every bind and not only when the row
        // is created.
        ViewUtils2.setVisible(binding.shimmerLayout)

        // Hide the premium badge for premium users
        val isPremiumUser = AdGate.isPremium(context)
        if (isPremiumUser) {
            ViewUtils2.setGone(binding.ivPremium)
        }

        // Load image
        Glide.with(binding.root.context)
            .load(AppUtils.getBaseUrl() + category?.categoryThumb)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .override(Int.MIN_VALUE)
            .listener(ImageLoadListeners.completionListener(object : OnCompleteListener {
                override fun onComplete() {
                    super.onComplete()
                    // This runs from the load callback and removes the shimmer overlay from the
                    // card.
                    binding.shimmerLayout.stopShimmer()
                    ViewUtils2.setGone(binding.shimmerLayout)
                }
            }))
            .into(binding.image)

        // Set click listener
        binding.bottomLayout.setOnClickListener {
            // The position is captured when the row is bound, so the listener receives the index
            // the row had at that time.
            listener?.onCategorySelected(category, position)
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    class ItemViewHolder(val binding: ItemShimmerBinding) : RecyclerView.ViewHolder(binding.root)
}
