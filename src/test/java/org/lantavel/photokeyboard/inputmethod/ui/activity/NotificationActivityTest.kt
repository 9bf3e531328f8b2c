/*
 * Sends a theme push from NotificationActivity and reads what the push host received.
 * ApiClient.pushUrl is pointed at PushServer before the activity is built, so the request goes
 * there. The count taken before the click tells this test's message apart from any sent earlier in
 * the same process, and the last message is the one inspected.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.content.Intent
import android.widget.EditText
import app.network.ApiClient
import contenthost.PushServer
import contenthost.TestHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
    @Test
    fun aPushSentForAThemeReachesThePushHost() {
        ApiClient.pushUrl = PushServer.start()
        val before = PushServer.sent().size
        val theme = ResThemeItem(name = "neon_pink", themeTag = "Neon", id = "1", themeZip = "z.zip")
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java).putExtra("themeData", theme)
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        // The emailInput field is filled in with the theme's tag.
        assertEquals("Neon", activity.findViewById<EditText>(R.id.emailInput).text.toString())
        activity.findViewById<EditText>(R.id.text).setText("New theme")
        // cancelButton sends the push; the test waits until the host's count grows past the one
        // taken before.
        activity.findViewById<android.view.View>(R.id.cancelButton).performClick()

        TestHost.await { PushServer.sent().size > before }
        val sent = PushServer.sent().last()
        // In the JSON body, data.theme_name carries the theme name, contents.en the typed text,
        // and included_segments "All" as its first entry.
        assertEquals("neon_pink", sent.getAsJsonObject("data").get("theme_name").asString)
        assertEquals("New theme", sent.getAsJsonObject("contents").get("en").asString)
        assertEquals("All", sent.getAsJsonArray("included_segments")[0].asString)
    }
}
