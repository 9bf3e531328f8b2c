/*
 * Lets a live wallpaper draw with OpenGL by giving each engine a GLSurfaceView whose holder is the
 * engine's own surface, so the view's GL thread renders straight into the wallpaper.
 * super.onCreate creates that view. A subclass engine has to set the EGL version, context
 * preservation and renderer after that call, because before it the setters do nothing. Later,
 * visibility changes pause or resume the view and onDestroy stops it.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.helper.gl

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder

abstract class GlWallpaperService : WallpaperService() {

    abstract inner class GlEngine : Engine() {
        private var surfaceView: EngineSurfaceView? = null
        /**
         * Set by setGlRenderer, because GLSurfaceView's onPause and onResume act on the GL thread
         * that setRenderer starts, so they are skipped until then.
         */
        private var rendererAttached = false

        /**
         * Must run before setGlRenderer, because GLSurfaceView rejects a client version change
         * once a renderer is set.
         */
        fun setEglVersion(version: Int) {
            surfaceView?.setEGLContextClientVersion(version)
        }

        fun setPreserveContextOnPause(preserve: Boolean) {
            surfaceView?.preserveEGLContextOnPause = preserve
        }

        fun setGlRenderer(renderer: GLSurfaceView.Renderer) {
            surfaceView?.setRenderer(renderer)
            rendererAttached = true
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)

            surfaceView = EngineSurfaceView(this@GlWallpaperService)
        }

        override fun onDestroy() {
            super.onDestroy()
            surfaceView?.releaseView()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (rendererAttached) {
                if (visible) surfaceView?.onResume() else surfaceView?.onPause()
            }
        }

        inner class EngineSurfaceView(context: Context) : GLSurfaceView(context) {

            /**
             * Calls GLSurfaceView's detach handling, which tells its GL thread to exit.
             */
            fun releaseView() {
                super.onDetachedFromWindow()
            }

            // Renders into the wallpaper engine's surface rather than a window's
            override fun getHolder(): SurfaceHolder {
                return this@GlEngine.surfaceHolder
            }
        }
    }
}
