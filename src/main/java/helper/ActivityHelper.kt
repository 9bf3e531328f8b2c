package helper

import android.app.Activity
import android.content.Intent

/**
 * The dashboard's hook for a start-up flow that answers through activity results (a store's
 * in-app update). No store is reachable here, so there is nothing to start and no result to take.
 */
class ActivityHelper(private val activity: Activity) {
    fun start() {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
