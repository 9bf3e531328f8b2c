/*
 * Shows a short toast; the object form forwards to the top-level function.
 */
package app.util

import android.content.Context
import android.widget.Toast

fun showToast(context: Context, message: String?) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

object ToastUtils {
    fun showToast(context: Context, message: String?) = app.util.showToast(context, message)
}
