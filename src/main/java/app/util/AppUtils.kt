package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Size
import android.view.inputmethod.InputMethodManager
import app.network.ApiClient
import com.google.gson.Gson
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.FancyFontM
import org.lantavel.photokeyboard.inputmethod.ui.model.KamojiListItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResCategoryItem
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.ParallaxHome
import java.io.File

/** App-wide lookups: the keyboard's state in the system, screen facts, and list searches. */
object AppUtils {
    const val lastFancyFontPositionKey = "lastFancyFontPosition"
    const val backgroundKey = "wallpaperBackground"
    var featureEnabled = false

    fun getBackgroundKey() = backgroundKey

    /** The content host that wallpaper media paths are relative to. */
    val baseUrl: String
        @JvmName("baseUrlValue") get() = ApiClient.fallbackUrl

    fun getBaseUrl() = baseUrl
    fun baseUrl() = baseUrl

    /** True when this app's keyboard is enabled in the system's input settings. */
    fun isInputMethodActive(context: Context?): Boolean {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return false
        return imm.enabledInputMethodList.any { it.packageName == context.packageName }
    }

    /** True when this app's keyboard is the one selected for typing. */
    fun isKeyboardVisible(context: Context?): Boolean {
        context ?: return false
        val current = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        return current?.startsWith(context.packageName + "/") == true
    }

    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    fun getScreenSize(activity: Activity): Size =
        activity.resources.displayMetrics.let { Size(it.widthPixels, it.heightPixels) }

    fun getDensityBucket(context: Context): String = when (context.resources.displayMetrics.densityDpi) {
        in 0..DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
        in 0..DisplayMetrics.DENSITY_HIGH -> "hdpi"
        in 0..DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
        in 0..DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
        else -> "xxxhdpi"
    }

    fun getLanguageCode(context: Context): String = context.resources.configuration.locales[0].language

    fun hasNetworkConnection(activity: Activity): Boolean {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /** The live wallpaper service the 3D and 4D walls are set through. */
    fun getWallpaperServiceName(context: Context) =
        "org.lantavel.photokeyboard.inputmethod.ui.wallpaper.helper.gl.Live3DWallpaperService"

    /** The folder name of the applied theme, or null when none is applied. */
    fun getThemeName(context: Context?): String? =
        PreferenceStore(context).getString("themePath", null)?.let { File(it).name }

    fun loadParallaxHome(activity: Activity): ParallaxHome? =
        Gson().fromJson(File(activity.filesDir, "json/parallaxHome.json").readText(), ParallaxHome::class.java)

    fun indexOfKamoji(list: List<KamojiListItem>, name: String?) = list.indexOfFirst { it.name == name }

    fun indexOfFancyFont(list: List<FancyFontM>, name: String?) = list.indexOfFirst { it.fontName == name }

    fun indexOfResCategory(list: List<ResCategoryItem?>, name: String?) = list.indexOfFirst { it?.name == name }

    /** Moves the item at [from] to [to]; a missing list or index leaves it as it was. */
    fun <T> moveItem(list: MutableList<T>?, from: Int, to: Int): MutableList<T>? {
        if (list != null && from in list.indices && to in list.indices) list.add(to, list.removeAt(from))
        return list
    }
}
