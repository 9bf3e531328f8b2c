/*
 * Holds one chat entry: its text, a sent flag and an optional image Uri.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import android.net.Uri

data class ChatMessage(
    val message: String,
    val isSent: Boolean,
    val imageUrl: Uri?
)
