package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    @Test
    fun layoutsHoldTheIdsAndTypesTheirBindingsCastTo() {
        // An ad slot, a footer include and a loading include, looked up through their own inflate.
        val list = ActivityListBinding.inflate(inflater)
        assertSame(list.root.findViewById(R.id.list_footer), list.footer.root)
        val header = AdsHeaderBinding.inflate(inflater)
        assertSame(header.root.findViewById(R.id.layout_header), header.topBinding.layoutLoading)
        // The DIY editor serves both of its callers' names with one set of views.
        val diy = SettingsLayoutBinding.inflate(inflater)
        assertSame(diy.root.findViewById(R.id.key_q), diy.keyQ)
        MainDrawerBinding.inflate(inflater)
        CropEditorBinding.inflate(inflater)
    }
}
