package org.lantavel.photokeyboard.inputmethod.adHelper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import settings.AdManager

/**
 * The Application: keeps the app context for code without one and whether a screen is showing,
 * loads the keyboard settings and sets the saved light or dark mode.
 */
class BaseApp : Application(), Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        AdManager.init(this)
        AppCompatDelegate.setDefaultNightMode(
            if (PreferenceStore(this).getBoolean("isLightMode", true)) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES
        )
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        isActive = ++startedActivities > 0
    }

    override fun onActivityStopped(activity: Activity) {
        isActive = --startedActivities > 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmStatic
        var appContext: Context? = null

        @JvmStatic
        var isActive = false
    }
}
