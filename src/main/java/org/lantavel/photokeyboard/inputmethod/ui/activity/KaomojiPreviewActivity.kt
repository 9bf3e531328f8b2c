/*
 * Shows one kaomoji group, received as an intent extra, as a three-column grid and lets the user
 * add it to a favourites list kept in preferences. Favourites are read and written under one key.
 * After each click, the add button's look is recomputed from the stored list, so it follows what
 * was saved rather than what was tapped.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.ui.adapter.StringListAdapter
import app.ui.binding.ListScreenBinding
import app.util.AppUtils

import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.KamojiListItem

class KaomojiPreviewActivity : AppCompatActivity() {

    private var preferences: PreferenceStore? = null
    private var kaomoji: KamojiListItem? = null
    private lateinit var binding: ListScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        preferences = PreferenceStore(this)
        kaomoji = intent.getParcelableExtra<KamojiListItem>("kaomojiPreview")
        // Entries are stored as one string joined by the literal separator; for example
        // "(^_^)kamoji(T_T)" gives two entries. A string without it gives one entry, and a missing
        // item leaves the list null.
        val split = kaomoji?.kamoji?.split("kamoji")
        val kaomojis = split?.toMutableList()
        // Span count 3, orientation 1, which is vertical.
        binding.list.layoutManager = StaggeredGridLayoutManager(3, 1)
        val kaomojiListAdapter = StringListAdapter(kaomojis)
        binding.list.adapter = kaomojiListAdapter
        binding.label.text = kaomoji?.name
        updateFavoriteButton()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.image.setOnClickListener { onCloseClicked(it) }
        binding.title.setOnClickListener { onFavoriteClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onFavoriteClicked(view: View) {
        // Favourites are matched by name, so two items with the same name count as one.
        val value = preferences?.getKamojiList("Kaomoji_list", KamojiListItem::class.java)
        // A null stored list is handled like a duplicate: the toast shows and nothing is saved.
        if (value == null || AppUtils.indexOfKamoji(value, kaomoji?.name) != -1) {
            Toast.makeText(this, "Already added", Toast.LENGTH_SHORT).show()
        } else {
            // With no item received, the method returns here without saving or refreshing the
            // button.
            value.add(kaomoji ?: return)
            preferences?.putKamojiList("Kaomoji_list", value)
        }
        updateFavoriteButton()
    }

    private fun updateFavoriteButton() {
        val value = preferences?.getKamojiList("Kaomoji_list", KamojiListItem::class.java)
        // Shows the add state only when the list exists and lacks this name. A null list or a
        // match shows the added state, mirroring the checks in onFavoriteClicked.
        if (value != null && AppUtils.indexOfKamoji(value, kaomoji?.name) == -1) {
            binding.title.text = resources.getString(R.string.add)
            binding.divider.setBackgroundResource(R.drawable.bgAdd)
            binding.title.setTextColor(this.getColor(R.color.addText))
        } else {
            binding.divider.setBackgroundResource(R.drawable.bgAdded)
            binding.title.text = resources.getString(R.string.added)
            binding.title.setTextColor(this.getColor(R.color.addedText))
        }
    }
}
