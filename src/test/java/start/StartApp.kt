package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import contenthost.TestHost
import java.io.File
import java.time.Duration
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
 * The start (not a test: surefire's defaults skip the name; run it with `-Dtest=StartApp`). Plays
 * the host: starts the content server, launches the manifest's launcher activity, then each
 * activity the app starts in turn, saving every screen as target/screens/<n>-<Activity>.png.
 * The one user step is the language screen's confirm tap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private val userTaps = mapOf("AppLanguageActivity" to R.id.emptyTitle)

    @Test
    fun start() {
        TestHost.start()
        val app = RuntimeEnvironment.getApplication()
        val dir = File("target/screens").apply { deleteRecursively(); mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val screens = ArrayList<String>()
        while (intent != null && screens.size < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            run(Duration.ofSeconds(6))
            screens += type.simpleName
            save(activity, File(dir, "${screens.size}-${type.simpleName}.png"))
            userTaps[type.simpleName]?.let { activity.findViewById<android.view.View>(it).performClick() }
            intent = nextStarted(activity)
        }
        println("Screens: " + screens.joinToString(" -> ") + "  (PNGs in " + dir.absolutePath + ")")
    }

    /** Lets the app's own time pass (main looper and background answers) for up to [limit]. */
    private fun run(limit: Duration, until: () -> Boolean = { false }) {
        var passed = Duration.ZERO
        while (passed < limit && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            passed += Duration.ofMillis(100)
        }
    }

    private fun nextStarted(activity: Activity): Intent? {
        var next: Intent? = null
        // Intents without a component (the notification permission request) are no screen.
        run(Duration.ofSeconds(15)) { next = shadowOf(activity).nextStartedActivity; next?.component != null }
        return next?.takeIf { it.component != null }
    }

    private fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
