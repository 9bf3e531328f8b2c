/*
 * Provides the live wallpaper engine that draws with a WallpaperRenderer over OpenGL ES 2. On
 * creation the engine reads the wallpaper type from stored preferences ("3D" when none is stored),
 * builds the renderer for that type and hands it to the base engine, which runs it on the GL
 * thread. Home-screen page offsets go to the renderer, and visibility changes pause or resume it.
 * A tap inside the gift rectangle, checked only while gifts are enabled, logs an event and opens
 * the app's launch activity.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.helper.gl

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.SurfaceHolder
import app.background.ScreenDimens
import app.sticker.AnalyticsLogger
import render.WallpaperRenderer
import org.lantavel.photokeyboard.inputmethod.adHelper.BaseApp
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import ads.AdConfigs

class Live3DWallpaperService : GlWallpaperService() {

    override fun onCreateEngine(): Engine {
        return Live3DEngine()
    }

    private inner class Live3DEngine : GlEngine() {

        private var renderer: WallpaperRenderer? = null

        /**
         * super.onCreate has to come first because it creates the surface view that the three
         * setters below configure.
         */
        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            setEglVersion(2)
            // Keeps the EGL context across pauses where the device allows it, so what was loaded
            // into it need not be rebuilt on resume.
            setPreserveContextOnPause(true)

            val ctx = applicationContext
            val pref = PreferenceStore(ctx as Context)
            val type = pref.getString("WALL_TYPE", "3D").toString()

            renderer = WallpaperRenderer(ctx, type)

            setGlRenderer(renderer!!)
        }


        override fun onOffsetsChanged(
            xOffset: Float,
            yOffset: Float,
            xOffsetStep: Float,
            yOffsetStep: Float,
            xPixelOffset: Int,
            yPixelOffset: Int
        ) {
            super.onOffsetsChanged(
                xOffset,
                yOffset,
                xOffsetStep,
                yOffsetStep,
                xPixelOffset,
                yPixelOffset
            )
            // Only the horizontal offset is used; by the wallpaper convention it runs from 0 on
            // the leftmost home page to 1 on the rightmost.
            renderer?.updateOffset(xOffset)
        }

        // Opens the app when the gift area is tapped
        override fun onTouchEvent(event: MotionEvent) {
            if (!AdConfigs.shouldShowGift(this@Live3DWallpaperService))
                return

            if (event.action == MotionEvent.ACTION_DOWN) {
                val x = event.x
                val y = event.y

                val bgX = ScreenDimens.bgWidth
                val bgY = ScreenDimens.bgHeight
                val bgW = ScreenDimens.baseSizePx
                val bgH = ScreenDimens.scaledSizePx

                // Edges count as hits. With bgX 100, bgY 200, bgW 50 and bgH 80, a tap at (150,
                // 280) opens the app and one at (151, 280) does not.
                if (x >= bgX && x <= (bgX + bgW) &&
                    y >= bgY && y <= (bgY + bgH)
                ) {
                    launchApp()
                }
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // super pauses or resumes the GL view, and the renderer is then told the same.
            super.onVisibilityChanged(visible)

            if (visible) {
                renderer?.resume()
            } else {
                renderer?.pause()
            }
        }

        fun launchApp() {
            AnalyticsLogger.instance.logEvent("click_gift_wallpaper")

            BaseApp.appContext?.let {
                val intent = it.packageName?.let { pkg -> it.packageManager?.getLaunchIntentForPackage(pkg) }
                // NEW_TASK is needed because the activity is started from an application context,
                // not from an activity.
                intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent?.putExtra("fromSelf", true)

                it.applicationContext?.startActivity(intent)
            }
        }
    }

}
