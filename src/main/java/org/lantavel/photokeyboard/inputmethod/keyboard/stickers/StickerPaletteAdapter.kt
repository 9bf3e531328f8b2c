/*
 * Shows one sticker image per RecyclerView item, loading each File with Glide at its original size
 * over a placeholder, and reports taps by adapter position through OnItemClickListener. The
 * adapter keeps the list it is given, and getItemCount treats a null list as empty.
 */
package org.lantavel.photokeyboard.inputmethod.keyboard.stickers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import app.ui.binding.IconBinding
import java.io.File
import org.lantavel.photokeyboard.inputmethod.latin.R

class StickerPaletteAdapter(
    private var files: MutableList<File?>?,
    private val listener: OnItemClickListener?
) : RecyclerView.Adapter<StickerPaletteAdapter.StickerViewHolder>() {


    /**
     * Appending goes to the end of the shared list, so positions already handed to click listeners
     * stay valid, and the whole list is rebound.
     */
    fun addFile(file: File?) {
        files?.add(file)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return files?.size ?: 0
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val binding = IconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StickerViewHolder(binding)
    }

    fun bindItem(holder: StickerViewHolder, position: Int) {
        // The position must lie inside the list; a null list gives a null file.
        val file = files?.toList()?.get(position)

        Glide.with(holder.binding.icon)
            .load(file)
            .placeholder(R.drawable.sticker_placeholder)
            .override(SIZE_ORIGINAL)
            .into(holder.binding.icon)

        holder.itemView.setOnClickListener { listener?.onItemClick(position) }
    }

    inner class StickerViewHolder(val binding: IconBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
