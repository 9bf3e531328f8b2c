/*
 * Pages live wallpapers into rows that show a thumbnail with a preview button, and plays a tapped
 * row's video muted inside that row. All rows share one ExoPlayer. The click handler releases it
 * when another row or holder is chosen, preparePlayer builds it lazily against the tapped row's
 * videoView, and a PlaybackStateListener swaps the thumbnail for the video once playback is ready.
 * selectedPosition records which row holds the player, and clearSelection undoes that selection.
 */
package wallpaper.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlayerBinding
import app.util.AppUtils
import app.util.ImageLoadListeners
import app.util.fadeIn
import app.util.fadeOut
import app.util.showIf
import app.util.visible
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.util.Util
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.LiveWallpaper
import androidx.paging.PagingDataAdapter
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer

class WallpaperAdapter(
    val activity: AppCompatActivity,
    private val cache: Cache
) : PagingDataAdapter<LiveWallpaper, WallpaperAdapter.ViewHolder>(diffCallback) {
    /**
     * Returns the currently loaded, non-null items.
     */
    private fun collectWallpapers(): List<LiveWallpaper> {
        // Null slots, such as placeholders for items not yet loaded, are skipped, so an index in
        // the result need not match the adapter position.
        val result = ArrayList<LiveWallpaper>()
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item != null) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * One player serves the whole list, so at most one row plays at a time.
     */
    private var player: ExoPlayer? = null

    /**
     * Adapter position of the row that holds the player, or -1 when no row does.
     */
    var selectedPosition = -1
        private set

    private fun preparePlayer(holder: PlayerBinding, dataSourceFactory: DefaultDataSourceFactory) {
        // A player is built only when none exists, so it stays attached to the videoView of the
        // row it was first built for until releasePlayer clears it.
        if (player == null) {
            // Cache-backed source factory that reads through the given upstream factory.
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(dataSourceFactory)
                .setFlags(2)

            player = ExoPlayer
                .Builder(activity)
                .setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory))
                .build()

            holder.videoView.setPlayer(player)

            // Update the preview button and views on playback state changes
            player?.addListener(PlaybackStateListener(holder, this))
        }
    }

    private fun releasePlayer() {
        // Because it does nothing when no player exists, this can be called repeatedly, as
        // clearSelection and the click handler both do.
        player?.let {
            // Release Player
            it.stop()
            it.release()

            // Set Player to null
            player = null
        }
    }

    /**
     * Cancelling the Glide load stops a late thumbnail from landing in a holder that has been
     * reused for another wallpaper.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        Glide.with(holder.binding.imageMedia.context)
            .clear(holder.binding.imageMedia)
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wallpaper = getItem(position)
        val binding = holder.binding

        // Show the premium badge when the premium flag is 1
        binding.imagePremium.showIf(wallpaper?.premium == 1)

        // Glide.with refuses a destroyed activity, so the thumbnail load is skipped in that case.
        if (!activity.isDestroyed) {
            Glide.with(activity)
                .asDrawable()
                .load(AppUtils.baseUrl + wallpaper?.demoUrl)
                .placeholder(R.drawable.thumbnailDrawable)
                .listener(ImageLoadListeners.completionListener(WallpaperCompleteCallback()))
                .into(binding.imageMedia)
        }

        // Holders are reused, so every bind resets the row to its preview state, with the
        // thumbnail showing and the video hidden.
        binding.buttonPreview.text = activity.getString(R.string.previewText)
        binding.buttonPreview.visible()
        binding.imageMedia.fadeIn()
        binding.videoView.fadeOut()
        binding.buttonPreview.setOnClickListener {
            // The position is read when the tap happens because it may have shifted since the
            // bind; -1 means the holder is no longer bound.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != -1) {
                // Tapping another row releases the old player so that a new one binds to this
                // row's videoView. Tapping the same row in the same holder reuses the player.
                if (adapterPosition != selectedPosition || binding.videoView.player !== player) {
                    releasePlayer()
                }
                selectedPosition = adapterPosition

                val userAgent = activity.resources?.getString(R.string.userAgentName) ?: ""
                val client = Util.getUserAgent(activity, userAgent)
                val videoSource = DefaultDataSourceFactory(activity, client)

                val mediaItem = MediaItem.fromUri(AppUtils.baseUrl + wallpaper?.videoUrl)
                val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(videoSource).createMediaSource(mediaItem)

                // After a release above, preparePlayer builds a fresh player on this row's
                // videoView; otherwise the existing player simply receives the new media source.
                preparePlayer(binding, videoSource)
                player?.setMediaSource(mediaSource)
                player?.prepare()
                // Playback is muted.
                player?.setVolume(0f)
                player?.setRepeatMode(2)
                player?.play()
                player?.setPlayWhenReady(true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Rebinding the old row restores its thumbnail and preview button before the player is freed.
     */
    fun clearSelection() {
        notifyItemChanged(selectedPosition)
        selectedPosition = -1
        releasePlayer()
    }

    companion object {
        /**
         * Rows match by wallpaperId and are redrawn only when the new wallpaper no longer equals
         * the old one as a whole.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<LiveWallpaper>() {
            override fun areContentsTheSame(oldItem: LiveWallpaper, newItem: LiveWallpaper): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: LiveWallpaper, newItem: LiveWallpaper): Boolean {
                return oldItem.wallpaperId == newItem.wallpaperId
            }
        }
    }

    class ViewHolder(val binding: PlayerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rebuilt from the loaded items on every read.
     */
    val wallpapers: List<LiveWallpaper>
        get() = collectWallpapers()
}
