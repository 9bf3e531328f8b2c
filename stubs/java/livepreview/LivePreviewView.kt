// Stands in for the 4D wallpaper engine's preview view (livepreview.LivePreviewView), which is
// not in the project: the same plain preview as live3d.WallpaperView under the 4D names.
package livepreview

import android.content.Context
import live3d.WallpaperView

class LivePreviewView(context: Context) : WallpaperView(context) {
    fun loadWallpaper(name: String, main: Boolean, type: String) = load(name, main, type)
    fun startRendering() = play()
}
