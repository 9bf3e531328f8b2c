/*
 * Gson-mapped response that holds paging numbers and a list of notification items; every field
 * defaults to null, so a missing JSON key reads as null.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

data class ResponseViewNotification(

    @SerializedName("offset")
    val offset: Int? = null,

    @SerializedName("total_count")
    val totalCount: Int? = null,

    @SerializedName("limit")
    val limit: Int? = null,

    @SerializedName("notifications")
    val notifications: List<NotificationsItem?>? = null
)
