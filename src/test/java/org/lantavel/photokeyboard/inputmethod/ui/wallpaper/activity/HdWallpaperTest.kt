/*
 * Walks the static-wallpaper flow. A category screen lists two wallpapers from the test server,
 * and tapping the second opens the viewer at that position. The viewer's button saves the image
 * under filesDir, and the viewer must survive recreate with its two pages. A second test checks
 * that the preview stores the chosen file path and asks the system to change the live wallpaper to
 * MyWallpaperService.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import contenthost.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.MyWallpaperService
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.WallpaperCategory
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HdWallpaperTest {
    @Before
    fun setUp() {
        TestHost.start()
    }

    @Test
    fun aCategoryListsTheServersWallpapersAndTheViewerDownloadsOne() {
        val category = WallpaperCategory(categoryName = "Nature", categoryId = 1)
        val collection = Robolectric.buildActivity(WallpaperCollectionActivity::class.java,
            Intent().putExtra("category", category)).setup().get()
        val list = collection.findViewById<RecyclerView>(R.id.recycler_view)
        // A view holder at position 1 exists only once the list has items and has laid out at
        // least two rows.
        TestHost.await { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, list.adapter!!.itemCount)

        // The second row is tapped, so the viewer is expected to open at index 1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = shadowOf(collection).nextStartedActivity
        assertEquals(WallpaperViewerActivity::class.java.name, open.component!!.className)
        // The controller is kept so the same viewer can be recreated later.
        val controller = Robolectric.buildActivity(WallpaperViewerActivity::class.java, open).setup()
        val viewer = controller.get()
        TestHost.await { viewer.findViewById<ViewPager2>(R.id.view_pager).currentItem == 1 }
        viewer.findViewById<View>(R.id.pager_button).performClick()

        val saved = File(viewer.filesDir, "Wallpapers/Nature_1_2_green.png")
        // The file grows while it downloads, so an equal length to the served image marks it as
        // complete.
        TestHost.await { saved.length() == File("stubs/data/host/img/green.png").length() }

        // Recreated for a configuration change (dark mode, rotation), the viewer keeps its walls.
        controller.recreate()
        // After recreate, controller.get() returns the new activity instance, which must not be
        // finishing.
        assertFalse(controller.get().isFinishing)
        assertEquals(2, controller.get().findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
    }

    @Test
    fun thePreviewStoresTheImageAndAsksForTheImageWallpaperService() {
        val image = File("stubs/data/host/img/red.png").absoluteFile
        val preview = Robolectric.buildActivity(WallpaperPreviewActivity::class.java,
            Intent().putExtra("file", image.path)).setup().get()
        preview.findViewById<View>(R.id.toolbar_button).performClick()

        // The stored path is the one the wallpaper engine later reads under imageUrl.
        assertEquals(image.path, PreferenceStore(preview).getString("imageUrl", ""))
        val chooser = shadowOf(preview).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        // The chooser intent names MyWallpaperService as the live wallpaper component to switch
        // to.
        assertEquals(ComponentName(preview, MyWallpaperService::class.java),
            chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
    }
}
