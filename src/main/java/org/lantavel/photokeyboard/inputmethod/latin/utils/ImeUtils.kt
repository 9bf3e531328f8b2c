package org.lantavel.photokeyboard.inputmethod.latin.utils

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME

/**
 * Whether this app's keyboard is enabled in the system settings, and whether it is the selected
 * (default) keyboard. The screens ask the enabled question under several names.
 */
object ImeUtils {
    fun isImeEnabled(context: Context?, imm: InputMethodManager): Boolean =
        context != null && imm.enabledInputMethodList.any {
            it.packageName == context.packageName && it.serviceName == LatinIME::class.java.name
        }

    fun isImeDefault(context: Context?, imm: InputMethodManager): Boolean =
        context != null && Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
            ?.let { ComponentName.unflattenFromString(it) } == ComponentName(context, LatinIME::class.java)

    fun isImeReady(context: Context?, imm: InputMethodManager) = isImeEnabled(context, imm)
    fun isEnabled(context: Context?, imm: InputMethodManager) = isImeEnabled(context, imm)
    fun isImeActive(context: Context?, imm: InputMethodManager) = isImeEnabled(context, imm)
    fun isInputMethodEnabled(context: Context?, imm: InputMethodManager) = isImeEnabled(context, imm)
}
