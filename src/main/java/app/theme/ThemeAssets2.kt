/*
 * Resolves the keyboard theme's colors, font and images from a folder whose path is stored under
 * the "themePath" preference. When a theme value or file is missing or fails to load, it falls
 * back to fixed colors or bundled resources. The parsed theme and the typeface live in two
 * file-level caches that fill on first use and can be replaced or cleared through the setCached
 * functions. The typeface lookup takes its font name from the cached theme, so switching themes
 * means resetting both caches. Image lookups are not cached: every call reads the preference and
 * decodes the file again. ThemeAssets2 exposes a subset as static calls for Java.
 */
package app.theme

import androidx.core.content.res.ResourcesCompat
import config.ThemeConfig
import config.ThemeConfig2
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.gson.GsonBuilder
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.io.use

/**
 * Process-wide typeface cache shared by every Context; null means not loaded yet, or cleared
 * through setCachedTypeface.
 */
private var cachedTypeface: Typeface? = null
/**
 * Process-wide cache of the selected theme entry; it stays null while no theme can be parsed, so
 * each later lookup retries the load.
 */
private var cachedTheme: ThemeConfig2? = null


/* -------------------- THEME SELECTION -------------------- */

fun Context.getThemeItem(): ThemeConfig2? {
    // A null result is never stored as a hit, so with no theme config on disk this check and the
    // elvis below each trigger a fresh file read on every call.
    if (cachedTheme == null) {
        cachedTheme = loadThemeItem()
    }
    return cachedTheme ?: loadThemeItem()
}
fun setCachedTheme(theme: ThemeConfig2?) {
    cachedTheme = theme
}

/**
 * Reads config.json from the theme folder, parses it leniently as ThemeConfig, and returns only
 * its first themes entry; a missing file, a failed parse or an empty list all give null.
 */
fun Context.loadThemeItem(): ThemeConfig2? {
    val prefs = PreferenceStore(applicationContext)
    val path = prefs.getString("themePath", "")

    val configFile = File(path, "config.json")
    // A missing file yields empty text rather than an exception; the null-safe chain below absorbs
    // a null parse result.
    val json = if (configFile.exists()) configFile.readFileText() else ""

    // Lenient mode lets Gson accept relaxed JSON syntax that strict parsing would reject.
    val gson = GsonBuilder().setLenient().create()
    val theme = gson.fromJson(json, ThemeConfig::class.java)

    // Only the first entry is used, so extra themes in the same config.json are ignored.
    val themes = theme?.themes?.firstOrNull()

    return themes
}

/**
 * Reads the whole file with the platform default charset, using nested use blocks so both streams
 * close even on error.
 */
fun File.readFileText(): String {
    val sb = StringBuilder()
    try {
        FileInputStream(this).use { fis ->
            BufferedReader(InputStreamReader(fis)).use { reader ->
                reader.readLines().forEach {
                    // Lines are appended without separators, so the returned text has no line
                    // breaks.
                    sb.append(it)
                }
            }
        }
    } catch (e: Exception) {
        // Any read error is only printed; the caller gets whatever text was collected before the
        // failure, possibly empty.
        e.printStackTrace()
    }
    return sb.toString()
}

/* -------------------- COLORS -------------------- */

fun Context.getIconColor(): String =
    getThemeItem()?.iconColor ?: "#1A1A1A"

/**
 * Unlike getTextColor, there is no second theme field to try; the fixed color is used whenever the
 * theme or its borderColor is null.
 */
fun Context.getBorderColor(): String =
    getThemeItem()?.borderColor ?: "#000000"

/**
 * Tries textColor, then iconColor, then black. For example, a theme with textColor null and
 * iconColor "#FFFFFF" yields "#FFFFFF", and no theme at all yields "#000000".
 */
fun Context.getTextColor(): String {
    val primary = getThemeItem()?.textColor
    if (primary != null) return primary

    val fallback = getThemeItem()?.iconColor
    return fallback ?: "#000000"
}
/**
 * No theme gives "#000000", but a theme whose symbolColor and borderColor are both null gives
 * "#545454". A theme with only borderColor "#222222" returns "#222222".
 */
fun Context.getSymbolColor(): String {
    if (getThemeItem() == null) return "#000000"

    val primary = getThemeItem()?.symbolColor
    if (primary != null) return primary

    val fallback = getThemeItem()?.borderColor
    return fallback ?: "#545454"
}

/**
 * Falls back to borderColor, then to the same default that getIconColor uses.
 */
fun Context.getHintTextColor(): String {
    val primary = getThemeItem()?.hintTextColor
    if (primary != null) return primary

    val fallback = getThemeItem()?.borderColor
    return fallback ?:"#1A1A1A"
}

/**
 * Null here means the theme or its fontName is absent; loadTypeface substitutes "font.ttf".
 */
fun Context.getFontName(): String? =
    getThemeItem()?.fontName

/* -------------------- FONT -------------------- */


fun Context.getTypeface(): Typeface {
    // Lazily loads once; the result is never null because loadTypeface always returns a bundled
    // font when the theme font fails.
    if (cachedTypeface == null) {
        cachedTypeface = loadTypeface()
    }
    return cachedTypeface ?: loadTypeface()
}

/**
 * Passing null forces the next getTypeface to reload, for example after a theme change altered the
 * font name or file.
 */
fun setCachedTypeface(typeface: Typeface?) {
    cachedTypeface = typeface
}

/**
 * Resolves the font name from the cached theme under the theme folder; if the file is absent or
 * createFromFile throws, the bundled third_font resource is returned instead.
 */
fun Context.loadTypeface(): Typeface {
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        // Calling getFontName may itself trigger the first theme load through getThemeItem.
        val fontName = getFontName() ?: "font.ttf"
        val fontFile = File(path, fontName)

        if (fontFile.exists()) Typeface.createFromFile(fontFile.absolutePath)
        else ResourcesCompat.getFont(applicationContext, R.font.third_font)!!
    } catch (e: Exception) {
        ResourcesCompat.getFont(applicationContext, R.font.third_font)!!
    }
}


/* -------------------- KEYBOARD IMAGE -------------------- */

fun Context.getKeyboardImage(): Drawable {
    // Checks the image names in a fixed priority, webp before png before jpg, and uses the first
    // one that exists.
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val webpFile = File(path, "keyboard_image.webp")
        val pngFile = File(path, "keyboard_image.png")
        val jpgFile = File(path, "keyboard_image.jpg")

        when {
            // If the file exists but cannot be decoded, createFromPath returns null, the assertion
            // throws, and the catch supplies the bundled keyboard_image instead.
            webpFile.exists() -> Drawable.createFromPath(webpFile.absolutePath)!!
            pngFile.exists() -> Drawable.createFromPath(pngFile.absolutePath)!!
            jpgFile.exists() -> Drawable.createFromPath(jpgFile.absolutePath)!!
            else -> ContextCompat.getDrawable(applicationContext, R.drawable.keyboard_image)!!
        }

    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.keyboard_image)!!
    }
}

/**
 * Returns the raw file instead of a Drawable. Only the .webp name is checked here, so a theme that
 * ships only png or jpg gives null, even though getKeyboardImage would load it.
 */
fun Context.getKeyboardImageFile(): File? {
    val prefs = PreferenceStore(applicationContext)
    val path = prefs.getString("themePath", "")

    val filePath = File(path, "keyboard_image.webp")
    return if (filePath.exists()) {
        filePath
    } else {
        null
    }
}

/* -------------------- KEYIMAGE  -------------------- */

fun Context.getKeyUnpressedDrawable(): Drawable {
    // Each key image lookup follows the same pattern: a fixed file name under the theme folder,
    // decoded on every call, with the matching bundled drawable used when the file is missing or
    // undecodable.
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val filePath = File(path, "key_unpresed.png")
        if (filePath.exists()) {
            Drawable.createFromPath(filePath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.key_unpresed)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.key_unpresed)!!
    }
}

fun Context.getKeyPressedDrawable(): Drawable {
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val filePath = File(path, "key_presed.png")
        if (filePath.exists()) {
            Drawable.createFromPath(filePath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.key_presed)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.key_presed)!!
    }
}


/**
 * Same lookup as the key images, using the dotkey file and resource names.
 */
fun Context.getDotUnpressedDrawable(): Drawable {
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val filePath = File(path, "dotkey_unpresed.png")
        if (filePath.exists()) {
            Drawable.createFromPath(filePath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.dotkey_unpresed)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.dotkey_unpresed)!!
    }
}

fun Context.getDotPressedDrawable(): Drawable {
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val filePath = File(path, "dotkey_presed.png")
        if (filePath.exists()) {
            Drawable.createFromPath(filePath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.dotkey_presed)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.dotkey_presed)!!
    }
}

/* -------------------- POPUP IMAGE  -------------------- */

fun Context.getPopupBackground(): Drawable {
    // Popup background follows the same file-then-bundled-resource pattern with popup_bg.
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val filePath = File(path, "popup_bg.png")
        if (filePath.exists()) {
            Drawable.createFromPath(filePath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.popup_bg)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.popup_bg)!!
    }
}

/* -------------------- SIDEKEY IMAGE -------------------- */

fun Context.getSidekeyUnpressedDrawable(): Drawable {
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val filePath = File(path, "sidekey_unpresed.png")
        if (filePath.exists()) {
            Drawable.createFromPath(filePath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.sidekey_unpresed)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.sidekey_unpresed)!!
    }
}

/**
 * Reads the same themed sidekey_unpresed.png as getSidekeyUnpressedDrawable, but falls back to the
 * bundled spacekey_unpresed resource instead of sidekey_unpresed.
 */
fun Context.getSidekeyUnpressedIconDrawable(): Drawable {
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val filePath = File(path, "sidekey_unpresed.png")
        if (filePath.exists()) {
            Drawable.createFromPath(filePath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.spacekey_unpresed)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.spacekey_unpresed)!!
    }
}

fun Context.getSidekeyPressedDrawable(): Drawable {
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val filePath = File(path, "sidekey_presed.png")
        if (filePath.exists()) {
            Drawable.createFromPath(filePath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.sidekey_presed)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.sidekey_presed)!!
    }
}

/**
 * Behaves exactly like getSidekeyUnpressedIconDrawable: the same themed file and the same spacekey
 * fallback.
 */
fun Context.getSidekeyUnpressedLabelDrawable(): Drawable {
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val filePath = File(path, "sidekey_unpresed.png")
        if (filePath.exists()) {
            Drawable.createFromPath(filePath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.spacekey_unpresed)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.spacekey_unpresed)!!
    }
}

/**
 * Same file and fallback as getSidekeyPressedDrawable, so both return equivalent images.
 */
fun Context.getSidekeyPressedAltDrawable(): Drawable {
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val pressedPath = File(path, "sidekey_presed.png")
        if (pressedPath.exists()) {
            Drawable.createFromPath(pressedPath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.sidekey_presed)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.sidekey_presed)!!
    }
}

/**
 * Same file and fallback as getSidekeyUnpressedDrawable.
 */
fun Context.getSidekeyUnpressedAltDrawable(): Drawable {
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val unpressedPath = File(path, "sidekey_unpresed.png")
        if (unpressedPath.exists()) {
            Drawable.createFromPath(unpressedPath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.sidekey_unpresed)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.sidekey_unpresed)!!
    }
}

/* -------------------- SPACE KEY IMAGE -------------------- */

fun Context.getSpacekeyPressedDrawable(): Drawable {
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val filePath = File(path, "spacekey_presed.png")
        if (filePath.exists()) {
            Drawable.createFromPath(filePath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.spacekey_presed)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.spacekey_presed)!!
    }
}

fun Context.getSpacekeyUnpressedDrawable(): Drawable {
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val filePath = File(path, "spacekey_unpresed.png")
        if (filePath.exists()) {
            Drawable.createFromPath(filePath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.spacekey_unpresed)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.spacekey_unpresed)!!
    }
}

/**
 * Uses the themed key_presed.png like getKeyPressedDrawable, but without a theme file it falls
 * back to the spacekey_presed resource.
 */
fun Context.getKeyPressedIconDrawable(): Drawable {
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val filePath = File(path, "key_presed.png")
        if (filePath.exists()) {
            Drawable.createFromPath(filePath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.spacekey_presed)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.spacekey_presed)!!
    }
}

/**
 * Uses the themed key_unpresed.png but falls back to spacekey_unpresed, not key_unpresed.
 */
fun Context.getKeyUnpressedIconDrawable(): Drawable {
    return try {
        val prefs = PreferenceStore(applicationContext)
        val path = prefs.getString("themePath", "")

        val filePath = File(path, "key_unpresed.png")
        if (filePath.exists()) {
            Drawable.createFromPath(filePath.absolutePath)!!
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.spacekey_unpresed)!!
        }
    } catch (e: Exception) {
        ContextCompat.getDrawable(applicationContext, R.drawable.spacekey_unpresed)!!
    }
}

/** The object form callers (Kotlin and Java) use. */
object ThemeAssets2 {
    /**
     * JvmStatic lets Java call these as ThemeAssets2.getThemeItem(context); each member just
     * forwards to the file-level extension function.
     */
    @JvmStatic fun getThemeItem(context: Context) = context.getThemeItem()
    /**
     * The package-qualified name is needed: inside this object, an unqualified setCachedTheme
     * would resolve to this member and recurse into itself.
     */
    @JvmStatic fun setCachedTheme(theme: ThemeConfig2?) = app.theme.setCachedTheme(theme)
    @JvmStatic fun getIconColor(context: Context) = context.getIconColor()
    @JvmStatic fun getHintTextColor(context: Context) = context.getHintTextColor()
    @JvmStatic fun getTypeface(context: Context) = context.getTypeface()
    /**
     * Qualified for the same reason as setCachedTheme, which points the call at the file-level
     * cache setter.
     */
    @JvmStatic fun setCachedTypeface(typeface: Typeface?) = app.theme.setCachedTypeface(typeface)
    @JvmStatic fun getSidekeyPressedDrawable(context: Context) = context.getSidekeyPressedDrawable()
    @JvmStatic fun getSidekeyUnpressedDrawable(context: Context) = context.getSidekeyUnpressedDrawable()
}
