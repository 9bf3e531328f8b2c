/*
 * Shows video categories as banner rows in a RecyclerView, each with a title and a thumbnail that
 * Glide fetches from AppUtils.baseUrl plus the category's thumb path. setItems replaces the whole
 * list and redraws every row. A tap on a row is passed to the optional listener with that row's
 * category and position.
 */
package wallpaper.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.AdGate
import app.ui.binding.ItemBannerBinding
import app.util.AppUtils
import app.util.ImageLoadListeners
import app.util.VideoCategoryListener
import app.util.gone
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.VideoCategory

class CategoryAdapter(
    private val activity: Activity,
    private val listener: VideoCategoryListener?
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * Null is tolerated here: getItemCount then reports zero, so no row is bound.
     */
    private var items: List<VideoCategory>? = ArrayList<VideoCategory>()

    fun setItems(filtered: List<VideoCategory>) {
        this.items = filtered
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        val binding = holder.binding

        // Users the ad gate reports as ad free get no premium marker.
        if (AdGate.isAdFree(activity)) {
            binding.ivPremium.gone()
        }

        binding.title.text = item?.categoryName ?: ""

        Glide.with(binding.root.context)
            .asDrawable()
            .load(AppUtils.baseUrl + item?.categoryThumb)
            .transition(DrawableTransitionOptions.withCrossFade())
            .override(Target.SIZE_ORIGINAL)
            .listener(ImageLoadListeners.completionListener(CategoryCompleteCallback()))
            .into(binding.image)

        // The item and position are captured when the row is bound, so a tap reports what this row
        // showed at its last bind.
        binding.container.setOnClickListener {
            listener?.onCategorySelected(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    class ViewHolder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
