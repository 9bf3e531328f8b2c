package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

/** The analytics sink: events go to the log, as no analytics backend is reachable. */
object EventLoggerProvider {
    fun getLogger(context: Context?) = this

    fun logEvent(name: String, params: Bundle) {
        Log.i("Analytics", "$name $params")
    }
}
