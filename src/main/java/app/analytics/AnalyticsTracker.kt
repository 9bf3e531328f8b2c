package app.analytics

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live3DWall

/** Hands the 3D walls a list screen shows to the 3D viewer it opens. */
object AnalyticsTracker {
    private var walls: List<Live3DWall>? = null

    fun trackWallsOpened(list: List<Live3DWall>?) {
        walls = list?.toList()
    }

    fun getLive3DWallsWall(): List<Live3DWall>? = walls

    fun release() {
        walls = null
    }
}
