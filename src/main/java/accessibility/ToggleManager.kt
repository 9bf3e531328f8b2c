package accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager

/** The accessibility state the keyboard adapts to; init runs when the keyboard service starts. */
class ToggleManager private constructor() {
    private var accessibilityManager: AccessibilityManager? = null

    fun init(context: Context) {
        accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    }

    fun isTouchExplorationEnabled(): Boolean = accessibilityManager?.isTouchExplorationEnabled == true

    companion object {
        private val instance = ToggleManager()

        fun getInstance(): ToggleManager = instance
    }
}
