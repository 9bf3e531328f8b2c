package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

/** One sent push message in the push host's list answer (ResponseViewNotification.notifications). */
data class NotificationsItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("headings") val headings: Headings? = null,
    @SerializedName("contents") val contents: Contents? = null,
    @SerializedName("platform_delivery_stats") val platformDeliveryStats: PlatformDeliveryStats? = null
)
