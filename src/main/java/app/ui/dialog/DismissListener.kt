package app.ui.dialog

import android.app.Activity

/** Told when the user takes a sheet's action. */
interface DismissListener {
    fun onDismiss()
}

/** The object form one screen calls the sheets by. */
object DialogsKt {
    fun showExitSheet(activity: Activity, enable: Boolean, titleRes: Int, messageRes: Int, buttonRes: Int, listener: DismissListener) =
        dialog.showExitSheet(activity, enable, titleRes, messageRes, buttonRes, listener)
}
