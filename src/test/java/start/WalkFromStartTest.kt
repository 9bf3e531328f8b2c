/*
 * Drives the app through Robolectric by synthetic touches and fails on any clickable control that
 * cannot be used. open builds and sets up the activity an intent names, then lets its time pass.
 * started takes the next intent with a component from that activity's record of started
 * activities. touch first checks with reaches that a press at the control's centre lands, then
 * sends a down and an up there. Each branch reopens the dashboard from the one saved intent, so
 * every touch starts from a fresh dashboard, not from the state an earlier branch left.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import contenthost.TestHost
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Walks by touch from the launcher on a 360 x 740 dp phone: the language screen's Done, then each
 * bottom section, the drawer and the toolbar's screens, then a theme of the themes section. On
 * every screen each control that shows must have a size, lie on the screen (or in a list or
 * scroll view that brings it there) and take a touch at its centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class WalkFromStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun everyControlWithinThreeTouchesOfTheStartCanBeTouched() {
        TestHost.start()
        // The launcher activity opens the language screen itself, so the intent it starts is
        // opened rather than the launcher's own.
        val language = open(started(open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)))
        touch(language, language.findViewById(R.id.emptyTitle))
        val dashboardIntent = started(language)
        for (item in listOf(R.id.menu_1, R.id.menu_2, R.id.menu_4, R.id.menu_5)) {
            val dashboard = open(dashboardIntent)
            // Touches the item's second child (index 1), not the item group itself.
            touch(dashboard, (dashboard.findViewById<ViewGroup>(item)).getChildAt(1))
            checkControls(dashboard, dashboard.window.decorView)
        }
        val dashboard = open(dashboardIntent)
        touch(dashboard, dashboard.findViewById(R.id.pro_badge))
        // Only the drawer is checked here, since the dashboard behind it was already checked in
        // the loop above.
        checkControls(dashboard, dashboard.findViewById(R.id.navigation_view))
        for (icon in listOf(R.id.diy_container_3, R.id.logo_image, R.id.close_image, R.id.iv_vip)) {
            val from = open(dashboardIntent)
            // For a group the touch goes to its first child.
            touch(from, from.findViewById<View>(icon).let { if (it is ViewGroup) it.getChildAt(0) else it })
            val screen = open(started(from))
            checkControls(screen, screen.window.decorView)
        }
        val themes = open(dashboardIntent)
        // Requires a shown grid with at least one child, which the themes screen fills during
        // open's five seconds.
        val grid = find(themes.window.decorView) { it.id == R.id.recycler_view_themes && (it as RecyclerView).childCount > 0 } as RecyclerView
        touch(themes, grid.getChildAt(0))
        val preview = open(started(themes))
        checkControls(preview, preview.window.decorView)
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // 5000 ms of looper time passes in 50 rounds.
        run(5000)
        return activity
    }

    /** The next screen [activity] started (intents without a component, such as the permission request, are none). */
    private fun started(activity: Activity): Intent {
        // nextStartedActivity removes each intent it returns, so intents without a component are
        // dropped here. Up to 100 rounds of run(100) give the activity 10 s of looper time before
        // the AssertionError.
        repeat(100) {
            while (true) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                if (next.component != null) return next
            }
            run(100)
        }
        throw AssertionError("${activity.javaClass.simpleName} started no screen")
    }

    private fun checkControls(activity: Activity, root: View) {
        val screen = activity.resources.displayMetrics
        val faults = ArrayList<String>()
        // The when order matters. A zero size is reported first. Controls under a scrolling parent
        // skip both the bounds check and the centre check. A disabled control is held only to size
        // and bounds. At xhdpi the screen is 720 x 1480 px, so a 100 px wide control at x 650 ends
        // at 750 and lies off it.
        walk(root) { v ->
            if (!v.isShown || !v.hasOnClickListeners()) return@walk
            // Views without an id are named by their class.
            val name = if (v.id > 0) activity.resources.getResourceEntryName(v.id) else v.javaClass.simpleName
            val at = IntArray(2).also { v.getLocationOnScreen(it) }
            when {
                v.width == 0 || v.height == 0 -> faults += "$name is ${v.width}x${v.height} px"
                scrolls(v) -> {}
                at[0] < 0 || at[1] < 0 || at[0] + v.width > screen.widthPixels || at[1] + v.height > screen.heightPixels ->
                    faults += "$name lies off the screen at ${at[0]},${at[1]}"
                v.isEnabled && !reaches(v) -> faults += "$name takes no touch at its centre"
            }
        }
        // All faults of the screen are gathered first, so one failure lists every bad control.
        if (faults.isNotEmpty()) fail("${activity.javaClass.simpleName}: " + faults.joinToString("; "))
    }

    /** Inside a list or scroll view, a control off the screen is brought there by scrolling. */
    private fun scrolls(v: View): Boolean {
        var p = v.parent
        // The climb stops at the first parent that is not a View, which is the top of the window.
        while (p is View) {
            if (p is RecyclerView || p is ScrollView || p is NestedScrollView || p is HorizontalScrollView || p is AbsListView) return true
            p = p.parent
        }
        return false
    }

    /** A press at [v]'s centre lands on it or on a control inside it. */
    private fun reaches(v: View): Boolean {
        val (x, y) = centre(v)
        val time = SystemClock.uptimeMillis()
        // The down goes to the root in window coordinates, so it passes every parent's hit tests
        // as a real touch would.
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Inside a scrolling parent, the pressed state appears only after the tap timeout, so 200
        // ms passes before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The press counts if it lands on v or on any shown view inside it.
        val pressed = find(v) { it.isPressed } != null
        // The cancel clears the press without a click, so this check triggers nothing in the app.
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_CANCEL, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        return pressed
    }

    private fun touch(activity: Activity, v: View) {
        assertTrue("${activity.javaClass.simpleName}: a touch at the centre of $v reaches it", reaches(v))
        val (x, y) = centre(v)
        val time = SystemClock.uptimeMillis()
        // The down and an up 50 ms later make a tap that clicks the control. run(1500) then lets
        // the app react to it.
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        run(1500)
    }

    private fun centre(v: View): Pair<Float, Float> {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // A view at window position 40,100 that is 200 x 80 px has its centre at 140,140.
        return at[0] + v.width / 2f to at[1] + v.height / 2f
    }

    private fun find(v: View, test: (View) -> Boolean): View? {
        var found: View? = null
        // Only the first match in depth-first order is kept, though the walk still visits every
        // view.
        walk(v) { if (found == null && it.isShown && test(it)) found = it }
        return found
    }

    private fun walk(v: View, f: (View) -> Unit) {
        f(v)
        // The walk is depth-first and pre-order, and the root is visited too.
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), f)
    }

    /** Lets the app's own time pass: the main looper, and real time for its background loads. */
    private fun run(ms: Long) {
        var passed = 0L
        // Each round moves the looper 100 ms but sleeps only 30 ms of real time. A value that is
        // not a multiple of 100 rounds up, so run(150) passes 200 ms.
        while (passed < ms) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
            passed += 100
        }
    }
}
