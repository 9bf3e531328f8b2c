package ads

import android.content.Context

/**
 * The ad facade's gift switch, as the keyboard's strip asks it. The gift promotion is shown; the
 * shared ad facade decides this for premium users.
 */
object AdConfigs {
    @JvmStatic
    fun isGiftEnabled(context: Context?) = true
}
