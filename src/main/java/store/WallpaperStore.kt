package store

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.LiveWallpaper

/** Hands the video wallpapers a list screen shows to the video viewer it opens. */
object WallpaperStore {
    private var wallpapers: MutableList<LiveWallpaper>? = null

    fun store(list: List<LiveWallpaper>?) {
        wallpapers = list?.toMutableList()
    }

    fun getWallpapers(): MutableList<LiveWallpaper>? = wallpapers
}
