/*
 * Reacts to the shared player's state changes for the row it was created with. While the player is
 * buffering, the preview button shows a buffering label. Once playback is ready, the button hides
 * and the video fades in over the thumbnail.
 */
package wallpaper.ui

import app.ui.binding.PlayerBinding
import app.util.fadeIn
import app.util.fadeOut
import app.util.gone
import app.util.visible
import com.google.android.exoplayer2.util.Log
import org.lantavel.photokeyboard.inputmethod.latin.R
import com.google.android.exoplayer2.Player

class PlaybackStateListener(
    private val binding: PlayerBinding,
    private val adapter: WallpaperAdapter
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        Log.d("TAG", "onPlaybackStateChanged: $playbackState")
        // States other than these two leave the row unchanged.
        when (playbackState) {
            2 -> {
                binding.buttonPreview.visible()
                binding.buttonPreview.text = adapter.activity.getString(R.string.bufferingText)
            }

            3 -> {
                binding.buttonPreview.text = adapter.activity.getString(R.string.previewText)
                binding.buttonPreview.gone()
                binding.videoView.fadeIn()
                binding.imageMedia.fadeOut()
            }
        }
    }
}
