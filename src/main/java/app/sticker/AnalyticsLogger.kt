package app.sticker

import android.os.Bundle
import android.util.Log
import org.lantavel.photokeyboard.inputmethod.adHelper.BaseApp
import analytics.EventLoggerProvider

object AnalyticsLogger {
    val instance get() = this

    fun logScreen(screen: String) = logEvent(screen)

    fun logScreenView(screen: String) = logEvent(screen)

    /**
     * Logs an analytics event named "sc_" + [preFix], carrying one parameter
     * with that same name as key and value.
     */
    fun logEvent(preFix: String) {
        val params = Bundle()
        val eventName = "sc_$preFix"
        params.putString(eventName, eventName)
        // Any exception from getting the logger or logging the event is caught and only written to
        // Logcat, so callers never see it.
        try {
            EventLoggerProvider.getLogger(BaseApp.appContext).logEvent(eventName, params)
        } catch (err: java.lang.Exception) {
            Log.e("Analytics", "firebaseEvent: ${err.message}")
        }
    }
}
