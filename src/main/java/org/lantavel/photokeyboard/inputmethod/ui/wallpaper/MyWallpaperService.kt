/*
 * Runs a live wallpaper whose engine draws a BackgroundDrawer scene through a WallpaperRenderer
 * while it is visible. A tap inside a fixed region starts the app's own launch intent. onCreate
 * builds the scene and keeps its size in step with the surface. onVisibilityChanged reloads the
 * stored image and starts or resumes the renderer; hiding or destroying the engine stops the
 * renderer and drops it. Taps are handled only while AdConfigs.shouldShowGift allows them.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import ads.AdConfigs
import app.background.BackgroundDrawer
import app.background.ScreenDimens
import app.sticker.AnalyticsLogger
import org.lantavel.photokeyboard.inputmethod.adHelper.BaseApp
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore

class MyWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine {
        return WallpaperEngine(this)
    }

    /**
     * Each onCreateEngine call gets a new engine with its own scene and renderer.
     */
    private inner class WallpaperEngine(private val context: Context) : Engine() {
        private var surfaceHolder: SurfaceHolder? = null
        private var renderer: WallpaperRenderer? = null
        private var scene: BackgroundDrawer? = null

        override fun onCreate(holder: SurfaceHolder) {
            super.onCreate(holder)
            setTouchEventsEnabled(true)
            surfaceHolder = holder
            scene = BackgroundDrawer(context).apply {
                // The overlay is hidden in preview instances.
                setOverlayVisible(!isPreview)
                markInitialized()
            }

            surfaceHolder?.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {}
                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                    // The scene takes the new size on every surface change.
                    scene?.setSize(width, height)
                }
                override fun surfaceDestroyed(holder: SurfaceHolder) { scene?.release() }
            })
        }

        override fun onDestroy() {
            super.onDestroy()
            // Stops and drops the renderer so it does not keep drawing after the engine is
            // destroyed.
            stopRenderer()
        }

        override fun onTouchEvent(event: MotionEvent) {
            super.onTouchEvent(event)
            handleTap(event)
        }

        fun handleTap(event: MotionEvent) {
            if (!AdConfigs.shouldShowGift(this@MyWallpaperService)) return
            // Only DOWN events pass, so one tap leads to at most one launch.
            if (event.action != MotionEvent.ACTION_DOWN) return

            //bound check
            if (event.x < ScreenDimens.bgWidth || event.x > ScreenDimens.bgWidth + ScreenDimens.baseSizePx) return
            // The comparisons are strict, so a tap exactly on an edge still counts; the vertical
            // extent uses scaledSizePx while the horizontal one uses baseSizePx.
            if (event.y < ScreenDimens.bgHeight || event.y > ScreenDimens.bgHeight + ScreenDimens.scaledSizePx) return
            launchApp()
        }

        fun launchApp() {
            AnalyticsLogger.instance.logEvent("click_gift_wallpaper")
            // Looks up the launch intent for the app's own package through the shared application
            // context.
            val pkg = BaseApp.appContext?.packageManager?.getLaunchIntentForPackage(BaseApp.appContext?.packageName.toString())
            pkg?.apply {
                // NEW_TASK is required because the activity is started from an application context
                // rather than an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("fromSelf", true)
            }
            BaseApp.appContext?.applicationContext?.startActivity(pkg)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                // The image path is read again each time the wallpaper becomes visible, so a
                // change made while hidden shows on return; it is an empty string when unset.
                scene?.setBackgroundImage(PreferenceStore(context).getString("imageUrl",""))
                startRenderer()
            } else stopRenderer()
        }

        fun startRenderer() {
            // Builds and starts a renderer only when none exists, and otherwise resumes it.
            // Because stopRenderer clears the field, the resume branch runs only when the engine
            // becomes visible twice without hiding in between.
            if (renderer == null) renderer = WallpaperRenderer(surfaceHolder, object : WallpaperRenderer.RenderCallback {
                override fun onRender(canvas: Canvas, width: Int, height: Int) {
                    scene?.drawBackground(canvas)
                }
            }).apply { start() }
            else renderer?.resume()
        }

        fun stopRenderer() {
            // Clearing the field makes the next startRenderer build a new renderer instead of
            // resuming a stopped one.
            renderer?.stop()
            renderer = null
        }
    }
}
