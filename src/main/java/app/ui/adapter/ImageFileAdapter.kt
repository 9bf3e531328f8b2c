/*
 * Lists image files as cards, marks the card whose file name equals the current theme name, and
 * passes taps to the listener. setFiles swaps in a copy of the given list, and refresh rebinds
 * every card. Calling refresh after the theme changes makes the marker move to the new card.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardImageBinding
import app.util.AppRater
import app.util.AppUtils
import app.util.ViewUtils2
import com.bumptech.glide.Glide
import java.io.File

class ImageFileAdapter(
    private val context: Context,
    private var files: List<File?>?,
    private val listener: FileClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun setFiles(files: List<File?>?) {
        // Copying the list means later changes to the caller's list do not reach the adapter until
        // setFiles is called again.
        this.files = files?.toMutableList()
        notifyDataSetChanged()
    }

    inner class FileViewHolder(val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = CardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindFile(holder as FileViewHolder, position)
    }
    fun bindFile(viewHolder: FileViewHolder, index: Int) {
        val file = files?.get(index)

        // Both caches are off, so each bind reads the image again. An image file changed on disk
        // under the same name therefore never shows an old cached copy.
        Glide.with(context)
            .load(file?.let { AppRater.getImageSource(it) })
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(viewHolder.binding.image)

        // Marks the file that is the current theme
        if (AppUtils.getThemeName(context) == file?.name) {
            ViewUtils2.setVisible(viewHolder.binding.card)
        }
        else{
            ViewUtils2.setGone(viewHolder.binding.card)
        }
        viewHolder.itemView.setOnClickListener {
            listener.onFileClick(file)
        }

    }

    override fun getItemCount(): Int = files?.size ?: 0

    interface FileClickListener {
        fun onFileClick(file: File?)
    }

    fun refresh() {
        notifyDataSetChanged()
    }


}
