package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field defaults to null, so any key missing from the JSON stays null.
 */
data class ResponseViewNotification(

    @JsonKey("offset")
    val offset: Int? = null,

    @JsonKey("total_count")
    val totalCount: Int? = null,

    @JsonKey("limit")
    val limit: Int? = null,

    @JsonKey("notifications")
    val notifications: List<NotificationsItem?>? = null
)
