package app.util

import android.app.Activity
import android.content.Context
import android.util.Log
import j2.a_2
import j2.c_2
import j2.g_2
import j2.j_2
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


fun Context.downloadDiyBackground(
    item: DiyBackgroundItem?,
    listener: (file: File) -> Unit,
    progressListen: (Int) -> Unit,
    progressFail: () -> Unit
) {
    g_2
        .b(
            item?.backgroundImg,
            getResDownloadDir().absolutePath, "${item?.name ?: ""}.webp"
        )
        .a()
        .F {
            onDiyStart()
        }
        .D {
            onDiyPause()
        }
        .E { downloadProgress ->
            // Handle download progress.
            notifyDiyProgress(progressListen, downloadProgress)
        }
        .K(object : c_2 {
            override fun a(error: a_2?) {
                progressFail()
            }

            override fun b() {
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
    progressListen: (Int) -> Unit,
    downloadProgress: j_2
) {
    val percentage = (downloadProgress.n * 100) / downloadProgress.u

    progressListen(percentage)
}


fun Activity.downloadColorBackground(
    item: ResponseColorBgItem?,
    listener: (file: File) -> Unit,
    progressListen: (Int) -> Unit
) {
    g_2
        .b(
            item?.previewImg,
            getResDownloadDir().absolutePath, "${item?.name}.png"
        )
        .a()
        .F {
            onColorBgStart()
        }
        .D {
            onColorBgPause()
        }
        .E { downloadProgress ->
            // Handle download progress.
            notifyColorBgProgress(progressListen, downloadProgress)
        }
        .K(object : c_2 {
            override fun a(error: a_2?) {

            }

            override fun b() {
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
    progressListen: (Int) -> Unit,
    downloadProgress: j_2
) {

    val percentage = (downloadProgress.n * 100) / downloadProgress.u

    progressListen(percentage)
}


fun Activity.downloadDictionaries(listener: (file: File) -> Unit) {
    g_2
        .b(
            "https://downloads.example/dicts.zip",
            filesDir.absolutePath,
            "dicts.zip"
        )
        .a()
        .F {
            onDictStart()
        }
        .D {
            onDictPause()
        }
        .E { downloadProgress ->
            // Handle download progress.
            onDictProgress(downloadProgress)
        }
        .K(object : c_2 {
            override fun a(error: a_2?) {
                Log.e("TAG", "onError: " + error?.a())
            }

            override fun b() {
                Log.e("TAG", "onDownloadComplete:dicts ")
                val extractedDir = File(
                    File(filesDir.absolutePath, "dicts.zip").parent!!,
                    "dicts"
                )

                extractedDir.mkdir()

                extractedDir.mkdirs()
                ArchiveUtils.unzip(
                    File(filesDir.absolutePath, "dicts.zip"),
                    extractedDir, NoOpUnzipListener()
                )
            }

        })
}

private fun onDictStart() {

}

private fun onDictPause() {

}

private fun onDictProgress(
    downloadProgress: j_2
) {

}


fun Activity.downloadEffect(
    item: ResponseEffectItem?,
    listener: (file: File) -> Unit,
    progressListen: (Int) -> Unit
) {
    g_2
        .b(
            item?.file,
            getEffectsDir().absolutePath, FileNameUtils.getFileName(
                item?.file ?: ""
            )
        )
        .a()
        .F {
            onEffectStart()
        }
        .D {
            onEffectPause()
        }
        .E { downloadProgress ->
            // Handle download progress.
            notifyEffectProgress(progressListen, downloadProgress)
        }
        .K(object : c_2 {
            override fun a(error: a_2?) {

            }

            override fun b() {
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
    progressListen: (Int) -> Unit,
    downloadProgress: j_2
) {

    val percentage = (downloadProgress.n * 100) / downloadProgress.u

    progressListen(percentage)
}


fun Activity.downloadFancyFonts(
    item: FancyFontsItem?,
    listener: (file: File) -> Unit,
    progressListen: (Int) -> Unit,
    progressFail: () -> Unit
) {
    g_2
        .b(
            item?.fontFile,
            getResDownloadDir().absolutePath,
            FileNameUtils.getFileName(item?.fontFile ?: "")
        )
        .a()
        .F {
            onFontStart()
        }
        .D {
            onFontPause()
        }
        .E { downloadProgress ->
            // Handle download progress.
            notifyFontProgress(progressListen, downloadProgress)
        }
        .K(object : c_2 {
            override fun a(error: a_2?) {
                progressFail()
            }

            override fun b() {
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
    progressListen: (Int) -> Unit,
    downloadProgress: j_2
) {
    val percentage = (downloadProgress.n * 100) / downloadProgress.u

    progressListen(percentage)
}


fun Activity.downloadResponseFonts(
    item: ResponseFontsItem?,
    listener: (file: File) -> Unit,
    progressListen: (Int) -> Unit
) {
    g_2
        .b(
            item?.fontFile,
            getResDownloadDir().absolutePath,
            FileNameUtils.getFileName(item?.fontFile ?: "")
        )
        .a()
        .F {
            onResponseFontStart()
        }
        .D {
            onResponseFontPause()
        }
        .E { downloadProgress ->
            // Handle download progress.
            notifyResponseFontProgress(progressListen, downloadProgress)
        }
        .K(object : c_2 {
            override fun a(error: a_2?) {

            }

            override fun b() {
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
    progressListen: (Int) -> Unit,
    downloadProgress: j_2
) {

    val percentage = (downloadProgress.n * 100) / downloadProgress.u

    progressListen(percentage)
}


fun Activity.downloadKeys(
    item: ResponseKeysItem?,
    listener: (file: File) -> Unit,
    progressListen: (Int) -> Unit
) {
    g_2
        .b(
            item?.keyData,
            getResDownloadDir().absolutePath,
            FileNameUtils.getFileName(item?.keyData ?: "")
        )
        .a()
        .F {
            onKeysStart()
        }
        .D {
            onKeysPause()
        }
        .E { downloadProgress ->
            // Handle download progress.
            notifyKeysProgress(progressListen, downloadProgress)
        }
        .K(object : c_2 {
            override fun a(error: a_2?) {

            }

            override fun b() {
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
    progressListen: (Int) -> Unit,
    downloadProgress: j_2
) {

    val percentage = (downloadProgress.n * 100) / downloadProgress.u

    progressListen(percentage)
}


fun Activity.downloadSound(
    item: ResponseSoundItem?,
    listener: (file: File) -> Unit,
    progressListen: (Int) -> Unit
) {
    g_2
        .b(
            item?.mp3file,
            getResDownloadDir().absolutePath,
            FileNameUtils.getFileName(item?.mp3file ?: "")
        )
        .a()
        .F {
            onSoundStart()
        }
        .D {
            onSoundPause()
        }
        .E { downloadProgress ->
            // Handle download progress.
            notifySoundProgress(progressListen, downloadProgress)
        }
        .K(object : c_2 {
            override fun a(error: a_2?) {

            }

            override fun b() {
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
    progressListen: (Int) -> Unit,
    downloadProgress: j_2
) {

    val percentage = (downloadProgress.n * 100) / downloadProgress.u

    progressListen(percentage)
}


fun Activity.downloadStickers(
    item: StickersItem?,
    listener: (file: File) -> Unit,
    progressListen: (Int) -> Unit
) {
    g_2
        .b(
            scheme + ":" + authoritySeparator + primaryHost + "." + domain + item?.stickersBaseUrl + item?.zipUrl,
            getStickersDir().absolutePath,
            item?.zipUrl
        )
        .a()
        .F {
            onStickersStart()
        }
        .D {
            onStickersPause()
        }
        .E { downloadProgress ->
            // Handle download progress.
            notifyStickersProgress(progressListen, downloadProgress)
        }
        .K(object : c_2 {
            override fun a(error: a_2?) {

            }

            override fun b() {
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
    progressListen: (Int) -> Unit,
    downloadProgress: j_2
) {

    val percentage = (downloadProgress.n * 100) / downloadProgress.u

    progressListen(percentage)
}

fun Activity.downloadTheme(
    item: ResThemeItem?,
    listener: (file: File) -> Unit,
    progressListen: (Int) -> Unit
) {
    g_2
        .b(
            item?.themeZip,
            getThemesDir().absolutePath,
            FileNameUtils.getFileName(item?.themeZip ?: "")
        )
        .a()
        .F {
            onThemeStart()
        }
        .D {
            onThemePause()
        }
        .E { downloadProgress ->
            // Handle download progress.
            notifyThemeProgress(progressListen, downloadProgress)
        }
        .K(object : c_2 {
            override fun a(error: a_2?) {

            }

            override fun b() {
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
    progressListen: (Int) -> Unit,
    downloadProgress: j_2
) {

    val percentage = (downloadProgress.n * 100) / downloadProgress.u

    progressListen(percentage)
}
