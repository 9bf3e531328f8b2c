package contenthost

import android.os.Looper
import java.time.Duration
import app.network.ApiClient
import org.robolectric.Shadows.shadowOf

/** Points the app at the stand-in content server and waits on the main looper for answers. */
object TestHost {
    fun start(): String {
        // Retrofit then answers on the main looper, as it does on a device (its Android platform).
        System.setProperty("java.vm.name", "Dalvik")
        val base = ContentServer.start()
        ApiClient.primaryUrl = base
        ApiClient.fallbackUrl = base
        return base
    }

    /** Runs the main looper (where Retrofit and the downloader report), 10 ms of its clock a turn, until [done] holds. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }
}
