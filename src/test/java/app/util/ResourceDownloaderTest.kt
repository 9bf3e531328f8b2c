/*
 * Checks ResourceDownloader.downloadTheme against the local content server. Its three callbacks
 * receive the downloaded file, the progress and a failure. A good archive must reach 100 percent
 * and extract through ArchiveUtils into the themes directory with a readable config. A missing
 * archive must call only the failure callback.
 */
package app.util

import android.app.Activity
import contenthost.TestHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourceDownloaderTest {

    @Test
    fun aThemeArchiveIsDownloadedAndExtractedIntoTheThemeFolder() {
        val base = TestHost.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Set from the success and progress callbacks, which report on the main looper that
        // TestHost.await runs.
        var zip: File? = null
        var percent = 0L
        ResourceDownloader.downloadTheme(activity, ResThemeItem(name = "neon_pink", themeZip = base + "themes/neon_pink.zip"),
            { zip = it }, { percent = it }, {})
        TestHost.await { zip != null }
        // The last progress value reported is a whole percentage, 100.
        assertEquals(100L, percent)

        var extracted: String? = null
        // The archive is extracted beside itself, and the listener reports the directory it used.
        ArchiveUtils.extractEncryptedArchive(zip, zip!!.parentFile, object : FileListener {
            override fun onSuccess(destination: String) {
                extracted = destination
            }
        })
        val themes = FileUtils.getThemesDir(activity)
        // The destination reported is the themes directory, not the theme's own subfolder.
        assertEquals(themes.absolutePath, extracted)
        assertTrue(File(themes, "neon_pink/config.json").readText().contains("textColor"))
    }

    @Test
    fun aFailedDownloadIsReportedToTheCaller() {
        val base = TestHost.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var failed = false
        // The server holds no gone.zip, so the third callback must fire.
        ResourceDownloader.downloadTheme(activity, ResThemeItem(name = "gone", themeZip = base + "themes/gone.zip"),
            { }, { }, { failed = true })
        TestHost.await { failed }
    }
}
