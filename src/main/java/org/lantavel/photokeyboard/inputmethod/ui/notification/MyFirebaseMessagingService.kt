/*
 * Receives Firebase Cloud Messaging messages and turns their notification payload into a system
 * notification that opens SplashActivity when tapped. onMessageReceived checks the message and
 * passes its title and body to showNotification. showNotification builds the PendingIntent and the
 * notification, creates the channel on Android O and later, and posts the notification only while
 * BaseApp.isActive is true. New registration tokens are only logged.
 */
package org.lantavel.photokeyboard.inputmethod.ui.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.lantavel.photokeyboard.inputmethod.adHelper.BaseApp
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.activity.SplashActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A data-only message has no notification part and is ignored, and a notification with a
        // null title or body is dropped too.
        remoteMessage.notification?.let {
            val messageBody = it.body
            val title  = it.title
            if (messageBody != null && title != null) {
                showNotification(title, messageBody)
            }
        }
    }

    private fun showNotification(messageTitle: String, messageBody: String) {

        // The channel id is fixed, so on Android O and later every notification uses one channel.
        val channelId = "general"

        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Because the request code is always 0, every call returns the same PendingIntent. Apps
        // that target Android 12 or later must set FLAG_IMMUTABLE or FLAG_MUTABLE.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(messageTitle)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val adminChannelName = "General"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset the settings the user
            // chose for it, so this runs on every message without undoing those choices.
            val adminChannel = NotificationChannel(channelId,
                adminChannelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(adminChannel)
        }

        Log.e("MyFirebaseMsgService", "sendNotification: ${BaseApp.isActive}", )
        // Because the id is always 0, each new notification replaces the previous one instead of
        // stacking.
        if (BaseApp.isActive) notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onNewToken(token: String) {
        Log.e("MyFirebaseMsgService", token)
    }

    companion object
}
