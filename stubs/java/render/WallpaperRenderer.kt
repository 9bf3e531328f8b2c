// Stands in for the 3D/4D wallpaper engine's renderer (render.WallpaperRenderer), which is not in
// the project: it clears the GL surface to a plain colour instead of drawing the scene of the
// wallpaper folder filesDir/<type>/main/<selected key>.
package render

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import app.util.AppUtils
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import java.io.File
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class WallpaperRenderer(context: Context, type: String) : GLSurfaceView.Renderer {
    /** The extracted wallpaper this renderer shows. */
    val folder = File(context.filesDir, "$type/main/" + PreferenceStore(context).getString(AppUtils.backgroundKey, ""))
    private var offset = 0f
    private var paused = false

    fun updateOffset(xOffset: Float) { offset = xOffset }
    fun resume() { paused = false }
    fun pause() { paused = true }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {}
    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) = GLES20.glViewport(0, 0, width, height)
    override fun onDrawFrame(gl: GL10?) {
        if (paused) return
        GLES20.glClearColor(0.1f, 0.1f + 0.3f * offset, if (folder.isDirectory) 0.5f else 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }
}
