/*
 * Robolectric tests that run every ContentLoader catalogue request against a local TestHost and
 * check the parsed models, and that a failing request reaches the error callback rather than the
 * result callback.
 */
package app.network

import contenthost.TestHost
import org.lantavel.photokeyboard.inputmethod.ui.model.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentLoaderTest {
    private lateinit var base: String
    /**
     * Results keyed by catalogue name; the success test waits until all nine keys are filled.
     */
    private val results = mutableMapOf<String, List<*>?>()
    private var failed = false

    @Before
    fun setUp() {
        base = TestHost.start()
    }

    /**
     * Builds a callback that files its list under name, so each loader's result can be checked
     * separately.
     */
    private fun <T> record(name: String): (List<T>?) -> Unit = { results[name] = it }

    @Test
    fun everyCatalogueIsParsedIntoTheModels() {
        val onFail: (Boolean) -> Unit = { failed = it }
        ContentLoader.fetchCategories(record("categories"), onFail)
        ContentLoader.loadBackgrounds(record("backgrounds"), onFail)
        ContentLoader.loadColorBackgrounds(record("colors"), onFail)
        ContentLoader.loadEffects(record("effects"), onFail)
        ContentLoader.loadFancyFonts(record("fancy"), onFail)
        ContentLoader.loadFonts(record("fonts"), onFail)
        ContentLoader.loadKeys(record("keys"), onFail)
        ContentLoader.loadSounds(record("sounds"), onFail)
        ContentLoader.loadStickers(record("stickers"), onFail)
        // Waits until all nine callbacks have answered or any one has failed, so a failure ends
        // the wait early.
        TestHost.await { results.size == 9 || failed }

        assertEquals(false, failed)
        assertEquals(listOf("Neon", "Trending", "Nature"), results["categories"]!!.map { (it as ResCategoryItem).name })
        val background = results["backgrounds"]!![1] as DiyBackgroundItem
        assertEquals("Cool", background.catName)
        // The expected URLs all start with base, the address TestHost started on.
        assertEquals(base + "img/blue.png", background.backgroundImg)
        assertEquals("#FFFFFF", (results["colors"]!![0] as ResponseColorBgItem).textColor)
        assertEquals(base + "effects/stars.zip", (results["effects"]!![0] as ResponseEffectItem).file)
        assertEquals(base + "fancy_font/circled.txt", (results["fancy"]!![0] as FancyFontsItem).fontFile)
        assertEquals(base + "fonts/serif.ttf", (results["fonts"]!![0] as ResponseFontsItem).fontFile)
        assertEquals(base + "keys/square.zip", (results["keys"]!![1] as ResponseKeysItem).keyData)
        assertEquals(base + "sounds/click.mp3", (results["sounds"]!![0] as ResponseSoundItem).mp3file)
        assertEquals(2, (results["stickers"]!![0] as StickersItem).stickerCount)
    }

    @Test
    fun aFailedRequestReachesTheErrorCallback() {
        // Pointing primaryUrl at base + "missing/" makes the keys request fail, as the asserts
        // below expect.
        ApiClient.primaryUrl = base + "missing/"
        ContentLoader.loadKeys(record("keys"), { failed = it })
        // Waits for either callback; the asserts then require the error one and no result.
        TestHost.await { failed || results.isNotEmpty() }
        assertTrue(failed)
        assertTrue(results.isEmpty())
    }
}
