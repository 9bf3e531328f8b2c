/*
 * Wraps a single untyped, nullable value that starts out null.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

data class ApnsAlert(
    private var any: Any? = null
)
