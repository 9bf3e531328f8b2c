/*
 * Copies bundled assets to the file system and skins a keyboard settings layout with a theme. Each
 * suspend loader picks one key or popup image on the IO dispatcher. With no theme path it reads
 * the bundled DefaultTheme asset; otherwise it asks ThemeAssets for that theme's image.
 * applyThemeDrawables awaits four of these loaders in turn and hands the results to groups of
 * views. The font and color helpers are plain functions that write straight into the
 * SettingsLayoutBinding. These functions share no state except the binding they are given, and all
 * view writes must happen on the main thread.
 */
package app.util

import android.app.Activity
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import app.theme.ThemeAssets
import config.ThemeConfig2
import app.ui.binding.SettingsLayoutBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Streams one asset to a file path and returns true once both streams have closed cleanly. Any
 * IOException gives false after printing its stack trace, including a missing asset or a missing
 * parent directory for dstName. In that case a partly written file may remain.
 */
fun AssetManager.copyAsset(srcName: String, dstName: String): Boolean {
    try {
        // The nested use blocks close the output stream and then the input stream, whether the
        // copy finishes or throws.
        this.open(srcName).use { inS: InputStream ->
        FileOutputStream(File(dstName)).use { outS: OutputStream ->
        val buf = ByteArray(1024)
        var len: Int
        // read returns the count of bytes it filled, from 1 to 1024, or -1 at end of stream.
        // Writing only len bytes keeps a short final chunk from carrying stale bytes from the
        // previous read. For example, a 2500-byte asset is written as 1024, 1024, then 452 bytes.
        while (inS.read(buf).also { len = it } != -1) {
            outS.write(buf, 0, len)
        }
        }
        }
        return true
    } catch (ignored: IOException) {
        ignored.printStackTrace()
    }
    return false
}

/**
 * Recursively mirrors an asset path onto the file system and returns true only if every step
 * succeeded. An asset path with no children is treated as a single file. That includes an empty
 * asset directory, whose open then fails and yields false.
 */
fun AssetManager.copyAssetDir(srcName: String, dstName: String): Boolean {
    try {
        // list returns null only on failure, which is reported as false before anything is
        // written.
        val fileNames = list(srcName) ?: return false
        var flag: Boolean
        if (fileNames.isEmpty()) {
            flag = copyAsset(srcName, dstName)
        } else {
            // mkdirs returns false when the directory already exists. Copying into an existing
            // tree therefore reports false even if every file copies.
            flag = File(dstName).mkdirs()
            for (fileName in fileNames) {
                // Kotlin's and is not short-circuit, so the recursive call still runs after an
                // earlier failure. Every child is attempted, and the flag only records whether any
                // of them failed.
                flag = flag and copyAssetDir("$srcName${File.separator}$fileName", "$dstName${File.separator}$fileName")
            }
        }
        return flag
    } catch (ignored: IOException) {
        ignored.printStackTrace()
    }
    return false
}

/**
 * Chooses the source by themePath, as do the eight sibling loaders below. Null reads the matching
 * DefaultTheme asset; any other value is passed to ThemeAssets. The loading runs on
 * Dispatchers.IO, and the caller resumes on its own dispatcher with the result, which may be null.
 */
suspend fun loadKeyUnpressed(activity: Activity, themePath: String?): Drawable? {
    return withContext(Dispatchers.IO) {
        if (themePath == null) ThemeAssets.loadDrawableFromAssets(activity, "DefaultTheme/key_unpresed.png")
        else ThemeAssets.loadKeyUnpressed(activity, themePath)
    }
}

suspend fun loadKeyPressed(activity: Activity, themePath: String?): Drawable? {
    return withContext(Dispatchers.IO) {
        if (themePath == null) ThemeAssets.loadDrawableFromAssets(activity, "DefaultTheme/key_presed.png")
        else ThemeAssets.loadKeyPressed(activity, themePath)
    }
}

suspend fun loadDotKeyUnpressed(activity: Activity, themePath: String?): Drawable? {
    return withContext(Dispatchers.IO) {
        if (themePath == null) ThemeAssets.loadDrawableFromAssets(activity, "DefaultTheme/dotkey_unpresed.png")
        else ThemeAssets.loadDotKeyUnpressed(activity, themePath)
    }
}

suspend fun loadDotKeyPressed(activity: Activity, themePath: String?): Drawable? {
    return withContext(Dispatchers.IO) {
        if (themePath == null) ThemeAssets.loadDrawableFromAssets(activity, "DefaultTheme/dotkey_presed.png")
        else ThemeAssets.loadDotKeyPressed(activity, themePath)
    }
}

suspend fun loadSideKeyUnpressed(activity: Activity, themePath: String?): Drawable? {
    return withContext(Dispatchers.IO) {
        if (themePath == null) ThemeAssets.loadDrawableFromAssets(activity, "DefaultTheme/sidekey_unpresed.png")
        else ThemeAssets.loadSideKeyUnpressed(activity, themePath)
    }
}

suspend fun loadSideKeyPressed(activity: Activity, themePath: String?): Drawable? {
    return withContext(Dispatchers.IO) {
        if (themePath == null) ThemeAssets.loadDrawableFromAssets(activity, "DefaultTheme/sidekey_presed.png")
        else ThemeAssets.loadSideKeyPressed(activity, themePath)
    }
}

suspend fun loadSpaceKeyUnpressed(activity: Activity, themePath: String?): Drawable? {
    return withContext(Dispatchers.IO) {
        if (themePath == null) ThemeAssets.loadDrawableFromAssets(activity, "DefaultTheme/spacekey_unpresed.png")
        else ThemeAssets.loadSpaceKeyUnpressed(activity, themePath)
    }
}

suspend fun loadSpaceKeyPressed(activity: Activity, themePath: String?): Drawable? {
    return withContext(Dispatchers.IO) {
        if (themePath == null) ThemeAssets.loadDrawableFromAssets(activity, "DefaultTheme/spacekey_presed.png")
        else ThemeAssets.loadSpaceKeyPressed(activity, themePath)
    }
}

/**
 * This follows the same null-or-theme rule for the popup background. applyThemeDrawables does not
 * call it, so a caller must load and apply it separately.
 */
suspend fun loadPopupBackground(activity: Activity, themePath: String?): Drawable? {
    return withContext(Dispatchers.IO) {
        if (themePath == null) ThemeAssets.loadDrawableFromAssets(activity, "DefaultTheme/popup_bg.png")
        else ThemeAssets.loadPopupBackground(activity, themePath)
    }
}


/**
 * Only forwards to applyThemeDrawables with the same arguments.
 */
suspend fun applyThemeImages(activity: Activity, bindDialog: SettingsLayoutBinding, themePath: String?) {
    applyThemeDrawables(activity, bindDialog, themePath)
}

/**
 * Each loader call suspends in turn, so the four images load one after another rather than in
 * parallel. Views are touched only after all four return. This function must be called from a
 * coroutine on the main thread, because the setImageDrawable calls run on the caller's dispatcher.
 */
suspend fun applyThemeDrawables(activity: Activity, bindDialog: SettingsLayoutBinding, themePath: String?) {
    // One Drawable instance per key kind is reused for every view in its group below, instead of
    // loading one per view. A null result clears the image on every view in that group.
    val keyUnpressed = loadKeyUnpressed(activity, themePath)
    val spaceKeyUnpressed = loadSpaceKeyUnpressed(activity, themePath)
    val sideKeyUnpressed = loadSideKeyUnpressed(activity, themePath)
    val dotKeyUnpressed = loadDotKeyUnpressed(activity, themePath)

    // Apply unpressed key images
    bindDialog.linearC0.setImageDrawable(keyUnpressed)
    bindDialog.linearJ0.setImageDrawable(keyUnpressed)
    bindDialog.linearO.setImageDrawable(keyUnpressed)
    bindDialog.linearD0.setImageDrawable(keyUnpressed)
    bindDialog.linearG0.setImageDrawable(keyUnpressed)
    bindDialog.linearL0.setImageDrawable(keyUnpressed)
    bindDialog.linearH0.setImageDrawable(keyUnpressed)
    bindDialog.frameT.setImageDrawable(keyUnpressed)
    bindDialog.imageA0.setImageDrawable(keyUnpressed)
    bindDialog.relativeB0.setImageDrawable(keyUnpressed)
    bindDialog.imageI.setImageDrawable(keyUnpressed)
    bindDialog.constraintE0.setImageDrawable(keyUnpressed)
    bindDialog.imageM.setImageDrawable(keyUnpressed)
    bindDialog.imageQ.setImageDrawable(keyUnpressed)
    bindDialog.imageR.setImageDrawable(keyUnpressed)
    bindDialog.imageS.setImageDrawable(keyUnpressed)
    bindDialog.imageU.setImageDrawable(keyUnpressed)
    bindDialog.imageV.setImageDrawable(keyUnpressed)
    bindDialog.imageW.setImageDrawable(keyUnpressed)
    bindDialog.imageM0.setImageDrawable(keyUnpressed)
    bindDialog.linearK0.setImageDrawable(keyUnpressed)
    bindDialog.imageK.setImageDrawable(keyUnpressed)
    bindDialog.linearI0.setImageDrawable(keyUnpressed)
    bindDialog.imageJ.setImageDrawable(keyUnpressed)
    bindDialog.imageY.setImageDrawable(keyUnpressed)
    bindDialog.imageX.setImageDrawable(keyUnpressed)

    // Dot keys
    bindDialog.relativeP.setImageDrawable(dotKeyUnpressed)
    // The dot, space and side groups below receive the images from their own loaders. In the
    // default theme those are separate DefaultTheme files rather than the ordinary key image.
    bindDialog.imageN.setImageDrawable(dotKeyUnpressed)
    bindDialog.imageL.setImageDrawable(dotKeyUnpressed)

    // Space key
    bindDialog.imageH.setImageDrawable(spaceKeyUnpressed)

    // Side keys
    bindDialog.relativeZ.setImageDrawable(sideKeyUnpressed)
    bindDialog.circularF0.setImageDrawable(sideKeyUnpressed)
    bindDialog.imageG.setImageDrawable(sideKeyUnpressed)
    bindDialog.imageF.setImageDrawable(sideKeyUnpressed)
}

/**
 * Builds a Typeface from a font file on disk and assigns it to the key and hint text views. Any
 * exception is swallowed, for example from an unreadable or invalid font file at path. A failure
 * while creating the typeface leaves every view with its previous typeface. activity is not used.
 */
fun applyThemeFont(activity: Activity, bindDialog: SettingsLayoutBinding, path: String) {
    try {
        val fontFile = File(path)
        // createFromFile reads the file at call time, so path must already exist, for instance
        // after copyAssetDir has run.
        val themeTypeface = Typeface.createFromFile(fontFile)

        // Apply to all key text views
        bindDialog.textQ1.typeface = themeTypeface
        bindDialog.textW1.typeface = themeTypeface
        bindDialog.textC1.typeface = themeTypeface
        bindDialog.textR1.typeface = themeTypeface
        bindDialog.textT1.typeface = themeTypeface
        bindDialog.textY1.typeface = themeTypeface
        bindDialog.textU1.typeface = themeTypeface
        bindDialog.textH1.typeface = themeTypeface
        bindDialog.textO1.typeface = themeTypeface
        bindDialog.textP1.typeface = themeTypeface
        bindDialog.textW00.typeface = themeTypeface
        bindDialog.textS1.typeface = themeTypeface
        bindDialog.textA1.typeface = themeTypeface
        bindDialog.textE1.typeface = themeTypeface
        bindDialog.textF1.typeface = themeTypeface
        bindDialog.textG1.typeface = themeTypeface
        bindDialog.textI1.typeface = themeTypeface
        bindDialog.textJ1.typeface = themeTypeface
        bindDialog.textK1.typeface = themeTypeface
        bindDialog.textZ1.typeface = themeTypeface
        bindDialog.textX1.typeface = themeTypeface
        bindDialog.textY00.typeface = themeTypeface
        bindDialog.textV1.typeface = themeTypeface
        bindDialog.textX00.typeface = themeTypeface
        bindDialog.textM1.typeface = themeTypeface
        bindDialog.textL1.typeface = themeTypeface
        bindDialog.textZ00.typeface = themeTypeface
        bindDialog.textB1.typeface = themeTypeface
        bindDialog.textN1.typeface = themeTypeface
        bindDialog.textM0.typeface = themeTypeface
        bindDialog.textS00.typeface = themeTypeface
        bindDialog.textA0.typeface = themeTypeface
        bindDialog.textN0.typeface = themeTypeface
        bindDialog.textP0.typeface = themeTypeface
        bindDialog.textU0.typeface = themeTypeface
        bindDialog.textQ0.typeface = themeTypeface
        bindDialog.textE0.typeface = themeTypeface
        bindDialog.textK0.typeface = themeTypeface
        bindDialog.textL0.typeface = themeTypeface
        bindDialog.textW0b.typeface = themeTypeface
        bindDialog.textO0.typeface = themeTypeface
        bindDialog.textZ0b.typeface = themeTypeface
        bindDialog.textB0.typeface = themeTypeface
        bindDialog.textC03.typeface = themeTypeface
        bindDialog.textD0.typeface = themeTypeface
        bindDialog.textF0.typeface = themeTypeface
        bindDialog.textG0.typeface = themeTypeface
        bindDialog.textH0.typeface = themeTypeface
        bindDialog.textV0.typeface = themeTypeface
        bindDialog.textT0.typeface = themeTypeface
        bindDialog.textY0b.typeface = themeTypeface
        bindDialog.textR0.typeface = themeTypeface
        bindDialog.textX0b.typeface = themeTypeface
        bindDialog.textJ0.typeface = themeTypeface
        bindDialog.textI0.typeface = themeTypeface
    } catch (_: Exception) {
    }
}
/**
 * Parses up to four color strings from config and paints text and icon views with them. The main
 * color is required; the sub, hint and icon colors fall back to it when their getter returns null.
 * Unlike applyThemeFont, this function catches nothing. An unparseable color string throws
 * IllegalArgumentException out of Color.parseColor before any view changes.
 */
fun applyThemeTextColors(activity: Activity, bindDialog: SettingsLayoutBinding, config: ThemeConfig2?) {
    val mainTextColor = Color.parseColor(config?.mainTextColor())
    // The elvis operator supplies the fallback. If subTextColor() returns null and mainTextColor()
    // returns "#FFFFFF", subTextColor resolves to white.
    val subTextColor = Color.parseColor(config?.subTextColor() ?: config?.mainTextColor())
    val hintTextColor = Color.parseColor(config?.hintTextColor() ?: config?.mainTextColor())
    val iconColor = Color.parseColor(config?.iconColor() ?: config?.mainTextColor())

    bindDialog.textQ1.setTextColor(mainTextColor)
    bindDialog.textW1.setTextColor(mainTextColor)
    bindDialog.textC1.setTextColor(mainTextColor)
    bindDialog.textR1.setTextColor(mainTextColor)
    bindDialog.textT1.setTextColor(mainTextColor)
    bindDialog.textY1.setTextColor(mainTextColor)
    bindDialog.textU1.setTextColor(mainTextColor)
    bindDialog.textH1.setTextColor(mainTextColor)
    bindDialog.textO1.setTextColor(mainTextColor)
    bindDialog.textP1.setTextColor(mainTextColor)
    bindDialog.textW00.setTextColor(mainTextColor)
    bindDialog.textS1.setTextColor(mainTextColor)
    bindDialog.textA1.setTextColor(mainTextColor)
    bindDialog.textE1.setTextColor(mainTextColor)
    bindDialog.textF1.setTextColor(mainTextColor)
    bindDialog.textG1.setTextColor(mainTextColor)
    bindDialog.textI1.setTextColor(mainTextColor)
    bindDialog.textJ1.setTextColor(mainTextColor)
    bindDialog.textK1.setTextColor(mainTextColor)
    bindDialog.textZ1.setTextColor(mainTextColor)
    bindDialog.textX1.setTextColor(mainTextColor)
    bindDialog.textY00.setTextColor(mainTextColor)
    bindDialog.textV1.setTextColor(mainTextColor)
    bindDialog.textX00.setTextColor(mainTextColor)
    bindDialog.textM1.setTextColor(mainTextColor)
    bindDialog.textL1.setTextColor(mainTextColor)

    // The sub color is used both ways: setTextColor for three text views, and setColorFilter
    // tinting for the views after them.
    bindDialog.textZ00.setTextColor(subTextColor)
    bindDialog.textB1.setTextColor(subTextColor)
    bindDialog.textN1.setTextColor(subTextColor)
    bindDialog.imageD1.setColorFilter(subTextColor)
    bindDialog.imageR0.setColorFilter(subTextColor)
    bindDialog.sliderQ0.setColorFilter(subTextColor)
    bindDialog.textS0.setColorFilter(subTextColor)
    bindDialog.imageU00.setColorFilter(subTextColor)

    // The hint color covers the same secondary text views that applyThemeFont styles after textL1.
    bindDialog.textM0.setTextColor(hintTextColor)
    bindDialog.textS00.setTextColor(hintTextColor)
    bindDialog.textA0.setTextColor(hintTextColor)
    bindDialog.textN0.setTextColor(hintTextColor)
    bindDialog.textP0.setTextColor(hintTextColor)
    bindDialog.textU0.setTextColor(hintTextColor)
    bindDialog.textQ0.setTextColor(hintTextColor)
    bindDialog.textE0.setTextColor(hintTextColor)
    bindDialog.textK0.setTextColor(hintTextColor)
    bindDialog.textL0.setTextColor(hintTextColor)
    bindDialog.textW0b.setTextColor(hintTextColor)
    bindDialog.textO0.setTextColor(hintTextColor)
    bindDialog.textZ0b.setTextColor(hintTextColor)
    bindDialog.textB0.setTextColor(hintTextColor)
    bindDialog.textC03.setTextColor(hintTextColor)
    bindDialog.textD0.setTextColor(hintTextColor)
    bindDialog.textF0.setTextColor(hintTextColor)
    bindDialog.textG0.setTextColor(hintTextColor)
    bindDialog.textH0.setTextColor(hintTextColor)
    bindDialog.textV0.setTextColor(hintTextColor)
    bindDialog.textT0.setTextColor(hintTextColor)
    bindDialog.textY0b.setTextColor(hintTextColor)
    bindDialog.textR0.setTextColor(hintTextColor)
    bindDialog.textX0b.setTextColor(hintTextColor)
    bindDialog.textJ0.setTextColor(hintTextColor)
    bindDialog.textI0.setTextColor(hintTextColor)

    bindDialog.textI0.setTextColor(hintTextColor)

    // The icon color is applied only as a color filter, tinting these views' images rather than
    // any text.
    bindDialog.imageM00.setColorFilter(iconColor)
    bindDialog.imageRColor.setColorFilter(iconColor)
    bindDialog.tabV0.setColorFilter(iconColor)
    bindDialog.textW0.setColorFilter(iconColor)
    bindDialog.imageU0.setColorFilter(iconColor)
    bindDialog.imageB.setColorFilter(iconColor)
    bindDialog.linearN0.setColorFilter(iconColor)
    bindDialog.imageE.setColorFilter(iconColor)
}
