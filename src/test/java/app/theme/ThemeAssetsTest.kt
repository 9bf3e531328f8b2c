/*
 * Checks how theme lookups resolve against the folder stored under the "themePath" preference. A
 * folder with a config and only a pressed key image gives its own three colours, a bitmap for the
 * pressed key and a gradient for the unpressed one. The editor's async loaders are checked against
 * the same folder. Pointing the preference at a folder that does not exist makes the getters fall
 * back to the bundled defaults and loadConfig return null. The cached theme is cleared after each
 * preference change.
 */
package app.theme

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemeAssetsTest {

    @Test
    fun aThemeFolderGivesItsColoursAndKeysAndAMissingOneTheBundledDefaults() {
        val context = RuntimeEnvironment.getApplication()
        val dir = File(context.filesDir, "themes/neon").apply { mkdirs() }
        // One theme entry with three distinct colours, so each getter below can be matched to its
        // own value.
        File(dir, "config.json").writeText("""{"themes":[{"textColor":"#FF00FF","symbolColor":"#00FF00","hintTextColor":"#0000FF"}]}""")
        val red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // Only the pressed image is written, under the file name the loader looks for as it
        // stands.
        File(dir, "key_presed.png").outputStream().use { red.compress(Bitmap.CompressFormat.PNG, 100, it) }

        PreferenceStore(context).putString("themePath", dir.path)
        // Cleared after each themePath change so the getters below read the folder now set and not
        // one loaded earlier.
        ThemeAssets2.setCachedTheme(null)
        assertEquals("#FF00FF", context.getTextColor())
        assertEquals("#00FF00", context.getSymbolColor())
        assertEquals("#0000FF", ThemeAssets2.getHintTextColor(context))
        assertTrue(context.getKeyPressedDrawable() is BitmapDrawable)
        // No unpressed image exists in the folder, so this falls back to a GradientDrawable.
        assertTrue(context.getKeyUnpressedDrawable() is GradientDrawable)
        assertEquals("#0000FF", ThemeAssets.loadConfig(context, dir.path)?.hintTextColor())

        // The editor's loader fills a missing key image from the bundled one and saves it there.
        assertTrue(runBlocking { ThemeAssets.loadKeyPressed(context, dir.path) } is BitmapDrawable)
        assertTrue(runBlocking { ThemeAssets.loadKeyUnpressed(context, dir.path) } is GradientDrawable)
        // The unpressed loader has written its bundled image into the folder as a non-empty file.
        assertTrue(File(dir, "key_unpresed.png").length() > 0)

        // A path that does not exist sends every lookup to the defaults.
        PreferenceStore(context).putString("themePath", File(dir, "gone").path)
        ThemeAssets2.setCachedTheme(null)
        assertEquals("#000000", context.getTextColor())
        assertTrue(context.getKeyPressedDrawable() is GradientDrawable)
        assertNull(ThemeAssets.loadConfig(context, File(dir, "gone").path))
    }
}
