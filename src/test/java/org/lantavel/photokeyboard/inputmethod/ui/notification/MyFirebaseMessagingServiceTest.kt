/*
 * Feeds push messages to a created MyFirebaseMessagingService and reads the posted notifications
 * and channels through Robolectric's NotificationManager shadow. The first message must give one
 * notification with its title, text and a content intent for SplashActivity. The second checks
 * that the notification channel is reused.
 */
package org.lantavel.photokeyboard.inputmethod.ui.notification

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    @Test
    fun aPushMessageBecomesANotificationThatOpensTheSplash() {
        // The activity is only built and set up, never stored; its running state is all the test
        // needs.
        Robolectric.buildActivity(Activity::class.java).setup() // the app is in use
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("New theme", "Neon pink is here")))

        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted for the first message.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("New theme", shadowOf(posted).contentTitle)
        assertEquals("Neon pink is here", shadowOf(posted).contentText)
        // The class name is compared as a string, so the test does not need to import
        // SplashActivity.
        assertEquals(
            "org.lantavel.photokeyboard.inputmethod.ui.activity.SplashActivity",
            shadowOf(posted.contentIntent).savedIntent.component!!.className
        )

        // A second message goes to the same channel instead of creating one of its own.
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Sale", "Premium for less")))
        // Two messages leave a single channel, so a channel that already exists is not created
        // again.
        assertEquals(1, shadowOf(manager).notificationChannels.size)
    }
}
