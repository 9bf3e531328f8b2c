/*
 * Runs MyWallpaperService's engine on a fake SurfaceHolder whose canvas is a 40×40 bitmap. The
 * test stores an image path, creates the engine and attaches a bare engine wrapper by reflection.
 * It then passes the surface to the callbacks the engine registered and makes the engine visible.
 * It waits until a frame has been posted, then reads what Robolectric recorded on the bitmap. The
 * holder counts posts, and the await depends on that count.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.service.wallpaper.WallpaperService
import android.view.Surface
import android.view.SurfaceHolder
import contenthost.TestHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyWallpaperServiceTest {
    /** A surface that is a bitmap; each posted frame is kept. */
    private class BitmapHolder : SurfaceHolder {
        /**
         * 40×40 matches both getSurfaceFrame and the size passed to surfaceChanged, so the engine
         * draws the image at that size.
         */
        val frame: Bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        val callbacks = mutableListOf<SurfaceHolder.Callback>()
        /**
         * Volatile so that an increment made on the engine's drawing thread is seen by the test
         * thread polling it.
         */
        @Volatile var posted = 0
        override fun addCallback(callback: SurfaceHolder.Callback) { callbacks += callback }
        override fun removeCallback(callback: SurfaceHolder.Callback) { callbacks -= callback }
        override fun isCreating() = false
        override fun setType(type: Int) {}
        override fun setFixedSize(width: Int, height: Int) {}
        override fun setSizeFromLayout() {}
        override fun setFormat(format: Int) {}
        override fun setKeepScreenOn(screenOn: Boolean) {}
        /**
         * Every lock returns a canvas on the same bitmap, so all frames draw onto one record.
         */
        override fun lockCanvas() = Canvas(frame)
        override fun lockCanvas(dirty: Rect?) = lockCanvas()
        override fun unlockCanvasAndPost(canvas: Canvas) { posted++ }
        override fun getSurfaceFrame() = Rect(0, 0, 40, 40)
        override fun getSurface(): Surface? = null
    }

    @Test
    fun theEngineDrawsTheStoredImage() {
        val service = Robolectric.buildService(MyWallpaperService::class.java).create().get()
        // The engine reads the image path from the imageUrl preference.
        PreferenceStore(service).putString("imageUrl", File("stubs/data/host/img/blue.png").absolutePath)
        val engine = service.onCreateEngine()
        // The engine asks isPreview(), which reads the connection the system attaches; an empty one
        // stands for a wallpaper that is not a preview.
        val connection = Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper")
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // allocateInstance makes the wrapper without running any constructor, so all of its fields
        // are left at their defaults.
        val wrapper = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, connection)
        // mIWallpaperEngine is private to WallpaperService.Engine, so it is set by reflection.
        WallpaperService.Engine::class.java.getDeclaredField("mIWallpaperEngine").apply { isAccessible = true }.set(engine, wrapper)

        val holder = BitmapHolder()
        engine.onCreate(holder)
        // Only callbacks the engine added in onCreate are told of the 40×40 surface.
        holder.callbacks.forEach { it.surfaceChanged(holder, 0, 40, 40) }
        engine.onVisibilityChanged(true)
        TestHost.await { holder.posted > 0 }
        // The engine is hidden again once a frame exists, so it stops drawing before the frame is
        // read.
        engine.onVisibilityChanged(false)

        // Robolectric's canvas records what is drawn on the frame: the stored image, not the red
        // the engine paints without one.
        val drawn = shadowOf(holder.frame).description
        assertEquals(true, drawn.contains("img/blue.png at (0,0) with height=40 and width=40"))
    }
}
