/*
 * Shows local media files as thumbnails with single selection. Items arrive one at a time through
 * addMedia; clearMedia empties the list and resets the selection. A tap first moves the selection
 * marker, then passes the tapped Media to the listener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.binding.ImageTileBinding
import java.io.File
import java.util.LinkedList
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.Media

class MediaAdapter(
    private val context: AppCompatActivity,
    private val listener: MediaClickListener
) : RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {

    interface MediaClickListener {
        fun onMediaSelected(media: Media?)
    }

    /**
     * Starts as a LinkedList, so get(position) walks the list; clearMedia swaps in an ArrayList.
     */
    private var medias: MutableList<Media>? = LinkedList()
    private var selectedPosition = -1

    inner class MediaViewHolder(val binding: ImageTileBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int  = (medias?.size ?: 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = ImageTileBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MediaViewHolder(binding)
    }

    private fun getMedia(position : Int) : Media? {
        // Returns null only for an empty or null list; otherwise the index must be in range.
        return if((medias?.size ?: 0) > 0) medias?.get(position) else null
    }
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val media = getMedia(position)
        val imagePath = media?.path?:""
        // Thumbnails are loaded at a 200 px override, with a placeholder shown until the load
        // finishes.
        Glide.with(context).load(File((imagePath)))
            .placeholder(R.drawable.thumbnailPlaceholder)
            .override(200)
            .into(holder.binding.thumbnailView)
        // Only the selected tile shows the checked icon.
        if (selectedPosition == position){
            holder.binding.iconView.setImageResource(R.drawable.mediaChecked)
        }else{
            holder.binding.iconView.setImageResource(R.drawable.mediaUnchecked)
        }

        holder.binding.root.setOnClickListener {
            // The selection is updated before the listener runs, so the listener sees a list that
            // is already redrawing.
            setSelectedPosition(position)
            listener.onMediaSelected(media)
        }
    }

    private fun setSelectedPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        if (previous != -1) notifyItemChanged(previous)
        notifyItemChanged(selectedPosition)
    }

    fun addMedia(theme: Media) {
        medias?.add(theme)
        // Index of the new last item: the third add notifies position 2.
        notifyItemInserted((medias?.size ?: 0) - 1)
    }

    fun clearMedia() {
        // Resetting the selection keeps a stale index from checking a newly added item.
        medias = ArrayList()
        selectedPosition = -1
        notifyDataSetChanged()
    }

}
