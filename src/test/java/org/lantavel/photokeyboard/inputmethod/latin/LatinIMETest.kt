/*
 * Drives LatinIME through KeyboardSession, which taps keys at their centres and records every
 * commitText and commitContent call. The tests cover typing with shift and the symbol layer,
 * switching between two input languages, the particle overlay and the sticker and kaomoji
 * palettes. They also cover clipboard paste, hiding the keyboard and the icons that open
 * DashboardActivity. Palette cells are built by hand from the pager and grid adapters instead of
 * through a layout pass.
 */
package org.lantavel.photokeyboard.inputmethod.latin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool
import com.badlogic.gdx.graphics.g2d.ParticleEmitter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.KamojiListItem
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import particle.view.ParticleView
import settings.AdManager
import subtype.SubscriptionInfo
import subtype.SubscriptionManager

@RunWith(RobolectricTestRunner::class)
class LatinIMETest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with its own IME and
     * empty records.
     */
    private val session = KeyboardSession()
    private val ime = session.ime
    private val root = session.root
    private val committed = session.committed
    private val contents = session.contents

    private fun click(id: Int) = root.findViewById<View>(id).performClick()

    private fun openPalette(): View {
        // icon_five opens the palette. Its container is returned so the caller can reach the
        // sticker and kaomoji pagers.
        click(R.id.icon_five)
        return root.findViewById(R.id.sticker_palettes)
    }

    /**
     * Builds the first cell without laying anything out. Page 0 comes straight from the pager
     * adapter, and the grid adapter creates and binds the holder for position 0 with view type 0.
     */
    private fun firstCell(pager: ViewPager): View {
        val page = pager.adapter!!.instantiateItem(pager, 0) as View
        val grid = page.findViewById<RecyclerView>(R.id.stickerGrid)
        val holder = grid.adapter!!.createViewHolder(grid, 0)
        // The grid adapter is typed with a wildcard holder, so it must be cast before
        // bindViewHolder accepts this holder.
        @Suppress("UNCHECKED_CAST")
        (grid.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
        return holder.itemView
    }

    /** Shift capitalises the next letter only. */
    @Test
    fun keysTypeLettersAndShiftCapitalisesTheNextOne() {
        session.tap("⇧")
        session.tap("q")
        session.tap("q")

        // Shift commits nothing itself. It turns only the first "q" into "Q", and the second tap
        // goes back to lower case.
        assertEquals(listOf("Q", "q"), committed)
    }

    @Test
    fun symbolsKeyTypesDigitsAndLettersKeyComesBack() {
        session.tap("?123")
        session.tap("1")
        session.tap("?")
        session.tap("ABC")
        session.tap("a")

        // The layer keys "?123" and "ABC" commit nothing, so only the three typed characters
        // appear.
        assertEquals(listOf("1", "?", "a"), committed)
    }

    /** The space bar names the language; the language key, there with a second one, makes that one current. */
    @Test
    fun languageKeySwitchesToTheNextInputLanguage() {
        val languages = SubscriptionManager.getInstance()!!
        // A second input language using the same qwerty layout, so the language key has somewhere
        // to switch to.
        val spanish = SubscriptionInfo("es", ime.getString(R.string.keyboard_layout_qwerty))
        languages.addSubtype(spanish)
        // The keyboard reads its languages again at the next start of input.
        session.restart()
        // The space bar is labelled with the current language, and tapping it commits the first
        // space.
        session.tap("English (United States)")

        session.tap("🌐")
        // After the switch the space bar carries the Spanish name, and tapping it commits the
        // second space.
        session.tap("Español")

        assertEquals(listOf(" ", " "), committed)
        assertEquals(spanish, languages.currentInfo())
        languages.removeSubtype(spanish) // the manager outlives this test's app
    }

    /**
     * An effect applied in the app comes over the keys at the next start of input, and a key press
     * spawns it where the key was touched (y counted up from the bottom). libGDX can't load the
     * effect's files here, so the renderer is handed a loaded pool as its loadEffects makes them.
     */
    @Test
    fun appliedEffectSpawnsWhereAKeyIsPressed() {
        // The effect path is saved as the app would save it, and the ad result is marked ready
        // before input restarts.
        PreferenceStore(ime).putString("effectPath", ime.filesDir.resolve("effects/snow").path)
        AdManager.getInstance()!!.setResultReady(true)
        session.restart()
        // Once the restarted input view has taken the effect in, the change flag reads false.
        assertFalse(AdManager.getInstance()!!.effectChanged)
        // The particle overlay sits as the first child of the keyboard view's parent.
        val overlay = (session.keys.parent as ViewGroup).getChildAt(0) as ParticleView
        // A pool of one effect with one emitter, with initial and maximum size 1, so the press
        // below has exactly one effect to spawn.
        overlay.renderer.pools.add(listOf(ParticleEffectPool(ParticleEffect().apply { emitters.add(ParticleEmitter()) }, 1, 1)))

        session.tap("q")

        val key = session.keys.keyboard.keys.first { it.label == "q" }
        val emitter = (overlay.renderer.activeEffects[0] as ParticleEffect).emitters[0]
        // x is the key's centre as touched. With a key at x 0 and width 100, the emitter sits at
        // 50.
        assertEquals(key.x + key.width / 2f, emitter.x)
        // y is flipped. If the keyboard is 600 px high and the key centre is at 50, the emitter y
        // is 550.
        assertEquals(session.keys.height - (key.y + key.height / 2f), emitter.y)
    }

    @Test
    fun stickerPickCommitsItAsContentOrSharesIt() {
        // A one-byte file in a "cats" folder is enough for the palette to list one sticker.
        File(ime.filesDir, "stickers/cats").apply { mkdirs() }.resolve("cat.png").writeBytes(byteArrayOf(1))
        val palette = openPalette()
        assertEquals(View.VISIBLE, palette.visibility)

        firstCell(palette.findViewById(R.id.stickerPager)).performClick()

        // The chat editor accepts image/png, so the sticker goes through commitContent and not
        // commitText.
        assertEquals(1, contents.size)
        assertEquals("image/png", contents[0].second)
        // The content URI is served by the app's own provider authority.
        assertEquals("org.lantavel.photokeyboard.inputmethod.latin.provider", contents[0].first.authority)

        // An editor taking no images gets the sticker through one share chooser instead.
        val notes = KeyboardSession(EditorInfo().apply { packageName = "com.example.notes" })
        // This editor declares no content MIME types.
        notes.root.findViewById<View>(R.id.icon_five).performClick()
        firstCell(notes.root.findViewById(R.id.stickerPager)).performClick()
        val chooser = shadowOf(notes.ime).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun kaomojiPickTypesItsText() {
        // The stored entry holds two faces joined by the word "kamoji". The first cell types only
        // the first face.
        PreferenceStore(ime).putKamojiList("Kaomoji_list", arrayListOf(KamojiListItem(kamoji = "(^_^)kamoji(>_<)", name = "faces")))
        val palette = openPalette()

        firstCell(palette.findViewById(R.id.kaomojiPager)).performClick()

        // Only the face text is committed, with nothing added around it.
        assertEquals(listOf("(^_^)"), committed)
    }

    @Test
    fun clipboardKeyPastesTheClipText() {
        val clipboard = ime.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "hello"))

        // A long click on icon_two pastes, and a plain click is not used for this.
        root.findViewById<View>(R.id.icon_two).performLongClick()

        // The commits are joined, so the check holds whether the text arrives in one commit or in
        // several.
        assertEquals("hello", committed.joinToString(""))
    }

    /** The close icon asks the system to hide the keyboard (the system's side is a recording proxy). */
    @Test
    fun closeIconHidesTheKeyboard() {
        // Records the int passed to each hideMySoftInput call made through the system's
        // privileged-operations interface.
        val hideRequests = mutableListOf<Int>()
        val opsType = Class.forName("com.android.internal.inputmethod.IInputMethodPrivilegedOperations")
        // A dynamic proxy implements the platform interface that is not public. Every other method
        // returns null and is otherwise ignored.
        val ops = Proxy.newProxyInstance(opsType.classLoader, arrayOf(opsType)) { _, method, args ->
            if (method.name == "hideMySoftInput") {
                // The second argument is recorded, and the future in the fourth is completed so a
                // caller waiting on it is not left blocked.
                hideRequests += args[1] as Int
                (args[3] as CompletableFuture<Any?>).complete(null)
            }
            null
        }
        // Reads InputMethodService's mPrivOps holder by reflection and installs the proxy through
        // its set method, so the hide request reaches the recorder.
        val privOps = InputMethodService::class.java.getDeclaredField("mPrivOps").apply { isAccessible = true }.get(ime)
        privOps.javaClass.getMethod("set", opsType).invoke(privOps, ops)

        click(R.id.icon_one)

        // Exactly one hide request, with the value 0.
        assertEquals(listOf(0), hideRequests)
    }

    @Test
    fun giftAndDashboardIconsOpenTheDashboard() {
        // Both icons must start the dashboard. nextStartedActivity removes each intent it returns,
        // so each pass sees only its own start.
        for (icon in listOf(R.id.icon_seven, R.id.dashboard_icon)) {
            click(icon)

            val started = shadowOf(ime).nextStartedActivity
            assertEquals("org.lantavel.photokeyboard.inputmethod.ui.activity.DashboardActivity", started.component!!.className)
        }
    }

    @Test
    fun paletteDashboardButtonOpensTheDashboardWithItsFlag() {
        // The tappable view is the first child of the button's container.
        openPalette().findViewById<ViewGroup>(R.id.openDashboardButton).getChildAt(0).performClick()

        val started = shadowOf(ime).nextStartedActivity
        assertEquals("org.lantavel.photokeyboard.inputmethod.ui.activity.DashboardActivity", started.component!!.className)
        // The palette's button sends the extra "flg" with value 3. A missing extra would read as
        // the default 0.
        assertEquals(3, started.getIntExtra("flg", 0))
    }
}
