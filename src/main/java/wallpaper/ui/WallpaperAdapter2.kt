/*
 * Shows the first walls of a plain list as image tiles and reports taps to the Live3DWallListener.
 * setItems swaps in a whole list and redraws every row. Rows read items by position from whichever
 * list was set last.
 */
package wallpaper.ui

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImagePairBinding
import app.util.AppUtils
import app.util.ImageLoadListeners
import app.util.Live3DWallListener
import app.util.OnCompleteListener
import app.util.setGone
import com.bumptech.glide.Glide
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live3DWall
import ads.AdGate

class WallpaperAdapter2(
    private val context: Activity,
    private val listener: Live3DWallListener?
) : RecyclerView.Adapter<WallpaperAdapter2.WallpaperViewHolder>() {

    private var items: List<Live3DWall>? = mutableListOf()

    /**
     * A null list is ignored, and the current items stay.
     */
    fun setItems(list: List<Live3DWall>?) {
        if (list != null) {
            items = list
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the full list rather than the shown slice. With 10 items set, 6 rows appear but all
     * 10 come back.
     */
    fun getItems(): List<Live3DWall>? = items


    class WallpaperViewHolder(val binding: ImagePairBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        val binding =
            ImagePairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WallpaperViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        val wall = items?.get(position)
        with(holder.binding) {
            // The badge is hidden only when AdGate.isUnlocked returns true. Otherwise its
            // visibility is not set here, so a recycled tile keeps its previous state.
            if(AdGate.isUnlocked(context)){
                ivPremium.setGone()
            }
            Glide.with(root.context)
                .load(AppUtils.baseUrl + wall?.thumb)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerInside()
                .centerCrop()
                .override(Int.MIN_VALUE)
                .listener(ImageLoadListeners.completionListener(object : OnCompleteListener {}))
                .into(imageFirst)

            // The listener gets the wall, which may be null, and the position captured at bind
            // time.
            frame.setOnClickListener {
                listener?.onWallSelected(wall, position)
            }
        }
    }

    // Shows at most six walls.
    override fun getItemCount(): Int = if ((items?.size ?: 0) > 6) 6 else items?.size ?: 0

    override fun onViewRecycled(holder: WallpaperViewHolder) {
        // Clears the pending image request before the view is reused for another item.
        Glide.with(holder.binding.imageFirst.context).clear(holder.binding.imageFirst)
        super.onViewRecycled(holder)
    }
}
