package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.lantavel.photokeyboard.inputmethod.latin.R
import java.io.File

/** Store rating, and the fixed choices the pickers offer (search tags, key-text colours). */
object AppRater {
    /** Opens the app's store page, in the store app if there is one, else in the browser. */
    fun rate(activity: Activity) {
        val id = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }

    fun showRateDialog(activity: Activity) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.rate_title)
            .setMessage(R.string.rate_message)
            .setPositiveButton(R.string.rate_now) { _, _ -> rate(activity) }
            .setNegativeButton(R.string.rate_later, null)
            .show()
    }

    fun getTags() = listOf("Neon", "Love", "Anime", "Cute", "Dark", "Galaxy", "Nature", "Cars", "Glitter", "Emoji")

    fun getColors() = intArrayOf(Color.WHITE, Color.BLACK, Color.RED, Color.parseColor("#FF9800"), Color.YELLOW,
        Color.GREEN, Color.CYAN, Color.BLUE, Color.parseColor("#9C27B0"), Color.MAGENTA, Color.GRAY)

    /** A theme folder's preview: its thumbnail if saved, else its keyboard background, else none. */
    fun getImageSource(themeDir: File): File? =
        listOf("album_icon.jpg", "keyboard_image.webp").map { File(themeDir, it) }.firstOrNull { it.exists() }
}

fun Int.toHexColorString() = String.format("#%08X", this)
