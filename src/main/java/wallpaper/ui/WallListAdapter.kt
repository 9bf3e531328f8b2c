/*
 * Shows paged 3D walls as thumbnail cards and passes each tap to the Live3DWallListener with the
 * wall and its bind-time position. Rows are diffed by wallpaperId. Helpers return the non-null
 * items as a plain list, optionally without a leading item that has no thumb.
 */
package wallpaper.ui

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardPreviewBinding
import app.util.AppUtils
import app.util.ImageLoadListeners
import app.util.Live3DWallListener
import app.util.OnCompleteListener
import app.util.setGone
import com.bumptech.glide.Glide
import androidx.paging.PagingDataAdapter
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live3DWall

class WallListAdapter(
    private val activity: Activity,
    private val listener: Live3DWallListener?
) : PagingDataAdapter<Live3DWall, WallListAdapter.WallListViewHolder>(diffCallback) {

    class WallListViewHolder(private val binding: CardPreviewBinding) : RecyclerView.ViewHolder(binding.root) {
        val bindings get()=binding
    }

    companion object {
        /**
         * Rows match by id, and contents count as unchanged only when the whole objects are equal.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Live3DWall>() {

            override fun areItemsTheSame(
                oldItem: Live3DWall,
                newItem: Live3DWall
            ): Boolean = oldItem.wallpaperId == newItem.wallpaperId

            override fun areContentsTheSame(
                oldItem: Live3DWall,
                newItem: Live3DWall
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * Copies the items and drops only the first one, and only when its thumb is null; null thumbs
     * further down are kept. An empty result stays empty.
     */
    fun getItemsWithoutPlaceholder(): List<Live3DWall> {
        val list = mutableListOf<Live3DWall>()
        list.addAll(getItems())
        if (list.isNotEmpty() && list[0].thumb == null)
            list.removeAt(0)

        return list
    }

    /**
     * Skips positions where getItem is null, so the result can be shorter than itemCount.
     */
    private fun getItems(): List<Live3DWall> {
        val list = mutableListOf<Live3DWall>()
        for (i in 0 until itemCount) {
            getItem(i)?.let {
                list.add(it)
            }
        }
        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallListViewHolder {
        val binding =
            CardPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WallListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WallListViewHolder, position: Int) {
        val wall = getItem(position)
        with(holder.bindings) {
            // The premium badge is hidden on every bind in this list.
            ivPremium.setGone()

            Glide.with(root.context)
                .load(AppUtils.baseUrl + wall?.thumb)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(ImageLoadListeners.completionListener(object : OnCompleteListener {}))
                .into(image)

            // The wall can be null for an unloaded position. The listener receives it, together
            // with the bind-time position, as it is.
            bottomLayout.setOnClickListener {
                listener?.onWallSelected(wall, position)
            }
        }
    }

    override fun onViewRecycled(holder: WallListViewHolder) {
        // Clears the pending image request before the view is reused for another item.
        Glide.with(holder.bindings.image.context).clear(holder.bindings.image)
        super.onViewRecycled(holder)
    }
}
