package app.util

/** The last path segment of a URL or path. */
fun String.getFileName() = substringAfterLast('/')

fun String.getFileNameWithoutExtension() = getFileName().substringBeforeLast('.')

fun String.removeTrailingSlash() = removeSuffix("/")

/** A wallpaper's name without the "_main"/"_min" tag that tells its full and small archives apart. */
fun String.stripSizeSuffix() = removeSuffix("_main").removeSuffix("_min")

object FileNameUtils {
    fun getFileName(path: String) = path.getFileName()
    fun getFileNameWithoutExtension(path: String) = path.getFileNameWithoutExtension()
    fun removeTrailingSlash(path: String) = path.removeTrailingSlash()
    fun stripSizeSuffix(name: String) = name.stripSizeSuffix()
}
