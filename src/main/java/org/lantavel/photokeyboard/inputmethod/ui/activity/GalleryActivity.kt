/*
 * Lets the user choose one photo from the device's albums and returns its path to the caller.
 * Albums arrive from MediaLoader.loadAlbums into a spinner. Picking an album clears the grid and
 * loads that album's media into MediaAdapter one item at a time through PhotoSelectListener. A tap
 * on a photo records the choice. The confirm button returns the path under "SelectedImage" with
 * RESULT_OK, or shows a toast when nothing is chosen.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import app.ui.binding.SpinnerListBinding
import base.BaseActivity
import app.ui.adapter.MediaAdapter
import app.ui.adapter.AlbumSpinnerAdapter
import app.util.MediaLoader
import app.util.MediaListener
import app.util.ImageAlbumListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import ads.AdConfigs
import org.lantavel.photokeyboard.inputmethod.ui.model.ImageAlbum
import org.lantavel.photokeyboard.inputmethod.ui.model.Media

class GalleryActivity : BaseActivity() {

    private lateinit var binding: SpinnerListBinding
    private var albumAdapter: AlbumSpinnerAdapter? = null
    private var photoAdapter: MediaAdapter? = null
    /**
     * The last tapped photo; it is reset to null whenever another album is picked.
     */
    private var selectedMedia: Media? = null

    /**
     * setupViews runs before observeAlbums so albumAdapter exists when albums arrive; with a null
     * adapter, addAlbum calls would be lost.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpinnerListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AdConfigs.loadNativeAd(this, binding.adsView)
        setupViews()
        observeAlbums()
    }

    private fun observeAlbums() {

        // Each reported album is appended to the spinner; onItemSelected is left empty.
        MediaLoader.loadAlbums(this, object : ImageAlbumListener {
            override fun onAlbumSelected(album: ImageAlbum) {
                albumAdapter?.addAlbum(album)
            }

            override fun onItemSelected(any: Any) {

            }
        })
    }

    private fun setupViews() {
        albumAdapter = AlbumSpinnerAdapter(this, ArrayList())
        photoAdapter = MediaAdapter(this, object : MediaAdapter.MediaClickListener {
            // A null media clears the choice, so confirm then shows the toast.
            override fun onMediaSelected(media: Media?) {
                selectedMedia = media
            }
        })
        binding.imageView.setOnClickListener { v: View? -> onBackPressedDispatcher.onBackPressed() }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = photoAdapter
        binding.spinner.adapter = albumAdapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?, position: Int, id: Long
            ) {
                val album = albumAdapter?.getItem(position)
                // The grid and the choice are cleared before loading so photos from the previous
                // album do not mix in. With a null album, empty id and path are passed.
                photoAdapter?.clearMedia()
                selectedMedia = null

                MediaLoader.loadMedia(
                    this@GalleryActivity,
                    album?.albumId ?: "",
                    album?.path ?: "",
                    PhotoSelectListener(this@GalleryActivity)
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Confirm returns only when a photo has been tapped since the last album change.
        binding.textView.setOnClickListener { v: View? ->
            if (selectedMedia != null) {
                val intent = Intent()
                setResult(RESULT_OK, intent.putExtra("SelectedImage", selectedMedia?.path))
                finish()
            } else {
                Toast.makeText(this, "Please select any photo", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Holds the activity so it can reach the private photoAdapter; each reported media item is
     * appended to the grid.
     */
    private class PhotoSelectListener(private val activity: GalleryActivity) : MediaListener {

        override fun onMediaSelected(media: Media) {
            activity.photoAdapter?.addMedia(media)
        }

        override fun onItemSelected(any: Any) {

        }
    }
}
