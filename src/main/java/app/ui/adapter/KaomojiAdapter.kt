/*
 * Lists kaomoji with their labels; each row shows an add icon unless an entry with the same name
 * is already in the list stored under "Kaomoji_list" in PreferenceStore. Tapping the icon appends
 * the item to that stored list and rebinds the row so the icon hides. Tapping the row forwards the
 * item to the listener. The stored list is read fresh on every bind and every add, so the adapter
 * keeps no copy of it.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressItemBinding
import app.util.AppUtils
import app.util.ViewUtils2
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.KamojiListItem

class KaomojiAdapter(
    private var context: Context,
    private var items: List<KamojiListItem>?,
    private val listener: OnKaomojiClickListener?
) : RecyclerView.Adapter<KaomojiAdapter.KaomojiViewHolder>() {

    interface OnKaomojiClickListener {
        fun onKaomojiSelected(kaomoji: KamojiListItem?)
    }

    private var lastPosition = -1


    private fun addToFavorites(item: KamojiListItem?, position: Int) {

        val list =
            PreferenceStore(context).getKamojiList("Kaomoji_list", KamojiListItem::class.java)

        // Matching is by name, so a duplicate name saves nothing and triggers no rebind.
        if (AppUtils.indexOfKamoji(list, item?.name) != -1) {
            return
        }

        // A null item returns here, before anything is written back.
        list.add(item ?: return)

        PreferenceStore(context).putKamojiList("Kaomoji_list", list)

        // Uses the position captured at bind time to rebind the row, whose icon then hides because
        // the name is now found in the stored list.
        notifyItemChanged(position)
    }

    private fun onKaomojiClicked(item: KamojiListItem?) {
        listener?.onKaomojiSelected(item)
    }

    // -------------------------------------------------------------------------
    // BIND
    // -------------------------------------------------------------------------

    fun bindItem(viewHolder: KaomojiViewHolder, position: Int) {

        val item = items?.toList()?.get(position)

        viewHolder.binding.label.setText(item?.name)

        val list =
            PreferenceStore(context).getKamojiList("Kaomoji_list", KamojiListItem::class.java)

        // If already saved → hide icons
        if (AppUtils.indexOfKamoji(list, item?.name) != -1) {

            // The progress view is hidden in both branches; only the icon depends on the saved
            // state.
            ViewUtils2.setGone(viewHolder.binding.icon)
            ViewUtils2.setGone(viewHolder.binding.progress)

        } else {

            ViewUtils2.setVisible(viewHolder.binding.icon)
            ViewUtils2.setGone(viewHolder.binding.progress)
        }

        viewHolder.binding.icon.setOnClickListener {
            // A fresh PreferenceStore is created for each read and write, with no state shared
            // between them.
            addToFavorites(item, position)
        }

        viewHolder.itemView.setOnClickListener {
            onKaomojiClicked(item)
        }
    }

    // -------------------------------------------------------------------------
    // RECYCLER
    // -------------------------------------------------------------------------

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaomojiViewHolder {

        val binding = ProgressItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return KaomojiViewHolder(binding)
    }

    override fun onBindViewHolder(holder: KaomojiViewHolder, position: Int) {
        bindItem(holder, position)
    }

    // -------------------------------------------------------------------------
    // HOLDER
    // -------------------------------------------------------------------------

    inner class KaomojiViewHolder(val binding: ProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
