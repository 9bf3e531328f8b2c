/*
 * Shows a paged list of LiveWallpaper items, each as an animated GIF preview built from the base
 * URL plus the item's demoUrl, with taps reported to the listener. PagingDataAdapter feeds items
 * through DIFF_CALLBACK, and onBindViewHolder hands each position to bindWallpaper, which sets the
 * badge, starts the load and wires the tap. getWallpapersWithoutHeader returns a snapshot of the
 * loaded items with a leading header entry dropped.
 */
package wallpaper.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImagePairBinding2
import app.util.AppUtils
import app.util.ImageLoadListeners
import app.util.LiveWallpaperListener
import app.util.OnCompleteListener
import app.util.ViewUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import androidx.paging.PagingDataAdapter
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.LiveWallpaper
import ads.AdGate

class LiveWallpaperAdapter(
    private val activity: Activity,
    private val listener: LiveWallpaperListener?
) : PagingDataAdapter<LiveWallpaper, LiveWallpaperAdapter.LiveWallpaperViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Identity compares only wallpaperId, and content compares whole objects with ==.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LiveWallpaper>() {
            override fun areItemsTheSame(
                oldItem: LiveWallpaper,
                newItem: LiveWallpaper
            ) = oldItem.wallpaperId == newItem.wallpaperId

            override fun areContentsTheSame(
                oldItem: LiveWallpaper,
                newItem: LiveWallpaper
            ) = oldItem == newItem
        }
    }

    class LiveWallpaperViewHolder(val binding: ImagePairBinding2) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: LiveWallpaperViewHolder, position: Int) {
        bindWallpaper(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LiveWallpaperViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = ImagePairBinding2.inflate(inflater, parent, false)

        return LiveWallpaperViewHolder(binding)
    }

    /**
     * Walks every index below itemCount and keeps only non-null items, so unloaded placeholders
     * are skipped; getItem also reports each access to Paging, which may prompt more loads.
     */
    private fun getAllWallpapers(): List<LiveWallpaper> {
        val wallpapers = mutableListOf<LiveWallpaper>()
        for (i in 0 until itemCount) {
            val wallpaper = getItem(i)
            if (wallpaper != null) wallpapers.add(wallpaper)
        }
        return wallpapers
    }

    private fun bindWallpaper(holder: LiveWallpaperViewHolder, position: Int) {

        val wallpaper = getItem(position)
        val binding = holder.binding

        // The badge is hidden only when AdGate says ads should show; otherwise its visibility is
        // left as it was.
        if (AdGate.shouldShowAds(activity)) {
            ViewUtils2.setGone(binding.ivPremium)
        }

        // SIZE_ORIGINAL decodes the GIF at its source size rather than the view's size, and the
        // listener object overrides nothing, so only the interface's defaults run.
        Glide.with(binding.root.context)
            .asGif()
            .load(AppUtils.getBaseUrl() + wallpaper?.demoUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .override(Target.SIZE_ORIGINAL)
            .addListener(ImageLoadListeners.completionListener(object : OnCompleteListener {}))
            .into(binding.firstImage)

        binding.bottomFrame.setOnClickListener {
            listener?.onWallpaperSelected(wallpaper, position)
        }
    }

    fun getWallpapersWithoutHeader(): List<LiveWallpaper> {
        val wallpapers = mutableListOf<LiveWallpaper>()
        wallpapers.addAll(getAllWallpapers())

        // Only the first surviving item is checked: [A with null videoUrl, B, C] gives [B, C],
        // while [A with a videoUrl, B] is unchanged; an empty list comes back empty.
        if (wallpapers.size > 0 && wallpapers[0].videoUrl == null) {
            wallpapers.removeAt(0)
        }

        return wallpapers
    }
}
