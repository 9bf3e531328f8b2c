package contenthost

import android.os.Looper
import java.time.Duration
import app.network.ApiClient
import org.robolectric.Shadows.shadowOf

/** Points the app at the stand-in content server and waits on the main looper for answers. */
object TestHost {
    fun start(): String {
        // Retrofit picks its Android platform (answers on the main looper, as on a device) while the
        // VM name says Dalvik; the name is put back at once for everything else.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { retrofit2.Retrofit.Builder() } finally { System.setProperty("java.vm.name", vm) }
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
