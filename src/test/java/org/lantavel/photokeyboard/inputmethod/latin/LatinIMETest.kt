package org.lantavel.photokeyboard.inputmethod.latin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.inputmethodservice.InputMethodService
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputContentInfo
import android.view.inputmethod.InputMethod
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.KamojiListItem
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LatinIMETest {
    private val committed = mutableListOf<String>()
    private val contents = mutableListOf<Pair<Uri, String>>()
    private lateinit var ime: LatinIME
    private lateinit var root: View

    /** Starts the service as Android does and an input session on a chat editor taking PNGs. */
    @Before
    fun startKeyboard() {
        ime = Robolectric.buildService(LatinIME::class.java).create().get()
        val editor = EditorInfo().apply { packageName = "com.example.chat" }
        EditorInfoCompat.setContentMimeTypes(editor, arrayOf("image/png"))
        val connection = object : BaseInputConnection(View(ime), false) {
            override fun commitText(text: CharSequence, newCursorPosition: Int) = committed.add(text.toString())
            override fun commitContent(info: InputContentInfo, flags: Int, opts: Bundle?) =
                contents.add(info.contentUri to info.description.getMimeType(0))
        }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(connection, editor)
        root = ime.onCreateInputView()
        ime.onStartInputView(editor, false)
    }

    private fun click(id: Int) = root.findViewById<View>(id).performClick()

    private fun openPalette(): View {
        click(R.id.icon_five)
        return root.findViewById(R.id.sticker_palettes)
    }

    private fun firstCell(pager: ViewPager): View {
        val page = pager.adapter!!.instantiateItem(pager, 0) as View
        val grid = page.findViewById<RecyclerView>(R.id.stickerGrid)
        val holder = grid.adapter!!.createViewHolder(grid, 0)
        @Suppress("UNCHECKED_CAST")
        (grid.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
        return holder.itemView
    }

    private fun tap(view: View, x: Float, y: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** On a 1080 px wide grid 220 px high, q is the first key of the top row and shift opens the third. */
    @Test
    fun keysTypeLettersAndShiftCapitalisesTheNextOne() {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        root.layout(0, 0, 1080, root.measuredHeight)
        val keys = root.findViewById<View>(R.id.keyboard_view)

        tap(keys, 81f, 137f)
        tap(keys, 54f, 27f)
        tap(keys, 54f, 27f)

        assertEquals(listOf("Q", "q"), committed)
    }

    @Test
    fun stickerPickCommitsItAsContent() {
        File(ime.filesDir, "stickers/cats").apply { mkdirs() }.resolve("cat.png").writeBytes(byteArrayOf(1))
        val palette = openPalette()
        assertEquals(View.VISIBLE, palette.visibility)

        firstCell(palette.findViewById(R.id.stickerPager)).performClick()

        assertEquals(1, contents.size)
        assertEquals("image/png", contents[0].second)
        assertEquals("org.lantavel.photokeyboard.inputmethod.latin.provider", contents[0].first.authority)
    }

    @Test
    fun kaomojiPickTypesItsText() {
        PreferenceStore(ime).putKamojiList("Kaomoji_list", arrayListOf(KamojiListItem(kamoji = "(^_^)kamoji(>_<)", name = "faces")))
        val palette = openPalette()

        firstCell(palette.findViewById(R.id.kaomojiPager)).performClick()

        assertEquals(listOf("(^_^)"), committed)
    }

    @Test
    fun clipboardKeyPastesTheClipText() {
        val clipboard = ime.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "hello"))

        root.findViewById<View>(R.id.icon_two).performLongClick()

        assertEquals("hello", committed.joinToString(""))
    }

    /** The close icon asks the system to hide the keyboard (the system's side is a recording proxy). */
    @Test
    fun closeIconHidesTheKeyboard() {
        val hideRequests = mutableListOf<Int>()
        val opsType = Class.forName("com.android.internal.inputmethod.IInputMethodPrivilegedOperations")
        val ops = Proxy.newProxyInstance(opsType.classLoader, arrayOf(opsType)) { _, method, args ->
            if (method.name == "hideMySoftInput") {
                hideRequests += args[1] as Int
                (args[3] as CompletableFuture<Any?>).complete(null)
            }
            null
        }
        val privOps = InputMethodService::class.java.getDeclaredField("mPrivOps").apply { isAccessible = true }.get(ime)
        privOps.javaClass.getMethod("set", opsType).invoke(privOps, ops)

        click(R.id.icon_one)

        assertEquals(listOf(0), hideRequests)
    }

    @Test
    fun giftIconOpensTheDashboard() {
        click(R.id.icon_seven)

        val started = shadowOf(ime).nextStartedActivity
        assertEquals("org.lantavel.photokeyboard.inputmethod.ui.activity.DashboardActivity", started.component!!.className)
    }

    @Test
    fun paletteDashboardButtonOpensTheDashboardWithItsFlag() {
        openPalette().findViewById<ViewGroup>(R.id.openDashboardButton).getChildAt(0).performClick()

        val started = shadowOf(ime).nextStartedActivity
        assertEquals("org.lantavel.photokeyboard.inputmethod.ui.activity.DashboardActivity", started.component!!.className)
        assertEquals(3, started.getIntExtra("flg", 0))
    }
}
