/*
 * Shows three preset cards built from four parallel arrays indexed by the same position: a
 * drawable, a background colour string, a title and a subtitle. The title and subtitle strings are
 * resolved from the context once, at construction.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameItemBinding
import org.lantavel.photokeyboard.inputmethod.latin.R

class PresetColorAdapter(context: Context) : RecyclerView.Adapter<PresetColorAdapter.PresetColorViewHolder>() {

    /**
     * All four arrays must keep the same length as getItemCount, which is fixed at 3. Adding a
     * preset means extending each array and the count together, or binding throws an index error.
     */
    private val icons = arrayOf<Int>(
        R.drawable.presetImage1,
        R.drawable.presetImage2,
        R.drawable.presetImage3
    )

    /**
     * Each string must be in a form Color.parseColor accepts, since binding parses it on every
     * bind.
     */
    private val colors = arrayOf(
        "#A6ADFF",
        "#DCBAFE",
        "#FECEBA"
    )

    /**
     * The strings are read from resources once here, so a later locale change is not picked up by
     * this instance.
     */
    private val titles = arrayOf(
        context.getString(R.string.presetTitle1),
        context.getString(R.string.presetTitle2),
        context.getString(R.string.presetTitle3)
    )

    private val subtitles = arrayOf(
        context.getString(R.string.presetSubtitle1),
        context.getString(R.string.presetSubtitle2),
        context.getString(R.string.presetSubtitle3)
    )

    // -------------------------------------------------------------------------
    // BIND
    // -------------------------------------------------------------------------

    fun bindItem(holder: PresetColorViewHolder, position: Int) {

        holder.binding.image.setImageResource(icons[position])
        holder.binding.title.setText(titles[position])
        holder.binding.subtitle.setText(subtitles[position])

        // parseColor turns "#RRGGBB" into an opaque ARGB int, e.g. "#A6ADFF" becomes 0xFFA6ADFF;
        // an unrecognised string throws IllegalArgumentException.
        holder.binding.panel.setBackgroundColor(Color.parseColor(colors[position]))
    }

    // -------------------------------------------------------------------------
    // RECYCLER
    // -------------------------------------------------------------------------

    override fun getItemCount(): Int = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetColorViewHolder {

        val binding = FrameItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return PresetColorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PresetColorViewHolder, position: Int) {
        bindItem(holder, position)
    }

    // -------------------------------------------------------------------------
    // HOLDER
    // -------------------------------------------------------------------------

    class PresetColorViewHolder(
        val binding: FrameItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
