/*
 * Displays paged Live4DWall items as thumbnail cards through Paging's PagingDataAdapter, diffing
 * by wallpaperId so that updated items rebind in place. Binding loads each thumbnail with Glide
 * and forwards taps to clickListener. onViewRecycled clears the Glide request before running the
 * base recycle step. getVisibleWalls gives callers a copy of the loaded items, dropping one
 * unnamed entry at index 3.
 */
package wallpaper.ui

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import ads.AdGate
import app.ui.binding.ItemCardBinding
import app.util.AppUtils
import app.util.ImageLoadListeners
import app.util.OnCompleteListener
import app.util.ViewUtils2
import app.util.WallpaperListener
import com.bumptech.glide.Glide
import androidx.paging.PagingDataAdapter
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DWall

class WallpaperAdapter3(

    private val activity: Activity,
    private val clickListener: WallpaperListener?

) : PagingDataAdapter<Live4DWall, WallpaperAdapter3.WallpaperViewHolder>(DIFF_CALLBACK) {

    class WallpaperViewHolder(val binding: ItemCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {

        /**
         * areItemsTheSame matches items by wallpaperId alone, while areContentsTheSame needs full
         * equality, so an item whose other fields changed passes the first but fails the second.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Live4DWall>() {

            override fun areContentsTheSame(
                oldItem: Live4DWall,
                newItem: Live4DWall
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: Live4DWall,
                newItem: Live4DWall
            ): Boolean {
                return oldItem.wallpaperId == newItem.wallpaperId
            }
        }
    }

    /**
     * Works on a fresh copy, so removing an entry never changes the adapter's data. With five
     * loaded items whose fourth has a null categoryName, the result holds four items, and the last
     * one moves down one index.
     */
    fun getVisibleWalls(): List<Live4DWall> {
        val adsWallpapers = mutableListOf<Live4DWall>()
        adsWallpapers.addAll(currentWalls())

        // An item without a category name at index 3 is left out
        if (adsWallpapers.size > 3) {

            val isAd =
                adsWallpapers[3].categoryName == null
            if (isAd) {
                adsWallpapers.removeAt(3)
            }
        }

        return adsWallpapers
    }

    /**
     * getItem, unlike peek, counts as an access to each index, so walking every index can prompt
     * Paging to load more. Null placeholders are skipped, so the result may be shorter than
     * itemCount.
     */
    private fun currentWalls(): MutableList<Live4DWall> {
        val list = mutableListOf<Live4DWall>()
        for (i in 0 until itemCount) {
            getItem(i)?.let { item ->
                list.add(item)
            }
        }
        return list
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WallpaperViewHolder {

        val binding = ItemCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return WallpaperViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: WallpaperViewHolder,
        position: Int
    ) {
        // All binding goes through bindItem, which is public and can also be called directly.
        bindItem(holder, position)
    }

    fun bindItem(holder: WallpaperViewHolder, position: Int) {

        // Null when the position is a placeholder that is not yet loaded. The image load and the
        // click setup still run with the null item.
        val wallpaper = getItem(position)
        val binding = holder.binding

        /* -----------------------------
           BADGE
        ----------------------------- */

        if (AdGate.isPremium(activity)) {
            ViewUtils2.setGone(binding.ivPremium)
        }

        /* -----------------------------
           IMAGE LOADING
        ----------------------------- */

        Glide.with(binding.root.context)
            .load(AppUtils.baseUrl + wallpaper?.thumbUrl)
            .transition(
                DrawableTransitionOptions.withCrossFade(250)
            )
            .override(
                -178956970
            )
            .listener(
                ImageLoadListeners.completionListener(
                    object : OnCompleteListener {}))
            .into(binding.thumb)

        /* -----------------------------
           CLICK
        ----------------------------- */

        binding.contentLayout.setOnClickListener { view ->
            onItemClick(wallpaper, position, view)
        }
    }

    /* -----------------------------
       CLICK HANDLER
    ----------------------------- */

    private fun onItemClick(wallpaper: Live4DWall?, position: Int, view: View?) {
        // The item and position are the ones captured when the row was bound.
        clickListener?.onLive4DWallSelected(wallpaper, position)
    }

    override fun onViewRecycled(holder: WallpaperViewHolder) {
         releaseImage(holder)
    }

    /**
     * Clears any pending or finished Glide load on the thumbnail, so a recycled view does not keep
     * or receive the old image. It then runs the base recycle step; onViewRecycled calls only this
     * method.
     */
    fun releaseImage(holder: WallpaperViewHolder) {
        val binding = holder.binding
        Glide.with(binding.thumb.context)
            .clear(binding.thumb)
        super.onViewRecycled(holder)
    }
}
