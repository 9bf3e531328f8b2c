/*
 * Lists kaomoji groups parsed from a bundled JSON asset and opens a preview for the tapped one.
 * The asset is read and parsed with Gson on the main thread in onCreate, before the list is shown.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.adapter.KaomojiAdapter
import app.ui.binding.RecyclerPanelBinding2
import app.util.FileUtils

import com.google.gson.Gson

import org.lantavel.photokeyboard.inputmethod.ui.model.KamojiListItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseKaomoji

class KaomojiActivity : AppCompatActivity() {

    private lateinit var binding: RecyclerPanelBinding2
    private var adapter: KaomojiAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerPanelBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        setupClickListeners()
        val emotesString = FileUtils.readAssetText(this, "kamoji.json")
        val gson = Gson()
        val kaomojiList = gson.fromJson(emotesString, ResponseKaomoji::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Null entries are dropped before the adapter sees the list; a missing list stays null and
        // is passed as null.
        adapter = KaomojiAdapter(this, kaomojiList.kamojiList?.filterNotNull(), object : KaomojiAdapter.OnKaomojiClickListener {
            override fun onKaomojiSelected(kaomoji: KamojiListItem?) {
                // The extra key must match the one KaomojiPreviewActivity reads, and the whole
                // item is passed so the preview needs no lookup.
                val intent = Intent(this@KaomojiActivity, KaomojiPreviewActivity::class.java)
                intent.putExtra("kaomojiPreview", kaomoji)
                this@KaomojiActivity.startActivity(intent)
            }
        })

        binding.recyclerView.adapter = adapter
    }

    private fun setupClickListeners() {
        // The image is the back control and simply finishes this screen.
        binding.image.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }
}
