/*
 * Runs a live wallpaper engine that plays a local video file. Each time a surface is created, the
 * engine builds a new muted, looping ExoPlayer bound to that surface. onVisibilityChanged loads
 * the file named by the videoUrl pref only when the path is non-empty and differs from the loaded
 * one, then plays while visible and pauses while hidden. onSurfaceDestroyed releases the player
 * and forgets the path, so the next surface loads the file again.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.service

import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import java.io.File

/**
 * Video live wallpaper: plays the downloaded video of pref videoUrl muted and looping on the
 * engine's surface. The pref is read again on each show, so a newly applied video takes effect.
 */
class GLWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    private inner class VideoEngine : Engine() {
        private var player: ExoPlayer? = null
        private var videoPath: String? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            player = ExoPlayer.Builder(this@GLWallpaperService).build().apply {
                setVideoSurface(holder.surface)
                repeatMode = Player.REPEAT_MODE_ALL
                volume = 0f
            }
            // A surface can appear while the wallpaper is already visible, with no visibility
            // change to follow, so playback is started here.
            if (isVisible) onVisibilityChanged(true)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // Visibility changes with no surface, and so no player, are ignored.
            val player = player ?: return
            val path = PreferenceStore(this@GLWallpaperService).getString("videoUrl", "")
            // The same path keeps the current playback position with no reload. An empty path
            // loads nothing, although playWhenReady still follows visibility.
            if (visible && !path.isNullOrEmpty() && path != videoPath) {
                videoPath = path
                player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
                player.prepare()
            }
            player.playWhenReady = visible
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            player?.release()
            player = null
            // Cleared so that the next player, which starts empty, loads the file even when the
            // pref has not changed.
            videoPath = null
            super.onSurfaceDestroyed(holder)
        }
    }
}
