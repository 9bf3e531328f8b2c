/*
 * Unzips an archive, plain or password-protected, with zip4j and reports the outcome through a
 * FileListener; any exception is printed and passed to onError as its localized message.
 */
package app.util

import net.lingala.zip4j.ZipFile
import java.io.File

/** Called as ArchiveUtils.x(...) by its users. */
object ArchiveUtils {
fun extractArchive(file: File?, dest: File, listener: FileListener){
    try {
        val zipFile = ZipFile(file?.absolutePath)
        // An existing destination skips extraction, yet onSuccess still reports its path.
        if (!dest.exists()){
            zipFile.extractAll(dest.absolutePath)
        }

        listener.onSuccess(dest.absolutePath)
    } catch (e: Exception) {
        e.printStackTrace()
        listener.onError(e.localizedMessage)
    }

}




fun extractEncryptedArchive(file: File?, destination: File?, listener: FileListener) {
    try {
        val zipFile = ZipFile(file?.absolutePath)
        zipFile.setPassword("ARCHIVE_PASSWORD_PLACEHOLDER".toCharArray())
        // Extract the zip contents to the destination directory
        zipFile.extractAll(destination?.absolutePath)
        // onSuccess runs only for a non-null destination; otherwise onError gets a fixed message.
        if (destination != null) {
            listener.onSuccess(destination.absolutePath)
        } else {
            listener.onError("not Found")
        }

    } catch (e: Exception) {
        e.printStackTrace()
        listener.onError(e.localizedMessage)
    }
}
}
