package app.sticker

import android.os.Bundle
import android.util.Log
import application.AppContextHolder
import analytics.EventLoggerProvider

object AnalyticsLogger {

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
            EventLoggerProvider.getLogger(AppContextHolder.appContext).logEvent(eventName, params)
        } catch (err: java.lang.Exception) {
            Log.e("Analytics", "firebaseEvent: ${err.message}")
        }
    }
}
