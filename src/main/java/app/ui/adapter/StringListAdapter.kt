/*
 * Shows a list of strings as text rows and passes the tapped string to an optional listener. A
 * null list simply shows no rows.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextLabelBinding

class StringListAdapter(
    private var items: List<String>?,
    private var listener: OnStringClickListener? = null
) : RecyclerView.Adapter<StringListAdapter.StringViewHolder>() {

    interface OnStringClickListener {
        fun onStringSelected(value: String?)
    }


    private fun onItemClicked(value: String?) {
        listener?.onStringSelected(value)
    }

    fun bindItem(viewHolder: StringViewHolder, position: Int) {


        // Only reached for positions below getItemCount, so a null list never gets here.
        val text = items?.toList()?.get(position)

        viewHolder.binding.titleText.setText(text)


        // The click captures the text bound at this time, so the listener receives the row's
        // current string, not a re-read of the list.
        viewHolder.itemView.setOnClickListener {
            onItemClicked(text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {

        val binding = TextLabelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return StringViewHolder(binding)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        bindItem(holder, position)
    }

    inner class StringViewHolder(val binding: TextLabelBinding) :
        RecyclerView.ViewHolder(binding.root)
}
