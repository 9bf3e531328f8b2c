/*
 * Shows a paged grid of Wallpaper items, each loading its image from the base URL plus
 * wallpaperUrl and reporting taps on its bottom layout to the listener. PagingDataAdapter supplies
 * items through DIFF_CALLBACK and bindWallpaper fills each card. onViewRecycled routes through
 * releaseHolder, so a recycled card's pending Glide request is cleared before reuse.
 * getWallpapersWithoutHeader returns the loaded items minus a leading header entry.
 */
package wallpaper.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardOverlayBinding
import app.util.AppUtils
import app.util.ImageLoadListeners
import app.util.OnCompleteListener
import app.util.ViewUtils2
import app.util.WallpaperListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.paging.PagingDataAdapter
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Wallpaper

class WallpaperGridAdapter(
    private val activity: Activity,
    private val listener: WallpaperListener?
) : PagingDataAdapter<Wallpaper, WallpaperGridAdapter.WallpaperGridViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Identity compares only wallpaperId, and content compares whole objects with ==.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Wallpaper>() {
            override fun areItemsTheSame(
                oldItem: Wallpaper,
                newItem: Wallpaper
            ) = oldItem.wallpaperId == newItem.wallpaperId

            override fun areContentsTheSame(
                oldItem: Wallpaper,
                newItem: Wallpaper
            ) = oldItem == newItem
        }
    }

    class WallpaperGridViewHolder(val binding: CardOverlayBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(
        holder: WallpaperGridViewHolder,
        position: Int
    ) {
        bindWallpaper(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WallpaperGridViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = CardOverlayBinding.inflate(inflater, parent, false)

        return WallpaperGridViewHolder(binding)
    }

    /**
     * Collects the non-null loaded items below itemCount; getItem also counts as an access for
     * Paging and may trigger further loads.
     */
    private fun getAllWallpapers(): List<Wallpaper> {
        val wallpapers = mutableListOf<Wallpaper>()
        for (i in 0 until itemCount) {
            val wallpaper = getItem(i)
            if (wallpaper != null) wallpapers.add(wallpaper)
        }
        return wallpapers
    }

    private fun bindWallpaper(
        holder: WallpaperGridViewHolder,
        position: Int
    ) {

        val wallpaper = getItem(position)
        val binding = holder.binding

        // The premium badge is hidden on every bind, with no ads or premium check.
        ViewUtils2.setGone(binding.ivPremium)

        val baseUrl = AppUtils.getBaseUrl()
        val imageUrl = baseUrl + wallpaper?.wallpaperUrl

        // With no override given, Glide sizes the image to the target view.
        Glide.with(binding.root.context)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .addListener(ImageLoadListeners.completionListener(object : OnCompleteListener {}))
            .into(binding.image)


        binding.bottomLayout.setOnClickListener {
            listener?.onWallpaperSelected(wallpaper, position)
        }
    }

    fun getWallpapersWithoutHeader(): List<Wallpaper> {
        val wallpapers = mutableListOf<Wallpaper>()
        wallpapers.addAll(getAllWallpapers())

        // Here the header is a first surviving item whose categoryName is null: [H, W1, W2] with
        // H's categoryName null gives [W1, W2]; a later null-named item stays.
        if (wallpapers.size > 0 && wallpapers[0].categoryName == null) {
            wallpapers.removeAt(0)
        }

        return wallpapers
    }

    override fun onViewRecycled(holder: WallpaperGridViewHolder) {
        releaseHolder(holder)
    }

    /**
     * Cancels any load still bound to the image and frees its resource, then runs the base
     * recycling; it is public, so a holder can also be released outside onViewRecycled.
     */
    fun releaseHolder(holder: WallpaperGridViewHolder) {
        Glide.with(holder.binding.image.context).clear(holder.binding.image)
        super.onViewRecycled(holder)
    }
}
