/*
 * Keeps a start flag, a start time and a done flag in a PreferenceStore, and resets a daily reward
 * counter when the calendar date changes. Each call builds a new PreferenceStore on the given
 * context.
 */
package app.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore

internal fun Context.setSmileStarted(status: Boolean) {
    prefs().putBoolean("smile_start", status)
    // Only starting records the time; setting the flag to false leaves the last stored time in
    // place.
    if (status) {
        prefs().putLong("smile_time", System.currentTimeMillis())
    }
}

internal fun Context.prefs(): PreferenceStore {
    return PreferenceStore(this)
}

internal fun Context.getSmileTime(): Long {
    return prefs().getLong("smile_time")
}

internal fun Context.setSmileTimeDone(status: Boolean) {
    prefs().putBoolean("smile_time_done", status)
}

internal fun Context.isSmileStarted(): Boolean {
    return prefs().getBoolean("smile_start", false)
}

// Resets the reward counter once per day, tracking the last reset date under the given key
internal fun Context.resetDailyCounter(key:String="function_call_date"){
    // Dates are compared as yyyyMMdd strings in the default time zone, so a value stored yesterday
    // differs from today's string and triggers a reset. A missing key reads as null, which also
    // differs, so the counter resets on first run.
    val df= SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    val dateString=df.format(Date())
    val date=prefs().getString(key,null)
    if(date != dateString) {
        prefs().putInt("rewardShow",0)
        prefs().putString(key,dateString)
    }
}

/** The object form callers use. setup runs at start: it resets the daily reward counter. */
object SmilePrefs {
    fun setup(context: Context) = context.resetDailyCounter()
    fun getPrefs(context: Context) = context.prefs()
    fun setSmileStarted(context: Context, status: Boolean) = context.setSmileStarted(status)
    fun isSmileStarted(context: Context) = context.isSmileStarted()
    fun getSmileTime(context: Context) = context.getSmileTime()
    fun setSmileTimeDone(context: Context, status: Boolean) = context.setSmileTimeDone(status)
}
