/*
 * Starts PRDownloader downloads for each kind of resource (backgrounds, effects, fonts, keys,
 * sounds, stickers, themes and dictionaries) and reports back through caller lambdas. Each
 * item-based function takes a URL from the item, a target folder from helpers such as
 * getResDownloadDir, and a file name; it registers start, pause and progress hooks, then starts
 * the request. On completion it rebuilds a File from the same folder and name for the listener,
 * and on error it calls progressFail. A per-resource notifier turns progress into a whole
 * percentage and skips events while the total size is not positive. Dictionaries go to filesDir,
 * are unpacked by ArchiveUtils, and only log errors.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.util.Log
import app.network.ApiClient
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import org.lantavel.photokeyboard.inputmethod.ui.model.DiyBackgroundItem
import org.lantavel.photokeyboard.inputmethod.ui.model.FancyFontsItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseColorBgItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseEffectItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseFontsItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseKeysItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseSoundItem
import org.lantavel.photokeyboard.inputmethod.ui.model.StickersItem
import java.io.File


/**
 * Saves backgroundImg into the download folder as the item's name plus .webp, with an empty name
 * when the item or name is null. onDownloadComplete rebuilds the same path instead of receiving it
 * from the downloader, so both name expressions must stay identical. This is the only download
 * that needs just a Context.
 */
fun Context.downloadDiyBackground(
    item: DiyBackgroundItem?,
    listener: (file: File) -> Unit,
    progressListen: (Long) -> Unit,
    progressFail: () -> Unit
) {
    PRDownloader
        .download(
            item?.backgroundImg,
            getResDownloadDir().absolutePath, "${item?.name ?: ""}.webp"
        )
        .build()
        .setOnStartOrResumeListener {
            // The start, resume and pause hooks throughout this file call empty functions, so they
            // add no behaviour of their own.
            onDiyStart()
        }
        .setOnPauseListener {
            onDiyPause()
        }
        .setOnProgressListener { downloadProgress ->
            // Handle download progress.
            notifyDiyProgress(progressListen, downloadProgress)
        }
        .start(object : OnDownloadListener {
            override fun onError(error: Error?) {
                // The Error is dropped, so progressFail carries no details.
                progressFail()
            }

            override fun onDownloadComplete() {
                listener(File(getResDownloadDir(), "${item?.name ?: ""}.webp"))
            }

        })
}

private fun onDiyStart() {

}

private fun onDiyPause() {

}

// Notify that download progress has changed.
private fun notifyDiyProgress(
    progressListen: (Long) -> Unit,
    downloadProgress: Progress
) {
    // Nothing is reported until the total size is a positive number, which also keeps the division
    // below from dividing by zero. For example, 3,500 of 10,000 bytes gives 350000 / 10000 = 35;
    // Long division drops any remainder, so 9,999 of 10,000 reports 99.
    if (downloadProgress.totalBytes <= 0) return
    val percentage = (downloadProgress.currentBytes * 100) / downloadProgress.totalBytes

    progressListen(percentage)
}


/**
 * Downloads previewImg and saves it as the name plus .png. The string template prints a null name
 * as the text null, giving null.png.
 */
fun Activity.downloadColorBackground(
    item: ResponseColorBgItem?,
    listener: (file: File) -> Unit,
    progressListen: (Long) -> Unit,
    progressFail: () -> Unit
) {
    PRDownloader
        .download(
            item?.previewImg,
            getResDownloadDir().absolutePath, "${item?.name}.png"
        )
        .build()
        .setOnStartOrResumeListener {
            onColorBgStart()
        }
        .setOnPauseListener {
            onColorBgPause()
        }
        .setOnProgressListener { downloadProgress ->
            // Handle download progress.
            notifyColorBgProgress(progressListen, downloadProgress)
        }
        .start(object : OnDownloadListener {
            override fun onError(error: Error?) {
                progressFail()
            }

            override fun onDownloadComplete() {
                // Rebuilt with the same name template as the request, null name included.
                listener(File(getResDownloadDir(), "${item?.name}.png"))
            }

        })
}

private fun onColorBgStart() {

}

private fun onColorBgPause() {

}

// Notify that download progress has changed.
private fun notifyColorBgProgress(
    progressListen: (Long) -> Unit,
    downloadProgress: Progress
) {
    // For example, 1 of 3 bytes reports 100 / 3 = 33.
    if (downloadProgress.totalBytes <= 0) return

    val percentage = (downloadProgress.currentBytes * 100) / downloadProgress.totalBytes

    progressListen(percentage)
}


/**
 * Fetches dicts.zip from ApiClient.primaryUrl, joined with no separator, into filesDir. There is
 * no progress or failure callback, and errors only reach the log.
 */
fun Activity.downloadDictionaries(listener: (file: File) -> Unit) {
    PRDownloader
        .download(
            ApiClient.primaryUrl + "dicts.zip",
            filesDir.absolutePath,
            "dicts.zip"
        )
        .build()
        .setOnStartOrResumeListener {
            onDictStart()
        }
        .setOnPauseListener {
            onDictPause()
        }
        .setOnProgressListener { downloadProgress ->
            // Handle download progress.
            onDictProgress(downloadProgress)
        }
        .start(object : OnDownloadListener {
            override fun onError(error: Error?) {
                Log.e("TAG", "onError: " + error?.serverErrorMessage)
            }

            override fun onDownloadComplete() {
                Log.e("TAG", "onDownloadComplete:dicts ")
                // The zip's parent is filesDir itself, so the archive unpacks into filesDir/dicts.
                val extractedDir = File(
                    File(filesDir.absolutePath, "dicts.zip").parent!!,
                    "dicts"
                )

                // extractArchive skips an existing folder, so it is not made beforehand.
                ArchiveUtils.extractArchive(
                    File(filesDir.absolutePath, "dicts.zip"),
                    extractedDir, NoOpUnzipListener()
                )
                // The listener gets the downloaded zip, not the unpacked folder.
                listener(File(filesDir.absolutePath, "dicts.zip"))
            }

        })
}

private fun onDictStart() {

}

private fun onDictPause() {

}

/**
 * Dictionary progress events arrive here and are ignored.
 */
private fun onDictProgress(
    downloadProgress: Progress
) {

}


/**
 * Saves into the effects folder (external DCIM storage when available) under a name that
 * FileNameUtils.getFileName takes from the file URL. With a null item or URL, an empty string goes
 * to getFileName and null goes to the downloader.
 */
fun Activity.downloadEffect(
    item: ResponseEffectItem?,
    listener: (file: File) -> Unit,
    progressListen: (Long) -> Unit,
    progressFail: () -> Unit
) {
    PRDownloader
        .download(
            item?.file,
            getEffectsDir().absolutePath, FileNameUtils.getFileName(
                item?.file ?: ""
            )
        )
        .build()
        .setOnStartOrResumeListener {
            onEffectStart()
        }
        .setOnPauseListener {
            onEffectPause()
        }
        .setOnProgressListener { downloadProgress ->
            // Handle download progress.
            notifyEffectProgress(progressListen, downloadProgress)
        }
        .start(object : OnDownloadListener {
            override fun onError(error: Error?) {
                progressFail()
            }

            override fun onDownloadComplete() {
                listener(
                    File(
                        getEffectsDir(), FileNameUtils.getFileName(
                            item?.file ?: ""
                        )
                    )
                )
            }

        })
}

private fun onEffectStart() {

}

private fun onEffectPause() {

}

// Notify that download progress has changed.
private fun notifyEffectProgress(
    progressListen: (Long) -> Unit,
    downloadProgress: Progress
) {
    if (downloadProgress.totalBytes <= 0) return

    // As long as currentBytes never exceeds totalBytes, the result stays within 0 to 100.
    val percentage = (downloadProgress.currentBytes * 100) / downloadProgress.totalBytes

    progressListen(percentage)
}


/**
 * Fancy and response fonts both go to the shared download folder, named from fontFile, so items
 * whose URLs yield the same name land on one path.
 */
fun Activity.downloadFancyFonts(
    item: FancyFontsItem?,
    listener: (file: File) -> Unit,
    progressListen: (Long) -> Unit,
    progressFail: () -> Unit
) {
    PRDownloader
        .download(
            item?.fontFile,
            getResDownloadDir().absolutePath,
            FileNameUtils.getFileName(item?.fontFile ?: "")
        )
        .build()
        .setOnStartOrResumeListener {
            onFontStart()
        }
        .setOnPauseListener {
            onFontPause()
        }
        .setOnProgressListener { downloadProgress ->
            // Handle download progress.
            notifyFontProgress(progressListen, downloadProgress)
        }
        .start(object : OnDownloadListener {
            override fun onError(error: Error?) {
                progressFail()
            }

            override fun onDownloadComplete() {
                listener(
                    File(
                        getResDownloadDir(), FileNameUtils.getFileName(
                            item?.fontFile ?: ""
                        )
                    )
                )
            }

        })
}

private fun onFontStart() {

}

private fun onFontPause() {

}

// Notify that download progress has changed.
private fun notifyFontProgress(
    progressListen: (Long) -> Unit,
    downloadProgress: Progress
) {
    if (downloadProgress.totalBytes <= 0) return
    // currentBytes * 100 is Long arithmetic and overflows only beyond about 9.2e16 bytes.
    val percentage = (downloadProgress.currentBytes * 100) / downloadProgress.totalBytes

    progressListen(percentage)
}


/**
 * Same folder and naming as downloadFancyFonts, but for a ResponseFontsItem.
 */
fun Activity.downloadResponseFonts(
    item: ResponseFontsItem?,
    listener: (file: File) -> Unit,
    progressListen: (Long) -> Unit,
    progressFail: () -> Unit
) {
    PRDownloader
        .download(
            item?.fontFile,
            getResDownloadDir().absolutePath,
            FileNameUtils.getFileName(item?.fontFile ?: "")
        )
        .build()
        .setOnStartOrResumeListener {
            onResponseFontStart()
        }
        .setOnPauseListener {
            onResponseFontPause()
        }
        .setOnProgressListener { downloadProgress ->
            // Handle download progress.
            notifyResponseFontProgress(progressListen, downloadProgress)
        }
        .start(object : OnDownloadListener {
            override fun onError(error: Error?) {
                progressFail()
            }

            override fun onDownloadComplete() {
                listener(
                    File(
                        getResDownloadDir(), FileNameUtils.getFileName(
                            item?.fontFile ?: ""
                        )
                    )
                )
            }

        })
}

private fun onResponseFontStart() {

}

private fun onResponseFontPause() {

}

// Notify that download progress has changed.
private fun notifyResponseFontProgress(
    progressListen: (Long) -> Unit,
    downloadProgress: Progress
) {
    if (downloadProgress.totalBytes <= 0) return

    val percentage = (downloadProgress.currentBytes * 100) / downloadProgress.totalBytes

    progressListen(percentage)
}


/**
 * Fetches keyData into the shared download folder, named the same way as fonts and sounds.
 */
fun Activity.downloadKeys(
    item: ResponseKeysItem?,
    listener: (file: File) -> Unit,
    progressListen: (Long) -> Unit,
    progressFail: () -> Unit
) {
    PRDownloader
        .download(
            item?.keyData,
            getResDownloadDir().absolutePath,
            FileNameUtils.getFileName(item?.keyData ?: "")
        )
        .build()
        .setOnStartOrResumeListener {
            onKeysStart()
        }
        .setOnPauseListener {
            onKeysPause()
        }
        .setOnProgressListener { downloadProgress ->
            // Handle download progress.
            notifyKeysProgress(progressListen, downloadProgress)
        }
        .start(object : OnDownloadListener {
            override fun onError(error: Error?) {
                progressFail()
            }

            override fun onDownloadComplete() {
                listener(
                    File(
                        getResDownloadDir(), FileNameUtils.getFileName(
                            item?.keyData ?: ""
                        )
                    )
                )
            }

        })
}

private fun onKeysStart() {

}

private fun onKeysPause() {

}

// Notify that download progress has changed.
private fun notifyKeysProgress(
    progressListen: (Long) -> Unit,
    downloadProgress: Progress
) {
    if (downloadProgress.totalBytes <= 0) return

    // The percentage is a Long because both byte counts are.
    val percentage = (downloadProgress.currentBytes * 100) / downloadProgress.totalBytes

    progressListen(percentage)
}


/**
 * Fetches the mp3file URL. As in every item-based download here, the completion path repeats the
 * request's folder and getFileName call.
 */
fun Activity.downloadSound(
    item: ResponseSoundItem?,
    listener: (file: File) -> Unit,
    progressListen: (Long) -> Unit,
    progressFail: () -> Unit
) {
    PRDownloader
        .download(
            item?.mp3file,
            getResDownloadDir().absolutePath,
            FileNameUtils.getFileName(item?.mp3file ?: "")
        )
        .build()
        .setOnStartOrResumeListener {
            onSoundStart()
        }
        .setOnPauseListener {
            onSoundPause()
        }
        .setOnProgressListener { downloadProgress ->
            // Handle download progress.
            notifySoundProgress(progressListen, downloadProgress)
        }
        .start(object : OnDownloadListener {
            override fun onError(error: Error?) {
                progressFail()
            }

            override fun onDownloadComplete() {
                listener(
                    File(
                        getResDownloadDir(), FileNameUtils.getFileName(
                            item?.mp3file ?: ""
                        )
                    )
                )
            }

        })
}

private fun onSoundStart() {

}

private fun onSoundPause() {

}

// Notify that download progress has changed.
private fun notifySoundProgress(
    progressListen: (Long) -> Unit,
    downloadProgress: Progress
) {
    if (downloadProgress.totalBytes <= 0) return

    val percentage = (downloadProgress.currentBytes * 100) / downloadProgress.totalBytes

    progressListen(percentage)
}


fun Activity.downloadStickers(
    item: StickersItem?,
    listener: (file: File) -> Unit,
    progressListen: (Long) -> Unit,
    progressFail: () -> Unit
) {
    // The URL is primaryUrl with one trailing slash removed, followed by stickersBaseUrl and
    // zipUrl, so any separator must come from stickersBaseUrl. A null part is concatenated as the
    // text null.
    PRDownloader
        .download(
            ApiClient.primaryUrl.removeSuffix("/") + item?.stickersBaseUrl + item?.zipUrl,
            getStickersDir().absolutePath,
            item?.zipUrl
        )
        .build()
        .setOnStartOrResumeListener {
            onStickersStart()
        }
        .setOnPauseListener {
            onStickersPause()
        }
        .setOnProgressListener { downloadProgress ->
            // Handle download progress.
            notifyStickersProgress(progressListen, downloadProgress)
        }
        .start(object : OnDownloadListener {
            override fun onError(error: Error?) {
                progressFail()
            }

            override fun onDownloadComplete() {
                // zipUrl itself, not a name derived from it, is the file name in the stickers
                // folder, matching the request.
                listener(
                    File(
                        getStickersDir(),
                        item?.zipUrl
                    )
                )
            }

        })
}

private fun onStickersStart() {

}

private fun onStickersPause() {

}

// Notify that download progress has changed.
private fun notifyStickersProgress(
    progressListen: (Long) -> Unit,
    downloadProgress: Progress
) {
    if (downloadProgress.totalBytes <= 0) return

    // Called for every progress event, so the same percentage can be reported several times in a
    // row.
    val percentage = (downloadProgress.currentBytes * 100) / downloadProgress.totalBytes

    progressListen(percentage)
}

/**
 * Saves the zip in the themes folder, the folder getThemeFile looks in for a theme zip by name.
 */
fun Activity.downloadTheme(
    item: ResThemeItem?,
    listener: (file: File) -> Unit,
    progressListen: (Long) -> Unit,
    progressFail: () -> Unit
) {
    PRDownloader
        .download(
            item?.themeZip,
            getThemesDir().absolutePath,
            FileNameUtils.getFileName(item?.themeZip ?: "")
        )
        .build()
        .setOnStartOrResumeListener {
            onThemeStart()
        }
        .setOnPauseListener {
            onThemePause()
        }
        .setOnProgressListener { downloadProgress ->
            // Handle download progress.
            notifyThemeProgress(progressListen, downloadProgress)
        }
        .start(object : OnDownloadListener {
            override fun onError(error: Error?) {
                progressFail()
            }

            override fun onDownloadComplete() {
                listener(
                    File(
                        getThemesDir(), FileNameUtils.getFileName(
                            item?.themeZip ?: ""
                        )
                    )
                )
            }

        })
}

private fun onThemeStart() {

}

private fun onThemePause() {

}

// Notify that download progress has changed.
private fun notifyThemeProgress(
    progressListen: (Long) -> Unit,
    downloadProgress: Progress
) {
    if (downloadProgress.totalBytes <= 0) return

    val percentage = (downloadProgress.currentBytes * 100) / downloadProgress.totalBytes

    progressListen(percentage)
}

/** Called as ResourceDownloader.x(receiver, ...) by its users. */
object ResourceDownloader {
    /**
     * Only the DIY background accepts any Context; the rest take an Activity because their
     * extension functions are declared on Activity.
     */
    fun downloadDiyBackground(context: Context, item: DiyBackgroundItem?, onSuccess: (File) -> Unit, onProgress: (Long) -> Unit, onFailed: () -> Unit) =
        context.downloadDiyBackground(item, onSuccess, onProgress, onFailed)
    fun downloadColorBackground(activity: Activity, item: ResponseColorBgItem?, onSuccess: (File) -> Unit, onProgress: (Long) -> Unit, onFailed: () -> Unit) =
        activity.downloadColorBackground(item, onSuccess, onProgress, onFailed)
    /**
     * Dictionaries take no item and report neither progress nor failure to the caller.
     */
    fun downloadDictionaries(activity: Activity, listener: (File) -> Unit) = activity.downloadDictionaries(listener)
    fun downloadEffect(activity: Activity, item: ResponseEffectItem?, listener: (File) -> Unit, progressListen: (Long) -> Unit, progressFail: () -> Unit) =
        activity.downloadEffect(item, listener, progressListen, progressFail)
    fun downloadFancyFonts(activity: Activity, item: FancyFontsItem?, listener: (File) -> Unit, progressListen: (Long) -> Unit, progressFail: () -> Unit) =
        activity.downloadFancyFonts(item, listener, progressListen, progressFail)
    fun downloadResponseFonts(activity: Activity, item: ResponseFontsItem?, listener: (File) -> Unit, progressListen: (Long) -> Unit, progressFail: () -> Unit) =
        activity.downloadResponseFonts(item, listener, progressListen, progressFail)
    fun downloadKeys(activity: Activity, item: ResponseKeysItem?, listener: (File) -> Unit, progressListen: (Long) -> Unit, progressFail: () -> Unit) =
        activity.downloadKeys(item, listener, progressListen, progressFail)
    fun downloadSound(activity: Activity, item: ResponseSoundItem?, listener: (File) -> Unit, progressListen: (Long) -> Unit, progressFail: () -> Unit) =
        activity.downloadSound(item, listener, progressListen, progressFail)
    fun downloadStickers(activity: Activity, item: StickersItem?, listener: (File) -> Unit, progressListen: (Long) -> Unit, progressFail: () -> Unit) =
        activity.downloadStickers(item, listener, progressListen, progressFail)
    fun downloadTheme(activity: Activity, item: ResThemeItem?, listener: (File) -> Unit, progressListen: (Long) -> Unit, progressFail: () -> Unit) =
        activity.downloadTheme(item, listener, progressListen, progressFail)
}
