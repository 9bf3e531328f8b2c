/*
 * Shows a paged strip of full wallpaper previews, each image fitted into its view and marked with
 * a premium badge when the item says so. PagingDataAdapter supplies items via DIFF_CALLBACK and
 * bindWallpaper fills each page. Glide is tied to the activity and skipped once that activity is
 * destroyed. Recycling goes through releaseHolder, which clears the image request before the base
 * handling, and getWallpapers exposes the loaded items.
 */
package wallpaper.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RevealImageBinding
import app.util.AppUtils
import app.util.ImageLoadListeners
import app.util.OnCompleteListener
import app.util.ViewUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import androidx.paging.PagingDataAdapter
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Wallpaper

class WallpaperPreviewAdapter(private val activity: AppCompatActivity) :
    PagingDataAdapter<Wallpaper, WallpaperPreviewAdapter.PreviewViewHolder>(DIFF_CALLBACK) {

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

    class PreviewViewHolder(val binding: RevealImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        bindWallpaper(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PreviewViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = RevealImageBinding.inflate(inflater, parent, false)

        return PreviewViewHolder(binding)
    }

    /**
     * Returns every loaded, non-null item in order; unlike the grid adapters, no header entry is
     * removed.
     */
    fun getWallpapers(): List<Wallpaper> = getAllWallpapers()

    private fun getAllWallpapers(): List<Wallpaper> {
        val wallpapers = mutableListOf<Wallpaper>()
        for (i in 0 until itemCount) {
            val wallpaper = getItem(i)
            if (wallpaper != null) wallpapers.add(wallpaper)
        }
        return wallpapers
    }

    private fun bindWallpaper(holder: PreviewViewHolder, position: Int) {

        val wallpaper = getItem(position)
        val binding = holder.binding

        // The badge shows only when isPremium converts to 1; a null item or null flag hides it, so
        // a reused view does not keep a stale badge.
        ViewUtils2.setVisibleOrGone(
            binding.imagePremium,
            wallpaper?.isPremium?.toInt() == 1
        )

        // Glide.with refuses a destroyed activity, so no load starts then and the view keeps what
        // it last showed.
        if (!activity.isDestroyed) {

            // fitCenter scales the whole image inside the view without cropping.
            Glide.with(activity)
                .load(AppUtils.getBaseUrl() + wallpaper?.wallpaperUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .fitCenter()
                .override(Target.SIZE_ORIGINAL)
                .addListener(ImageLoadListeners.completionListener(object : OnCompleteListener {}))
                .into(binding.frontImage)
        }
    }

    override fun onViewRecycled(holder: PreviewViewHolder) {
        releaseHolder(holder)
    }

    fun releaseHolder(holder: PreviewViewHolder) {
        // An exception from clearing is swallowed so the base recycling below still runs.
        try {
            Glide.with(holder.binding.frontImage.context).clear(holder.binding.frontImage)
        } catch (e: Exception) {
        }
        super.onViewRecycled(holder)
    }
}
