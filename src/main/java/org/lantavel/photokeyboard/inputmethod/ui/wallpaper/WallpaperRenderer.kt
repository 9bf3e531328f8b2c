package org.lantavel.photokeyboard.inputmethod.ui.wallpaper

import android.graphics.Canvas
import android.view.SurfaceHolder

/**
 * Draws the engine's surface on its own thread, about 30 frames a second, from start until stop.
 */
class WallpaperRenderer(private val holder: SurfaceHolder?, private val callback: RenderCallback) {

    interface RenderCallback {
        fun onRender(canvas: Canvas, width: Int, height: Int)
    }

    @Volatile
    private var running = false
    private var thread: Thread? = null

    fun start() {
        running = true
        thread = Thread {
            while (running) {
                drawFrame()
                try {
                    Thread.sleep(33)
                } catch (e: InterruptedException) {
                    return@Thread
                }
            }
        }.apply { start() }
    }

    fun resume() {
        if (!running) start()
    }

    fun stop() {
        running = false
        thread?.interrupt()
        thread = null
    }

    private fun drawFrame() {
        // lockCanvas gives null while the surface is not ready; the frame is skipped then.
        val canvas = holder?.lockCanvas() ?: return
        try {
            callback.onRender(canvas, canvas.width, canvas.height)
        } finally {
            holder.unlockCanvasAndPost(canvas)
        }
    }
}
