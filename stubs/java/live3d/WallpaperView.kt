// Stands in for the 3D wallpaper engine's preview view (live3d.WallpaperView), which is not in the
// project: it shows a plain colour while a loaded wallpaper folder plays, instead of its scene.
package live3d

import android.content.Context
import android.graphics.Color
import android.view.View
import java.io.File

open class WallpaperView(context: Context) : View(context) {
    /** The extracted wallpaper shown: filesDir/<type>/min (preview) or main, then the name. */
    var folder: File? = null
        private set

    fun load(name: String, main: Boolean, type: String) {
        folder = File(context.filesDir, "$type/" + (if (main) "main" else "min") + "/$name")
    }

    fun play() = setBackgroundColor(if (folder?.isDirectory == true) Color.DKGRAY else Color.BLACK)

    fun release() {
        folder = null
        setBackgroundColor(Color.TRANSPARENT)
    }
}
