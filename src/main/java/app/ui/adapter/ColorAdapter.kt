/*
 * Lists color swatches and marks one as selected. Each row paints its left card with
 * colors[position] and shows the right card only at selectedIndex. A click moves the selection and
 * then reports the color to the listener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameCardsBinding
import app.util.ViewUtils2

class ColorAdapter (
    private val colors: IntArray,
    private val listener: ColorClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at the second swatch, so row 1 shows the marker before any click. An empty or
     * one-color array leaves no row marked.
     */
    private var selectedIndex = 1

    inner class ColorViewHolder(val binding: FrameCardsBinding) : RecyclerView.ViewHolder(binding.root)

    interface ColorClickListener {
        fun onColorSelected(color: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val binding = FrameCardsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ColorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindColor(holder as ColorViewHolder, position)
    }

    fun bindColor(holder: ColorViewHolder, position: Int) {
        val color = colors[position]

        holder.binding.leftCard.setCardBackgroundColor(color)

        if (selectedIndex == position) {
            ViewUtils2.setVisible(holder.binding.rightCard)
        } else {
            ViewUtils2.setGone(holder.binding.rightCard)
        }

        holder.itemView.setOnClickListener {
            setSelectedIndex(position)
            listener.onColorSelected(color)
        }
    }


    override fun getItemCount(): Int = colors.size

    /**
     * Rebinds only the old and new rows. For example, moving from 1 to 4 redraws rows 1 and 4, so
     * one marker disappears and the other appears.
     */
    private fun setSelectedIndex(index: Int) {
        val previousIndex = selectedIndex
        selectedIndex = index
        notifyItemChanged(previousIndex)
        notifyItemChanged(index)
    }
}
