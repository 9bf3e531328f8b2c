/*
 * Shows languages in a RecyclerView, binding each row from its own items list and highlighting the
 * row whose key equals selectedKey. submitItems replaces the whole list and selectKey moves the
 * highlight. Both call notifyDataSetChanged, so onBindViewHolder recomputes every row's selection.
 * A click passes the row's current position, its key and its language to the onClick given at
 * construction.
 */
package adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextItemBinding
import org.lantavel.photokeyboard.inputmethod.ui.model.Language

/**
 * Grid of app languages (flag and name); the item whose key is selected is highlighted.
 */
class LanguageAdapter(
    private val context: Context,
    private val onClick: (position: Int, key: String, language: Language) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {
    /**
     * Filled only by submitItems, which copies the elements in. Later changes to the caller's list
     * do not show until the next submitItems.
     */
    private val items = ArrayList<Language>()
    /**
     * Stays null until selectKey is called, so no row is highlighted. A key that no item has also
     * highlights nothing, and a key shared by two items highlights both.
     */
    private var selectedKey: String? = null

    class LanguageHolder(val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitItems(languages: List<Language>) {
        items.clear()
        items.addAll(languages)
        notifyDataSetChanged()
    }

    fun selectKey(key: String) {
        selectedKey = key
        // A full refresh redraws both the old and the new selected row, since neither position is
        // tracked.
        notifyDataSetChanged()
    }

    fun getSelectedKey(): String? = selectedKey

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder =
        LanguageHolder(ImageTextItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val language = items[position]
        val selected = language.key == selectedKey
        holder.binding.image.setImageResource(language.img)
        holder.binding.text.text = language.name
        holder.binding.root.isSelected = selected
        // The background is set in both branches because holders are recycled. A holder bound to
        // the selected row would otherwise keep the colour when it is rebound to another language.
        holder.binding.root.setBackgroundColor(if (selected) Color.parseColor("#FFD54F") else Color.TRANSPARENT)
        // The position is read when the click happens, not when the row is bound, so it follows
        // later moves. After the holder leaves the adapter it is RecyclerView.NO_POSITION (-1).
        // The key and language are the ones captured at bind time.
        holder.binding.root.setOnClickListener { onClick(holder.bindingAdapterPosition, language.key, language) }
    }

    override fun getItemCount(): Int = items.size
}
