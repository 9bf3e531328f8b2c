package repository

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DWall
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Wallpaper

/** Hands the HD wallpapers and the 4D walls a list screen shows to the viewer it opens. */
object WallpaperRepository {
    private var wallpapers: List<Wallpaper>? = null
    private var live4DWalls: List<Live4DWall>? = null

    fun store(list: List<Wallpaper>?) {
        wallpapers = list?.toList()
    }

    fun getWallpapers(): List<Wallpaper>? = wallpapers

    fun clear() {
        wallpapers = null
    }

    fun storeLive4DWalls(list: List<Live4DWall>?) {
        live4DWalls = list?.toList()
    }

    fun getLive4DWalls(): List<Live4DWall>? = live4DWalls
}
