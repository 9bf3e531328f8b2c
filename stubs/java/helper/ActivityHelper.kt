// Stands in for the store's in-app update service (not reachable here): it starts nothing.
package helper

import android.app.Activity
import android.content.Intent

/** The dashboard's hook for a start-up flow that answers through activity results. */
class ActivityHelper(private val activity: Activity) {
    fun start() {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
