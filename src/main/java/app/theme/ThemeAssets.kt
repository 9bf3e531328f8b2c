/*
 * Loads keyboard theme images and the theme config from a theme folder given as rootPath, falling
 * back to bundled resources when a file is absent. Each suspend key loader looks for one fixed
 * file name and decodes it if present. Otherwise it takes an app drawable, writes it to that same
 * path through BitmapUtils.saveWebp and returns it, so later calls for the same folder find the
 * written file. The keyboard background falls back to a bundled asset and writes nothing to the
 * folder. The loaders share no state, and each call touches only its own file.
 */
package app.theme

import android.app.Activity
import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import config.ThemeConfig
import config.ThemeConfig2
import app.util.BitmapUtils
import com.google.gson.GsonBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.lantavel.photokeyboard.inputmethod.latin.R
import android.graphics.drawable.Drawable

/**
 * 主题资源加载器。
 *
 * 各个挂起的 load* 方法只负责从主题路径读取单个资源：
 *   1. 先尝试从主题路径加载外部文件
 *   2. 文件不存在时 fallback 到 APP 内置 drawable，并保存到主题路径
 */
object ThemeAssets {

    // ---- 键盘背景 ----

    fun loadKeyboardImage(context: Context, rootPath: String): Drawable {
        // Any failure inside the when, including the !! on a null decode result, lands in the
        // catch, so an unreadable theme image yields the bundled default instead of an exception.
        try {
            return when {
                // Extensions are tried in the order webp, png, jpg; if both keyboard_image.png and
                // keyboard_image.jpg exist, the png is used and the jpg is ignored.
                File(rootPath, "keyboard_image.webp").exists() ->
                    Drawable.createFromPath(File(rootPath, "keyboard_image.webp").absolutePath)!!

                File(rootPath, "keyboard_image.png").exists() ->
                    Drawable.createFromPath(File(rootPath, "keyboard_image.png").absolutePath)!!

                File(rootPath, "keyboard_image.jpg").exists() ->
                    Drawable.createFromPath(File(rootPath, "keyboard_image.jpg").absolutePath)!!

                else ->
                    context.assets?.open("DefaultTheme/keyboard_image.webp").use { Drawable.createFromStream(it, null) }!!
            }
        } catch (ex: Exception) {
            // This second asset open is outside any try, so if the bundled asset is missing or
            // cannot be decoded, the exception reaches the caller.
            return context.assets?.open("DefaultTheme/keyboard_image.webp").use { Drawable.createFromStream(it, null) }!!
        }
    }

    // 加载主题配置 - 从主题文件夹的 config.json 取第一项
    fun loadConfig(context: Context, rootPath: String): ThemeConfig2? {
        // Unlike the suspend loaders, this runs on the calling thread, so the file read and the
        // parse happen wherever the caller is.
        val configFile = File(rootPath, "config.json")
        if (configFile.exists()) {
            val json = configFile.readFileText()
            // Lenient parsing accepts JSON that strict Gson mode would reject, such as unquoted
            // names.
            val gson = GsonBuilder().setLenient().create()
            // Only the first theme entry is used; a missing themes list gives null, while an empty
            // list makes get(0) throw IndexOutOfBoundsException.
            return gson.fromJson(json, ThemeConfig::class.java).themes?.get(0)
        } else {
            return null
        }
    }

    // ---- 弹窗背景 ----

    suspend fun loadPopupBackground(context: Context, rootPath: String): Drawable? =
        withContext(Dispatchers.IO) {
            // Dispatchers.IO moves the existence check, the decode and any fallback write off the
            // caller's thread, and the caller suspends until the drawable is ready.
            val file = File(rootPath, "popup_bg.png")
            if (file.exists()) {
                // This can be null when the file exists but cannot be decoded, and no fallback is
                // tried in that case.
                Drawable.createFromPath(file.absolutePath)
            } else {
                // The bundled drawable itself is returned, and a rasterised copy of it is written
                // to file, so the next call for this folder takes the exists branch.
                val drawable = androidx.core.content.ContextCompat.getDrawable(
                    context.applicationContext, R.drawable.dotkey_unpresed
                )
                // toBitmap rasterises at the drawable's intrinsic size; when the resource lookup
                // gives null, bitmap is null too.
                val bitmap = drawable?.toBitmap()
                BitmapUtils.saveWebp(bitmap, file)
                drawable
            }
        }

    // ---- 普通按键 ----

    suspend fun loadKeyPressed(context: Context, rootPath: String): Drawable? =
        withContext(Dispatchers.IO) {
            // Same pattern as loadPopupBackground, with file key_presed.png and resource
            // key_presed.
            val file = File(rootPath, "key_presed.png")
            if (file.exists()) {
                Drawable.createFromPath(file.absolutePath)
            } else {
                val drawable = androidx.core.content.ContextCompat.getDrawable(
                    context.applicationContext, R.drawable.key_presed
                )
                val bitmap = drawable?.toBitmap()
                BitmapUtils.saveWebp(bitmap, file)
                drawable
            }
        }

    /**
     * Same pattern, with file key_unpresed.png and resource key_unpresed.
     */
    suspend fun loadKeyUnpressed(context: Context, rootPath: String): Drawable? =
        withContext(Dispatchers.IO) {
            val file = File(rootPath, "key_unpresed.png")
            if (file.exists()) {
                Drawable.createFromPath(file.absolutePath)
            } else {
                val drawable = androidx.core.content.ContextCompat.getDrawable(
                    context.applicationContext, R.drawable.key_unpresed
                )
                val bitmap = drawable?.toBitmap()
                BitmapUtils.saveWebp(bitmap, file)
                drawable
            }
        }

    // ---- 功能键 ----

    suspend fun loadSideKeyPressed(context: Context, rootPath: String): Drawable? =
        withContext(Dispatchers.IO) {
            val file = File(rootPath, "sidekey_presed.png")
            if (file.exists()) {
                Drawable.createFromPath(file.absolutePath)
            } else {
                val drawable = androidx.core.content.ContextCompat.getDrawable(
                    context.applicationContext, R.drawable.sidekey_presed
                )
                val bitmap = drawable?.toBitmap()
                BitmapUtils.saveWebp(bitmap, file)
                drawable
            }
        }

    /**
     * Same pattern, with file sidekey_unpresed.png and resource sidekey_unpresed; the pressed
     * variant above uses sidekey_presed.
     */
    suspend fun loadSideKeyUnpressed(context: Context, rootPath: String): Drawable? =
        withContext(Dispatchers.IO) {
            val file = File(rootPath, "sidekey_unpresed.png")
            if (file.exists()) {
                Drawable.createFromPath(file.absolutePath)
            } else {
                val drawable = androidx.core.content.ContextCompat.getDrawable(
                    context.applicationContext, R.drawable.sidekey_unpresed
                )
                val bitmap = drawable?.toBitmap()
                BitmapUtils.saveWebp(bitmap, file)
                drawable
            }
        }

    // ---- 空格 ----

    suspend fun loadSpaceKeyPressed(context: Context, rootPath: String): Drawable? =
        withContext(Dispatchers.IO) {
            val file = File(rootPath, "spacekey_presed.png")
            if (file.exists()) {
                Drawable.createFromPath(file.absolutePath)
            } else {
                val drawable = androidx.core.content.ContextCompat.getDrawable(
                    context.applicationContext, R.drawable.spacekey_presed
                )
                val bitmap = drawable?.toBitmap()
                BitmapUtils.saveWebp(bitmap, file)
                drawable
            }
        }

    /**
     * Same pattern, with file spacekey_unpresed.png and resource spacekey_unpresed; the pressed
     * variant above uses spacekey_presed.
     */
    suspend fun loadSpaceKeyUnpressed(context: Context, rootPath: String): Drawable? =
        withContext(Dispatchers.IO) {
            val file = File(rootPath, "spacekey_unpresed.png")
            if (file.exists()) {
                Drawable.createFromPath(file.absolutePath)
            } else {
                val drawable = androidx.core.content.ContextCompat.getDrawable(
                    context.applicationContext, R.drawable.spacekey_unpresed
                )
                val bitmap = drawable?.toBitmap()
                BitmapUtils.saveWebp(bitmap, file)
                drawable
            }
        }

    // ---- 点按键 ----

    suspend fun loadDotKeyPressed(context: Context, rootPath: String): Drawable? =
        withContext(Dispatchers.IO) {
            val file = File(rootPath, "dotkey_presed.png")
            if (file.exists()) {
                Drawable.createFromPath(file.absolutePath)
            } else {
                val drawable = androidx.core.content.ContextCompat.getDrawable(
                    context.applicationContext, R.drawable.dotkey_presed
                )
                val bitmap = drawable?.toBitmap()
                BitmapUtils.saveWebp(bitmap, file)
                drawable
            }
        }

    /**
     * Same pattern, with file dotkey_unpresed.png and resource dotkey_unpresed; the pressed
     * variant above uses dotkey_presed.
     */
    suspend fun loadDotKeyUnpressed(context: Context, rootPath: String): Drawable? =
        withContext(Dispatchers.IO) {
            val file = File(rootPath, "dotkey_unpresed.png")
            if (file.exists()) {
                Drawable.createFromPath(file.absolutePath)
            } else {
                val drawable = androidx.core.content.ContextCompat.getDrawable(
                    context.applicationContext, R.drawable.dotkey_unpresed
                )
                val bitmap = drawable?.toBitmap()
                BitmapUtils.saveWebp(bitmap, file)
                drawable
            }
        }

    // ---- 从 assets 加载 Drawable（通用） ----

    /**
     * 从 APP assets 加载 Drawable。
     *
     * @param activity 提供 assets 访问
     * @param assetPath assets 中的文件路径
     * @return 加载的 Drawable，失败返回 null
     */
    fun loadDrawableFromAssets(activity: Activity, assetPath: String): Drawable? {
        // Any exception from opening or decoding, such as a path that is not in assets, becomes a
        // null result.
        return try {
            // The stream is closed after decoding, whether it succeeds or fails.
            activity.assets?.open(assetPath).use { Drawable.createFromStream(it, null) }
        } catch (e: Exception) {
            // Callers must handle null from two sources: this catch, and
            // Drawable.createFromStream, which returns null for undecodable data without throwing.
            null
        }
    }
}
