/*
 * Supplies a three-page pager. The pages are wallpapers, effects and sounds, and the shared
 * interaction listener is handed to the effect and sound pages when they are created.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.theme.list.WallpaperHomeFragment
import app.util.FragmentInteractionListener
import org.lantavel.photokeyboard.inputmethod.ui.fragment.EffectFragment
import org.lantavel.photokeyboard.inputmethod.ui.fragment.SoundFragment

class HomePagerAdapter(
    fragment: Fragment,
    private val listener: FragmentInteractionListener
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 yields the sound page; getItemCount keeps positions in
        // 0..2.
        return when (position) {
            0 -> WallpaperHomeFragment()
            1 -> EffectFragment("home_effect").apply {
                setFragmentInteractionListener(listener)
            }

            else -> SoundFragment("home_sound").apply {
                setInteractionListener(listener)
            }
        }
    }

    override fun getItemCount(): Int = 3
}
