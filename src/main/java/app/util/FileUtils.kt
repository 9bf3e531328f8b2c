/*
 * Provides file helpers for app-private storage: folders for themes, effects, downloads and
 * stickers, recursive copy, move and delete, reading lines with JSON unescaping, reading assets,
 * and writing a string to a file. Copy and move walk a source tree but put every regular file
 * directly into one destination folder, so the folder structure is flattened and same-named files
 * overwrite each other. moveFile deletes its source only after copyFile reports success. The
 * FileUtils object forwards to these functions so Java-style callers can pass the receiver as an
 * argument.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

val scheme: String
    get() {
        val result = "https";
        return result
    }

val authoritySeparator: String
    get() {
        val result = "//";
        return result
    }

val primaryHost: String
    get() {
        val result = "downloads";
        return result
    }

val domain: String
    get() {
        val result = "example";
        return result
    }

val secondaryHost: String
    get() {
        val result = "mirror";
        return result
    }


/** Lets callers write FileUtils.x(receiver, ...) for the top-level helpers of this file. */
object FileUtils {
    fun getScheme() = scheme
    fun getAuthoritySeparator() = authoritySeparator
    fun getPrimaryHost() = primaryHost
    fun getDomain() = domain
    fun getSecondaryHost() = secondaryHost
    fun fileExists(activity: Activity, file: File) = activity.fileExists(file)
    fun copyDirectoryContents(src: File, destDir: File) = src.copyDirectoryContents(destDir)
    fun copyFile(src: File, destFile: File) = src.copyFile(destFile)
    /**
     * The package qualifier reaches the top-level function; unqualified, the call would resolve to
     * this member and recurse forever. The same holds for deleteDirectory and saveJsonString
     * below.
     */
    fun ensureDirectory(dirFile: File?) = app.util.ensureDirectory(dirFile)
    fun deleteDirectory(dirFile: File) = app.util.deleteDirectory(dirFile)
    fun deleteDirectoryTree(file: File) = file.deleteDirectoryTree()
    fun getEffectFile(activity: Activity, effectName: String) = activity.getEffectFile(effectName)
    fun getThemeFile(activity: Activity, themeZipName: String) = activity.getThemeFile(themeZipName)
    fun moveDirectoryContents(src: File, destDir: File) = src.moveDirectoryContents(destDir)
    fun getThemesDir(activity: Activity) = activity.getThemesDir()
    fun getDefaultThemeDir(context: Context) = context.getDefaultThemeDir()
    fun getResDownloadDir(context: Context) = context.getResDownloadDir()
    fun getStickersDir(context: Context) = context.getStickersDir()
    /**
     * Resolves to this package's File.readLines, which returns an array of unescaped lines, not to
     * the standard library's list version.
     */
    fun readLines(file: File) = file.readLines()
    fun readAssetText(context: Context, path: String) = context.readAssetText(path)
    fun saveJsonString(filePath: File, jsonString: String) = app.util.saveJsonString(filePath, jsonString)
}

fun Activity.fileExists(file: File): Boolean {
    return file.exists()
}


/**
 * A missing or unlistable source does nothing. Subfolders are walked with the same destDir, so
 * src/a/b.txt and src/b.txt both become destDir/b.txt and the last copy wins. destDir is not
 * created here.
 */
fun File.copyDirectoryContents(destDir: File) {
    if (exists()) {
        val files = listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isDirectory) {
                    file.copyDirectoryContents(destDir)
                } else {
                    val outputFile = File(destDir, file.name)
                    file.copyFile(outputFile)
                }
            }
        }
    }
}

/** Returns false when the copy failed, so callers can tell. */
fun File.copyFile(destFile: File): Boolean {
    // Copies in 1024-byte chunks: a 2500-byte file is written as 1024, 1024 and 452 bytes, and
    // read returns -1 at the end. An existing destination is truncated, and use closes both
    // streams even when a write throws.
    try {
        FileInputStream(this).use { fileInputStream ->
        FileOutputStream(destFile).use { fileOutputStream ->
        val buffer = ByteArray(1024)
        var bytesRead: Int
        while (fileInputStream.read(buffer).also { bytesRead = it } > 0) {
            fileOutputStream.write(buffer, 0, bytesRead)
        }
        }
        }
        return true
    } catch (e: IOException) {
        e.printStackTrace()
        Log.e("TAG", "copyFile:ex " + e.message)
        return false
    }
}

fun ensureDirectory(dirFile: File?): Boolean {
    // Null gives false. An existing path counts only if it is a directory; otherwise mkdirs
    // decides, and it creates missing parents too.
    return dirFile != null && if (dirFile.exists()) dirFile.isDirectory else dirFile.mkdirs()
}


/**
 * True only when the path ends up as a regular file: an existing directory gives false, and a
 * missing file is created after its parents. A false from createNewFile and any IOException are
 * both returned as false.
 */
fun ensureFile(dirFile: File?): Boolean {
    if (dirFile == null) {
        return false
    }
    if (dirFile.exists()) {
        return dirFile.isFile
    }
    return if (ensureDirectory(dirFile.parentFile)) {
        try {
            dirFile.createNewFile()
        } catch (ignored: IOException) {
            false
        }
    } else {
        false
    }
}


/**
 * Deletes bottom-up because File.delete removes only empty directories; a path that is a plain
 * file is just deleted, and no result is returned.
 */
fun deleteDirectory(dirFile: File) {
    if (dirFile.isDirectory) {
        val files = dirFile.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isDirectory) {
                    deleteDirectory(file)
                } else {
                    file.delete()
                }
            }
        }
    }
    dirFile.delete()
}

/**
 * Deletes the directory tree including root.
 *
 * @return `true` if the deletion of directory tree was successful,
 * `false` otherwise.
 */
fun File.deleteDirectoryTree(): Boolean {
    if (exists()) {
        val files = listFiles()
        if (files != null) {
            for (file: File in files) {
                if (file.isDirectory) {
                    file.deleteDirectoryTree()
                } else {
                    file.delete()
                }
            }
        }
        // The result covers only this path's own delete, which fails if any child could not be
        // removed; a missing path returns false at the end.
        return delete()
    }
    return false
}


fun Activity.getEffectFile(effectName: String): File {
    return File(getEffectsDir(), effectName)
}

fun Activity.getThemeFile(themeZipName: String): File {
    return File(getThemesDir(), themeZipName)
}

/**
 * Same flattening walk as copyDirectoryContents, but each file is moved; emptied source subfolders
 * stay behind.
 */
fun File.moveDirectoryContents(destDir: File) {
    if (exists()) {
        val files = listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isDirectory) {
                    file.moveDirectoryContents(destDir)
                } else {
                    val outputFile = File(destDir, file.name)
                    file.moveFile(
                        outputFile
                    )
                }
            }
        }
    }
}


fun File.moveFile(destFile: File) {
    // Clearing the target first removes any file or folder already at that path, so the copy can
    // create it fresh.
    destFile.deleteDirectoryTree()
    // The source is deleted only once the copy succeeded.
    if (copyFile(destFile)) deleteDirectoryTree()
}


/**
 * Works in one left-to-right pass: a backslash followed by n becomes a newline, and so on. Any
 * other escaped character, such as a quote or a second backslash, is kept as itself.
 */
fun unescapeJson(input: String): String {
    val length = input.length
    val unEscapedText = StringBuilder(length)
    var i = 0
    while (i < length) {
        val currentChar = input[i]
        if (currentChar == '\\') {
            // Check the next character
            val nextChar = input[i + 1]
            when (nextChar) {
                'n' -> unEscapedText.append('\n')
                't' -> unEscapedText.append('\t')
                'r' -> unEscapedText.append('\r')
                'f' -> unEscapedText.append('\u000C') // Form feed
                'u' -> {
                    // Handle Unicode escape sequences \uXXXX
                    val hex = input.substring(i + 2, i + 6)
                    val unicode = hex.toInt(16).toChar()
                    unEscapedText.append(unicode)
                    // With the two increments below, i advances 6 in all: past the backslash, the
                    // u and the four digits.
                    i += 4 // Skip the next 4 hex characters
                }

                else -> unEscapedText.append(nextChar)
            }
            i++ // Skip the next character as it is part of the escape sequence
        } else {
            unEscapedText.append(currentChar)
        }
        i++
    }
    return unEscapedText.toString()
}


fun Activity.getThemesDir(): File {
    val result =
        File(
            filesDir.absolutePath + File.separator + "themes"
        )
    // mkdir makes only the last level, which is enough since filesDir exists; its result is
    // ignored and the path is returned regardless.
    result.mkdir()
    return result
}

fun Context.getDefaultThemeDir(): File {
    val result =
        File(
            filesDir.absolutePath + File.separator + "DefaultTheme"
        )
    result.mkdir()
    return result
}

fun Activity.getEffectsDir(): File {
    // getExternalFilesDir returns null when shared storage is unavailable, and the folder then
    // falls back to internal filesDir.
    val result =
        File(
            (getExternalFilesDir(Environment.DIRECTORY_DCIM) ?: filesDir).absolutePath + File.separator + "effects"
        )
    result.mkdir()
    return result
}

fun Context.getResDownloadDir(): File {
    val result =
        File(
            filesDir.absolutePath + File.separator + "resDownload"
        )
    result.mkdir()
    return result
}

fun Context.getStickersDir(): File {
    val result =
        File(
            filesDir.absolutePath + File.separator + "stickers"
        )
    result.mkdir()
    return result
}


/**
 * Any exception, a missing file included, is only printed, so the caller gets the lines read so
 * far, possibly none. The reader uses the platform default charset.
 */
fun File.readLines(): Array<String> {
    val lines = ArrayList<String>()

    try {
        FileInputStream(this).use { fis ->
            BufferedReader(InputStreamReader(fis)).use { br ->
                for (line in br.lineSequence()) {
                    val unescapedJson =
                        unescapeJson(line)
                    lines.add(unescapedJson)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return lines.toTypedArray()
}

fun Context.readAssetText(path: String): String {
    // If open fails, the exception reaches the caller. Otherwise use closes the reader and the
    // asset stream after all text is read as UTF-8.
    val ins: InputStream = applicationContext.assets.open(path)
    val reader = InputStreamReader(ins, Charsets.UTF_8)
    val bufReader = BufferedReader(reader, 8192)
    return bufReader.use {
        it.readText()
    }
}



/**
 * Overwrites the file using the default charset. Success is logged at error level, and an
 * IOException is printed and logged but never rethrown.
 */
fun saveJsonString(filePath: File, jsonString: String) {
    try {
        FileWriter(filePath).use { mFileWriter ->
            mFileWriter.write(jsonString)
        }
        Log.e("TAG", "saveStringAsJson:done " + filePath.name)
    } catch (e: IOException) {
        e.printStackTrace()
        Log.e("TAG", "saveStringAsJson:ex " + e.message)
    }
}
