/*
 * Walks the 3D, 4D and video live-wallpaper flows against the test host. Each screen is opened by
 * intent and waited on until its list or pager has loaded. The tests then tap the download and
 * set-as buttons and check files under filesDir, stored preferences and the started intent.
 * UnsetWallpaperManager replaces the WallpaperManager shadow for the whole class, so each flow
 * runs as if no live wallpaper is set. chosenService checks that a started intent asks to change
 * the live wallpaper, and returns the component it names.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsTracker
import app.util.AppUtils
import contenthost.TestHost
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.helper.gl.Live3DWallpaperService
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live3DWall
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DCategory
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.VideoCategory
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.service.GLWallpaperService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import wallpaper.ui.WallAdapter
import java.io.File

/**
 * Robolectric 4.18.1's own WallpaperManager shadow can't load on sdk 35 (it names an API 36 class),
 * so this one stands for a device where no live wallpaper is set yet.
 */
@Implements(WallpaperManager::class)
class UnsetWallpaperManager {
    @Implementation
    fun getWallpaperInfo(): WallpaperInfo? = null

    /**
     * Clearing the wallpaper is a no-op here, so code that clears before setting goes on without
     * error.
     */
    @Implementation
    fun clear() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UnsetWallpaperManager::class])
class LiveWallpaperTest {
    @Before
    fun setUp() {
        TestHost.start()
    }

    private fun chosenService(intent: Intent): ComponentName? {
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        // Returns null if the intent carries no component extra.
        return intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
    }

    @Test
    fun a3DWallDownloadsUnzipsAndSetsThe3DType() {
        // One 3D wall is recorded before the viewer opens with wallpaperId "1".
        AnalyticsTracker.trackWallsOpened(listOf(Live3DWall("3d/cube.zip", "img/blue.png", "1", "cube", "3d/cube.zip", "false")))
        val viewer = Robolectric.buildActivity(Live3DViewerActivity::class.java,
            Intent().putExtra("wallpaperId", "1")).setup().get()
        TestHost.await { viewer.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount == 1 }
        // The first button starts the download; the set-as button appears only after that
        // finishes.
        viewer.findViewById<View>(R.id.firstButton).performClick()

        val setAs = viewer.findViewById<View>(R.id.secondButton)
        TestHost.await { setAs.visibility == View.VISIBLE }
        // The archive has been unzipped under filesDir, so its scene.json exists before set-as is
        // tapped.
        assertEquals(true, File(viewer.filesDir, "3D/main/cube/cube/scene.json").isFile)
        setAs.performClick()
        val prefs = PreferenceStore(viewer)
        assertEquals("cube", prefs.getString(AppUtils.backgroundKey, ""))
        assertEquals("3D", prefs.getString("WALL_TYPE", ""))
        // The 3D wall is handed to Live3DWallpaperService rather than the video or image service.
        assertEquals(ComponentName(viewer, Live3DWallpaperService::class.java), chosenService(shadowOf(viewer).nextStartedActivity))
    }

    /** Taps the first cell of a screen's grid once it has loaded and returns what it started. */
    private fun openFirst(screen: android.app.Activity): Intent {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // A holder at position 0 exists only once the grid has loaded and laid out a row.
        TestHost.await { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // next one started.
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun a4DWallFromItsCollectionReachesTheSlider() {
        val collection = Robolectric.buildActivity(Live4DCollectionActivity::class.java,
            Intent().putExtra("category", Live4DCategory(categoryName = "Abstract"))).setup().get()
        val open = openFirst(collection)
        assertEquals(Live4DSliderActivity::class.java.name, open.component!!.className)

        val slider = Robolectric.buildActivity(Live4DSliderActivity::class.java, open).setup().get()
        val pager = slider.findViewById<ViewPager2>(R.id.viewPager)
        TestHost.await { pager.adapter!!.itemCount == 1 }
        // The slider's one wall keeps the mainFile the 4D collection gave it.
        assertEquals("4d/layers.zip", (pager.adapter as WallAdapter).walls[0].mainFile)
    }

    @Test
    fun aVideoWallReachesItsServiceWithVideoUrlSet() {
        val collection = Robolectric.buildActivity(LiveWallpaperCollectionActivity::class.java,
            Intent().putExtra("category", VideoCategory(categoryName = "Rain", categoryId = 1))).setup().get()
        val viewer = Robolectric.buildActivity(LiveWallpaperViewerActivity::class.java, openFirst(collection)).setup().get()
        val pager = viewer.findViewById<ViewPager2>(R.id.pager)
        TestHost.await { pager.adapter!!.itemCount == 1 }
        // The primary button starts the video download, and the secondary set-as button waits for
        // it.
        viewer.findViewById<View>(R.id.primaryButton).performClick()

        val setAs = viewer.findViewById<View>(R.id.secondaryButton)
        TestHost.await { setAs.visibility == View.VISIBLE }
        setAs.performClick()
        // The saved video is placed under filesDir/VideoWallpapers.
        val video = File(viewer.filesDir, "VideoWallpapers/Rain_1_1_rain.mp4")
        assertEquals(video.path, PreferenceStore(viewer).getString("videoUrl", ""))
        assertEquals(true, video.isFile)
        // Video walls are handed to GLWallpaperService, with the file path stored under videoUrl.
        assertEquals(ComponentName(viewer, GLWallpaperService::class.java), chosenService(shadowOf(viewer).nextStartedActivity))
    }
}
