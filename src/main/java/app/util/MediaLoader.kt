/*
 * Queries the MediaStore for image buckets (albums) and for the images and videos in one bucket.
 * Each item is pushed to a listener as it is built, and the full list is also returned. loadAlbums
 * walks image rows sorted by bucket name, keeps the first row seen for each name and runs one
 * extra count query per new bucket. loadMedia merges four cursors and reads them backwards. Both
 * report the whole list through onItemSelected only after their loop finishes. If anything throws,
 * they return an empty list without calling onItemSelected, and per-item callbacks already made
 * are not undone.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.database.MergeCursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import java.io.File
import org.lantavel.photokeyboard.inputmethod.ui.model.ImageAlbum
import org.lantavel.photokeyboard.inputmethod.ui.model.Media

// Builds one album per bucket name, with the bucket's image count and its first image as cover
@Suppress("Deprecation")
fun Context.loadAlbums(listener: ImageAlbumListener): MutableList<ImageAlbum> {
    return try {
        val collection: MutableList<ImageAlbum> = mutableListOf()
        val collectionUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )
        // Albums are deduplicated by display name, not by bucket id, so two buckets that share a
        // name yield one album, taken from whichever row comes first in sort order.
        val alreadyUseNames: MutableSet<String?> = mutableSetOf()
        // Above Android 10 the sort order goes in a query-args Bundle; on Android 10 and earlier
        // it is passed as the plain sortOrder string. Both sort ascending by bucket display name.
        val cursor = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            contentResolver.query(
                collectionUri,
                projection,
                Bundle().apply {
                    putString(
                        ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                        MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME + " ASC"
                    )
                },
                null
            )
        } else {
            contentResolver.query(
                collectionUri,
                projection,
                null,
                null,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME + " ASC"
            )
        }
        // A null cursor skips the loop entirely; use closes a non-null cursor when the loop ends
        // or throws.
        cursor?.use { cursor ->
            while (cursor.moveToNext()) {
                // Columns are found by name through the projection array, so indices 0 to 3 must
                // stay in step with the order of its entries.
                val bucketId = cursor.getString(cursor.getColumnIndex(projection[0]))
                val bucketName = cursor.getString(cursor.getColumnIndex(projection[1]))
                val dataPath = cursor.getString(cursor.getColumnIndex(projection[2]))
                val dateModified = cursor.getLong(cursor.getColumnIndex(projection[3]))
                // The cover is this first row's file and the album path is that file's parent
                // folder. Rows are sorted only by name, so which image becomes the cover depends
                // on the provider's order within a name.
                val file = File(dataPath)
                val folder = File(dataPath).parentFile
                if (!alreadyUseNames.contains(bucketName)) {
                    alreadyUseNames.add(bucketName)
                    if (folder != null && bucketName != null) {
                        val selection = "${MediaStore.Files.FileColumns.BUCKET_ID}='$bucketId'"
                        // Counts the bucket's rows with a count(_id) projection; the single result
                        // row holds the total in column 0.
                        val countCursor = contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            arrayOf("count(${MediaStore.Files.FileColumns._ID})"),
                            selection,
                            null,
                            null
                        )
                        var seletimg = 0
                        // If the count query returns null, the album is reported with a count of
                        // 0.
                        if (countCursor != null) {
                            countCursor.moveToFirst()
                            seletimg = countCursor.getInt(0)
                            countCursor.close()
                        }
                        // The same values build two separate ImageAlbum objects: one is pushed to
                        // the listener now, the other is kept for the returned list.
                        listener.onAlbumSelected(
                            ImageAlbum(
                                id = null,
                                albumId = bucketId,
                                name = bucketName ,
                                path = folder.absolutePath,
                                count = seletimg,
                                thumb = file.absolutePath,
                                dateModified = dateModified,
                                type = 1
                            )
                        )
                        collection.add(
                            ImageAlbum(
                                id = null,
                                albumId = bucketId,
                                name = bucketName ,
                                path = folder.absolutePath,
                                count = seletimg,
                                thumb = file.absolutePath,
                                dateModified = dateModified,
                                type = 1
                            )
                        )
                    }
                }
            }
        }
        cursor!!.close()
        // The listener receives the same list instance that is returned, so later changes by
        // either side are seen by both.
        listener.onItemSelected(collection)
        return collection
    } catch (ex: Exception) {
        return mutableListOf()
    }
}

// Collects the bucket's images and videos, newest first, skipping missing files, .mpg files and duplicate paths
@Suppress("Deprecation", "DEPRECATION")
inline fun Context.loadMedia(
    bucket: String,
    bucketPath: String,
    listener: MediaListener
): MutableList<Media> {
    return try {
        // All four queries share this projection, so every part of the merged cursor has the same
        // columns.
        val mediaProjection = arrayOf(
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DATE_TAKEN,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns._ID
        )
        // Each query sorts ascending by DATE_MODIFIED. Reading the merged cursor from last to
        // first therefore gives newest first within each source, but the sources come in reverse
        // order: internal videos, internal images, external videos, then external images.
        val cursorExt = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            mediaProjection,
            "${MediaStore.Files.FileColumns.BUCKET_ID} =?",
            arrayOf(bucket),
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )
        val cursorExt2 = contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            mediaProjection,
            "${MediaStore.Files.FileColumns.BUCKET_ID} =?",
            arrayOf(bucket),
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )
        val cursorInt = contentResolver.query(
            MediaStore.Images.Media.INTERNAL_CONTENT_URI,
            mediaProjection,
            "${MediaStore.Files.FileColumns.BUCKET_ID} =?",
            arrayOf(bucket),
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )
        val cursorInt2 = contentResolver.query(
            MediaStore.Video.Media.INTERNAL_CONTENT_URI,
            mediaProjection,
            "${MediaStore.Files.FileColumns.BUCKET_ID} =?",
            arrayOf(bucket),
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )
        // MergeCursor skips null entries, so a query that returned null adds no rows. Closing the
        // MergeCursor closes each part.
        val mergeCursor =
            MergeCursor(arrayOf(cursorExt, cursorExt2, cursorInt, cursorInt2))
        // The capacity is the total row count of all four cursors; the result can end up smaller
        // after filtering.
        val result = ArrayList<Media>(mergeCursor.count)
        // Holds paths already added. A path returned by more than one source is kept once, from
        // whichever source is read first going backwards.
        val use = mutableSetOf<String>()
        try {
        if (mergeCursor.moveToLast()) {
            do {
                // The interrupt flag is checked and cleared on every row. If it is set, an empty
                // list is returned without calling onItemSelected, while the finally block still
                // closes the cursor.
                if (Thread.interrupted()) {
                    return mutableListOf()
                }
                val id = mergeCursor.getLong(mergeCursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
                val displayName =
                    mergeCursor.getString(mergeCursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
                val path =
                    mergeCursor.getString(mergeCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val dateModified =
                    mergeCursor.getLong(mergeCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
                val dateTaken =
                    mergeCursor.getLong(mergeCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_TAKEN))
                val size =
                    mergeCursor.getLong(mergeCursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                val bucketId =
                    mergeCursor.getLong(mergeCursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID))
                val mineType =
                    mergeCursor.getString(mergeCursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))
                // Any MIME type containing "video", such as video/mp4, maps to 2; every other
                // type, such as image/jpeg, maps to 1.
                val mediaType =
                    if (mineType.contains("video")) 2 else 1
                // Inside a do-while, continue still evaluates moveToPrevious, so a skipped row
                // does not stall the loop. Missing files are also never recorded in the set of
                // used paths.
                if (!File(path).exists()) {
                    continue
                }
                if (!path.endsWith(".mpg") && !use.contains(path)) {
                    use.add(path)
                    // parentPath is the caller's bucketPath rather than a value read from the row.
                    // mediaStoreId holds the row's bucket id, while mediaId holds its _ID.
                    val media = Media(
                        id = null,
                        name = displayName,
                        mediaId = id,
                        path = path,
                        parentPath = bucketPath,
                        modified = dateModified,
                        taken = dateTaken,
                        size = size,
                        type = mediaType,
                        isFavorite = false,
                        mediaStoreId = bucketId
                    )
                    listener.onMediaSelected(media)
                    result.add(media)
                }
            } while (mergeCursor.moveToPrevious())
        }
        } finally {
            mergeCursor.close()
        }
        // The listener gets the same list instance that is returned.
        listener.onItemSelected(result)
        return result
    } catch (ex: Exception) {
        return mutableListOf()
    }
}

/**
 * Object form that forwards to the Context extensions above.
 */
object MediaLoader {
    fun loadAlbums(context: Context, listener: ImageAlbumListener) = context.loadAlbums(listener)
    fun loadMedia(context: Context, bucket: String, bucketPath: String, listener: MediaListener) =
        context.loadMedia(bucket, bucketPath, listener)
}
