/*
 * Groups an app id, target segments, data and contents maps and two image strings, all private.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

class NotificationData(
    private var app_id: String,
    private var included_segments: List<String>,
    private var data: Map<String, String>,
    private var contents: Map<String, String>,
     private val big_picture: String,
     private val large_icon: String,
)
