/*
 * Lists locales from a sorted set, labelling each with the display name of its locale tag. A check
 * icon marks the locale equal to the current one reported by the SubscriptionManager. Tapping a
 * row reports the choice and redraws every row so the check can move. Tapping the left icon
 * reports the tag for removal and animates that row out.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconRowBinding
import subtype.LocaleNames
import subtype.SubscriptionManager
import locale.LocaleUtils
import java.util.Locale
import java.util.SortedSet
import org.lantavel.photokeyboard.inputmethod.latin.R

class LocaleAdapter(
    private val localeSource: SubscriptionManager?,
    private var locales: SortedSet<Locale>?,
    private val listener: LocaleListener
) : RecyclerView.Adapter<LocaleAdapter.LocaleViewHolder>() {

    interface LocaleListener {
        fun onLocaleSelected(locale: Locale?)
        fun onLocaleRemoved(langTag: CharSequence)
    }

    inner class LocaleViewHolder(val binding: IconRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * A null set yields no rows.
     */
    override fun getItemCount(): Int = locales?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocaleViewHolder {
        val binding = IconRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LocaleViewHolder(binding)
    }

    fun setLocales(items: SortedSet<Locale>?) {
        this.locales = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LocaleViewHolder, position: Int) {
        // A SortedSet has no index access, so it is copied to a list in sort order on every bind
        // to reach the item at position.
        val locale = locales?.toList()?.get(position)
        val tag = LocaleUtils.toLocaleTag(locale)

        holder.binding.label.text = LocaleNames.displayName(tag)

        // With no source, no current info or no locale, every row shows the unchecked icon.
        val current = localeSource?.currentInfo()?.locale
        if (current != null && current == locale) {
            holder.binding.rightIcon.setImageResource(R.drawable.localeChecked)
        } else {
            holder.binding.rightIcon.setImageResource(R.drawable.localeUnchecked)
        }

        holder.itemView.setOnClickListener {
            listener.onLocaleSelected(locale)
            // Full refresh, because the row that was checked before is not tracked here.
            notifyDataSetChanged()
        }

        holder.binding.leftIcon.setOnClickListener {
            listener.onLocaleRemoved(tag)
            // Uses the position captured at bind time, not the holder's current adapter position.
            notifyItemRemoved(position)
        }
    }
}
