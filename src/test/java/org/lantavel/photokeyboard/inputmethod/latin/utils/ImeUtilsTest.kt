/*
 * Checks ImeUtils against the system's view of input methods. isImeEnabled must be true only once
 * the enabled list that InputMethodManager reports includes this app's LatinIME. isImeDefault must
 * follow the DEFAULT_INPUT_METHOD secure setting. Each check is made first with another keyboard
 * only and then with this one present.
 */
package org.lantavel.photokeyboard.inputmethod.latin.utils

import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImeUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val imm = context.getSystemService(InputMethodManager::class.java)
    /**
     * The id is built from the package and class name, and that is the form DEFAULT_INPUT_METHOD
     * stores.
     */
    private val ours = InputMethodInfo(context.packageName, "org.lantavel.photokeyboard.inputmethod.latin.LatinIME", "Photo Keyboard", null)
    private val other = InputMethodInfo("com.other.keyboard", "com.other.keyboard.Ime", "Other", null)

    @Test
    fun enabledOnlyOnceTheSystemListsThisKeyboard() {
        // Only another keyboard is enabled, so the check must fail even though this app is
        // installed.
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(other))
        assertFalse(ImeUtils.isImeEnabled(context, imm))

        // The order in the list does not matter. Ours being anywhere in it is enough.
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(other, ours))
        assertTrue(ImeUtils.isImeEnabled(context, imm))
    }

    @Test
    fun defaultOnlyWhenTheSystemSelectedThisKeyboard() {
        // The setting names the other keyboard, so the check must be false even though ours is
        // enabled elsewhere.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, other.id)
        assertFalse(ImeUtils.isImeDefault(context, imm))

        Settings.Secure.putString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ours.id)
        assertTrue(ImeUtils.isImeDefault(context, imm))
    }
}
