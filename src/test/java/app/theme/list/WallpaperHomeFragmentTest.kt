/*
 * Checks the wallpaper home screen against the local content server. It starts the server, marks
 * the active network as online and attaches the fragment to a bare activity. It then waits until
 * the first wall row is bound and the video-category list holds one entry. Tapping the first 3D
 * wall must start Live3DViewerActivity for wallpaper "1" and leave both walls recorded in
 * AnalyticsTracker.
 */
package app.theme.list

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import contenthost.TestHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity.Live3DViewerActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class WallpaperHomeFragmentTest {
    @Test
    fun theHomeFillsItsRowsFromTheServerAndA3DWallOpensItsViewer() {
        // Points ApiClient's primary and fallback URLs at the local server before the fragment
        // makes any request.
        TestHost.start()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The home screen loads only online.
        val network = host.getSystemService(ConnectivityManager::class.java)
        // A capabilities object with INTERNET is set on the active network, which is what the
        // fragment's online check sees.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val home = WallpaperHomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val walls = home.requireView().findViewById<RecyclerView>(R.id.list_one)
        val videoCategories = home.requireView().findViewById<RecyclerView>(R.id.list_four)
        // Runs the main looper until the server answers have been bound to both lists.
        TestHost.await { walls.findViewHolderForAdapterPosition(0) != null && videoCategories.adapter!!.itemCount == 1 }
        // The server returns two walls.
        assertEquals(2, walls.adapter!!.itemCount)

        walls.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity returns the intent that the click just started.
        val open = shadowOf(host).nextStartedActivity
        assertEquals(Live3DViewerActivity::class.java.name, open.component!!.className)
        assertEquals("1", open.getStringExtra("wallpaperId"))
        // The tracker keeps the full list of 3D walls by name, in server order.
        assertEquals(listOf("cube", "orb"), AnalyticsTracker.getLive3DWallsWall()!!.map { it.name })
    }
}
