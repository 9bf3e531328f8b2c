/*
 * Picks the runtime permissions the app needs for the running Android version and checks whether a
 * context holds all of them. On Android 13 and later the list is media images plus camera. Earlier
 * versions need external storage read and write plus camera.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Computed once, when the file's top-level properties are initialised, and the same array is
 * returned on every later call.
 */
private val requiredPermissions = run {
    if (isAndroid13OrLater()) {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
    } else {
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    }
}

/**
 * Returns true only if every listed permission is granted; an empty array gives true.
 */
fun Context.hasPermissions(permissions: Array<String>): Boolean = permissions.all {
    ContextCompat.checkSelfPermission(applicationContext, it) == PackageManager.PERMISSION_GRANTED
}

fun isAndroid13OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun getRequiredPermissions() = requiredPermissions

object PermissionUtils {
    val requiredPermissions get() = getRequiredPermissions()
    fun hasPermissions(context: Context, permissions: Array<String>) = context.hasPermissions(permissions)
}
