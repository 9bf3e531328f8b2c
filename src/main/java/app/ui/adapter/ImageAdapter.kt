/*
 * Shows a list of drawable resource ids, one image per row, each inflated from the imageItem
 * layout and given its resource by position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.lantavel.photokeyboard.inputmethod.latin.R

class ImageAdapter(private val images: List<Int>) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once per holder and reused on every rebind.
         */
        val imageView: ImageView = itemView.findViewById(R.id.itemImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.imageItem, parent, false)
        return ImageViewHolder(view)
    }

    fun bindItem(holder: ImageViewHolder, position: Int) {
        // The position comes from RecyclerView and stays below images.size, as reported by
        // getItemCount.
        holder.imageView.setImageResource(images[position])
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int = images.size
}
