package base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.feedback.LocaleHelper

/** The screens' base: edge-to-edge windows whose content is padded clear of the system bars. */
open class BaseActivity : AppCompatActivity() {

    /** Each screen runs in the app language saved on the language screen. */
    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper().applyLanguage(this)
        super.onCreate(savedInstanceState)
    }

    /** Draws behind the system bars; called before setContentView. */
    fun setupWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        refreshTheme()
    }

    fun setupEdgeToEdge() = setupWindow()
    fun initBase() = setupWindow()
    fun initialize() = setupWindow()
    fun onCreateSetup() = setupWindow()

    /** Pads [target] by the system bars' insets as [root] receives them. */
    fun applyInsets(root: View, target: View) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            target.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(root)
    }

    fun applyWindowInsets(root: View, target: View) = applyInsets(root, target)
    fun applyPanelAnimation(root: View, target: View) = applyInsets(root, target)
    fun applyParentLayout(root: View, target: View) = applyInsets(root, target)
    fun applyCircularReveal(root: View, target: View) = applyInsets(root, target)
    fun setupLayout(root: View, target: View) = applyInsets(root, target)

    /** Dark status-bar icons in the light theme, light ones in the dark theme. */
    fun refreshTheme() {
        val night = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !night
    }
}
