/*
 * Lists fancy font names and highlights the one whose position is stored in preferences. The
 * highlight is read from storage on every bind rather than kept in the adapter. A click only
 * passes the row's position to the listener, so the highlight moves when the stored value changes
 * and rows are rebound, for example through setFonts.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabelBinding
import app.util.AppUtils
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.FancyFontM

class FontAdapter(
    private val context: Context,
    private var fonts: ArrayList<FancyFontM>,
    private val listener: FontSelectListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface FontSelectListener {
        fun onFontClick(position: Int)
    }

    // ViewHolder class for each item
    inner class FontViewHolder(val binding: LabelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = fonts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val binding = LabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FontViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FontViewHolder
        viewHolder.binding.text.setText(fonts[position].fontName)
        // With no stored value the default of 0 highlights the first font.
        val lastPos = PreferenceStore(context).getIntWithDefault(
            AppUtils.lastFancyFontPositionKey, 0
        )
        if (lastPos == position) {
            viewHolder.binding.content.setBackgroundResource(R.drawable.fontSelectedBackground)
            viewHolder.binding.text.setTextColor(context.getColor(R.color.selectedTextColor))
        } else {
            viewHolder.binding.content.setBackgroundResource(R.drawable.fontUnselectedBackground)
            viewHolder.binding.text.setTextColor(context.getColor(R.color.defaultTextColor))
        }

        // The adapter saves nothing here; the position it hands on is the one captured at bind
        // time.
        viewHolder.binding.content.setOnClickListener {
            listener?.onFontClick(position)
        }
    }

    fun setFonts(listObject: ArrayList<FancyFontM>) {
        this.fonts = listObject
        notifyDataSetChanged()
    }
}
