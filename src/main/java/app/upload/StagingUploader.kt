/*
 * Builds Graph API POST requests to me/staging_resources that carry one image in the "file"
 * parameter, labelled image/png whatever its real format. newImageRequest chooses by Uri scheme:
 * file Uris go through newFileRequest, which opens the file read-only, and content Uris are passed
 * through unchanged. The requests are only built here; running them and handling the callback are
 * left to the caller.
 */
package app.upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.Utility
import java.io.File
import java.io.FileNotFoundException

object StagingUploader {

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun newImageRequest(
        token: AccessToken?, imageUri: Uri, callback: GraphRequest.Callback?
    ): GraphRequest = when {
        // A file Uri with a null path fails both checks and ends in the FacebookException.
        Utility.isFileUri(imageUri) && imageUri.path != null -> {
            newFileRequest(token, File(imageUri.path!!), callback)
        }
        Utility.isContentUri(imageUri) -> {
            val resourceWithContentUri =
                GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
            val parameters = Bundle(1).apply {
                putParcelable("file", resourceWithContentUri)
            }
            GraphRequest(
                token, "me/staging_resources", parameters, HttpMethod.POST, callback
            )
        }
        else -> throw FacebookException("The image Uri must be either a file:// or content:// Uri")
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun newFileRequest(
        token: AccessToken?, file: File, callback: GraphRequest.Callback?
    ): GraphRequest {
        // Opens the file now, so a missing file throws FileNotFoundException before any request
        // exists.
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val resourceWithFileDescriptor =
            GraphRequest.ParcelableResourceWithMimeType(descriptor, "image/png")
        val parameters = Bundle(1).apply {
            putParcelable("file", resourceWithFileDescriptor)
        }
        return GraphRequest(
            token, "me/staging_resources", parameters, HttpMethod.POST, callback
        )
    }
}
