/*
 * Hosts the app's main screen: a drawer, a title bar, a bottom menu built from the theme category
 * list, and a container that shows one of four section fragments at a time. onCreate builds the
 * bottom-menu items from that list. A click on an item clears the selection under linBottom1,
 * marks the tapped item and calls showSection. showSection picks a fragment, swaps it in through
 * replaceFragment under a class-name tag and updates the title bar. setupListeners wires the
 * drawer and toolbar clicks and must run after the menu is built, because it may select one of the
 * menu containers. The state field drives a two-step countdown in onWindowFocusChanged that ends
 * by re-running onResume on the section fragments.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import ads.AdConfigs
import ads.AdGate
import base.BaseActivity
import app.ui.binding.ImageItemBinding
import app.ui.binding.ImageTextItemBinding
import app.ui.binding.MainDrawerBinding
import dialog.showAboutDialog
import dialog.showExitAppSheet
import helper.ActivityHelper
import app.sticker.AnalyticsLogger
import app.util.AppRater
import app.util.PermissionUtils
import app.util.ThemeCategoryParser
import app.util.ViewUtils2
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.fragment.CategoryFragment
import org.lantavel.photokeyboard.inputmethod.ui.fragment.CollectionFragment
import org.lantavel.photokeyboard.inputmethod.ui.fragment.FancyFragment
import org.lantavel.photokeyboard.inputmethod.ui.fragment.StickerFragment

class DashboardActivity : BaseActivity() {
    /**
     * Changes only in onWindowFocusChanged (stateFirst to stateSecond, then stateSecond back to
     * initialState) and in onCreate, which resets it to initialState. While it is initialState,
     * focus changes do nothing. Both state and stateFirst are public, so the countdown can be
     * started from outside this class by assigning state = stateFirst.
     */
    var state: Int = 0
    private val initialState = 0
    val stateFirst = 1
    private val stateSecond = 2
    /**
     * Created and started only at the end of onCreate, so it is null before then; both uses go
     * through ?. for that reason.
     */
    private var helper: ActivityHelper? = null

    /**
     * Assigned in onCreate before any other member reads it. Touching it earlier throws
     * UninitializedPropertyAccessException, and every listener and lifecycle method here depends
     * on it.
     */
    lateinit var binding: MainDrawerBinding
    private var lastTag = ""
    private var lightMode = true
    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Registering it later, for example inside a click listener,
     * throws at runtime.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        handlePermissionResult(result)
    }

    /**
     * Shared by every screen that is opened for a result (search, settings, background, sound,
     * font, collection, favourites). All of their results end in handleActivityResult.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(result)
    }

    private fun handleActivityResult(result: ActivityResult) {
        // The result is not acted on.
    }

    private fun handlePermissionResult(permissions: Map<String, Boolean>) {
        // The result is not acted on.
    }




    /**
     * Maps a section id to a new fragment. Any id other than themes, fonts or emoji, including
     * section_collection, yields CollectionFragment. A fresh instance is built on every call, but
     * replaceFragment drops it when a fragment with the same tag already exists.
     */
    private fun showSection(id: Int) {
        val fragment = when (id) {
            R.id.section_themes -> CategoryFragment()
            R.id.section_fonts -> FancyFragment()
            R.id.section_emoji -> StickerFragment()
            else -> CollectionFragment()
        }

        // The tag is the class's simple name, so the fragment manager holds at most one instance
        // of each section class and a later call finds the earlier one again.
        val tag = fragment::class.java.simpleName
        replaceFragment(fragment, tag)
        updateTitleBar(id)
    }
    /**
     * Opens the DIY screen with the extra "from" set to "diy". The bottom-menu selection and the
     * shown section stay unchanged.
     */
    private fun openDiy() {
        val i = Intent(this, CustomDiyActivity::class.java)
        i.putExtra("from","diy")
        startActivity(i)
    }

    /**
     * Shows one section fragment and keeps the others alive. The current primary fragment is
     * detached rather than removed, so its state stays in the manager. The wanted fragment is then
     * reattached if it exists or added if it does not. Example: themes then fonts detaches
     * CategoryFragment and adds FancyFragment; going back to themes reattaches the same
     * CategoryFragment.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()

        // On the first call no primary fragment is set yet, so nothing is detached.
        fm.primaryNavigationFragment?.let {
            ft.detach(it)
        }

        // commitNow() below runs each transaction at once, so this lookup and the primary fragment
        // read above see every earlier call.
        var newFragment = fm.findFragmentByTag(tag)
        if (newFragment == null) {
            newFragment = fragment
            // The first time a section is shown, the instance passed in is added to
            // fragment_container under its tag.
            ft.add(R.id.fragment_container, newFragment, tag)
        } else {
            // Reattaching rebuilds the view of the instance already held by the manager, and the
            // fragment passed in is left unused.
            ft.attach(newFragment)
        }

        // Recording the new fragment as primary is what lets the next call know which fragment to
        // detach.
        ft.setPrimaryNavigationFragment(newFragment)
        ft.setReorderingAllowed(true)
        // commitNow cannot be combined with addToBackStack, so section switches are not on the
        // back stack. Back is handled only by onBackPressed and never returns to an earlier
        // section.
        ft.commitNow()
    }



    /**
     * The view passed in and every descendant get the given selected value.
     */
    private fun setSelectedRecursive(v: View, selected: Boolean) {
        v.isSelected = selected
        // Children are passed the same value, so one call sets the whole subtree below the root.
        if (v is ViewGroup) for (i in 0 until v.childCount) setSelectedRecursive(v.getChildAt(i), selected)
    }


    /**
     * Wires the toolbar buttons and the drawer menu. It then optionally preselects the Emoji menu
     * entry, so it has to run after onCreate has filled the menu containers.
     */
    private fun setupListeners() {
        lightMode = PreferenceStore(this).getBoolean("isLightMode", true)

        // Toggles the start drawer: it closes the drawer if open and opens it otherwise.
        binding.proBadge.setOnClickListener {
            if (binding.drawerLayout.isDrawerOpen(Gravity.START))
                binding.drawerLayout.closeDrawer(Gravity.START)
            else
                binding.drawerLayout.openDrawer(Gravity.START)
        }

        // Opens SearchActivity through activityLauncher. The result it returns is ignored by
        // handleActivityResult.
        binding.closeImage.setOnClickListener {
            val intent = Intent(this, SearchActivity::class.java)
            // apply on the activity only runs the block with the activity as receiver, so this is
            // the same as calling launch directly.
            apply { activityLauncher.launch(intent)  }
        }




        // Starts CollectionActivity directly; unlike the drawer's collection entry, no result
        // callback is involved.
        binding.logoImage.setOnClickListener {
            val i = Intent(this, CollectionActivity::class.java)
            startActivity(i)
        }


        // Each branch either switches the section shown in this activity or opens another screen.
        // Some branches close the drawer first and the rest leave it open behind the new screen.
        binding.navigationView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // Only showSection runs here. The selected state of the bottom-menu items is not
                // changed by a drawer choice.
                R.id.main_themes -> {
                    if (binding.drawerLayout.isDrawerOpen(Gravity.START)) binding.drawerLayout.closeDrawer(Gravity.START)
                    showSection(R.id.section_themes)

                }


                // Settings is opened through activityLauncher, after the drawer is closed.
                R.id.main_settings -> {
                    if (binding.drawerLayout.isDrawerOpen(Gravity.START)) binding.drawerLayout.closeDrawer(Gravity.START)
                    val intent = Intent(this, SettingActivity::class.java)
                    apply {
                        activityLauncher.launch(intent)
                    }
                }
                // The about dialog is shown first, and the drawer is closed behind it.
                R.id.main_about_us -> {
                    showAboutDialog(this)
                    if (binding.drawerLayout.isDrawerOpen(Gravity.START)) binding.drawerLayout.closeDrawer(Gravity.START)
                }

                // Passes fromSetting = true to AppLanguageActivity and leaves the drawer open.
                R.id.main_language -> {
                    val intent = Intent(this, AppLanguageActivity::class.java).apply {
                        putExtra("fromSetting", true)
                    }
                    startActivity(intent)
                }

                // Kaomoji is started directly, not for a result, and the drawer is left open.
                R.id.main_kaomoji -> {
                        val i = Intent(this, KaomojiActivity::class.java)
                        startActivity(i)
                }

                // The background, sound and font screens are launched for a result through the
                // shared launcher, without closing the drawer.
                R.id.main_background-> {
                    val intent = Intent(this, EffectsActivity::class.java)
                    apply {
                        activityLauncher.launch(intent)
                    }
                }

                R.id.main_sound -> {
                    val intent = Intent(this, SoundActivity::class.java)
                    apply {
                        activityLauncher.launch(intent)
                    }
                }

                R.id.main_font -> {
                    val intent = Intent(this, FontsActivity::class.java)
                    apply {
                        activityLauncher.launch(intent)
                    }
                }

                R.id.main_rate -> {
                    if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                        binding.drawerLayout.closeDrawer(Gravity.START)
                        AppRater.showRateDialog(this)
                    }
                }

                // The collection and favourite screens close the drawer and then launch through
                // the shared launcher.
                R.id.main_collect -> {
                    if (binding.drawerLayout.isDrawerOpen(Gravity.START)) binding.drawerLayout.closeDrawer(Gravity.START)
                    val intent = Intent(this, CollectionActivity::class.java)
                    apply {
                        activityLauncher.launch(intent)
                    }
                }
                R.id.main_fav -> {
                    if (binding.drawerLayout.isDrawerOpen(Gravity.START)) binding.drawerLayout.closeDrawer(Gravity.START)
                    val intent = Intent(this, FavouriteActivity::class.java)
                    apply {
                        activityLauncher.launch(intent)
                    }
                }
                // Opens the system chooser with a plain-text message built from packageName, so
                // the shared text follows the installed application id.
                R.id.main_share -> {
                    if (binding.drawerLayout.isDrawerOpen(Gravity.START)) binding.drawerLayout.closeDrawer(Gravity.START)
                    ShareCompat.IntentBuilder.from(this)
                        .setType("text/plain")
                        .setChooserTitle("Share Via")
                        .setText("http://play.google.com/store/apps/details?id=$packageName")
                        .startChooser()
                }
            }
            // Returning true marks the tapped item as the checked item in the NavigationView,
            // whatever branch ran.
            true
        }

        // Extra flg == 3 selects the bottom-menu position whose category is "Emoji". Example: with
        // categories ["Themes","DIY","Emoji"], indexOf gives 2 and menuFilters is selected. If
        // "Emoji" is absent, indexOf gives -1, which selectMenu treats as menuPhotos.
        if (intent.getIntExtra("flg", 0) == 3) selectMenu(ThemeCategoryParser.getThemeCategories().indexOf("Emoji"))
    }


    /**
     * Both premium entry points, the drawer header icon and ivVIP, open PremiumActivity.
     * getHeaderView(0) expects the navigation view to have at least one header.
     */
    private fun setupVipButtons() {
        binding.navigationView.getHeaderView(0)
            .findViewById<ImageView>(R.id.iv_premium).setOnClickListener {
                startActivity(Intent(this, PremiumActivity::class.java))
            }

        binding.ivVIP.setOnClickListener { startActivity(Intent(this, PremiumActivity::class.java)) }
    }

    /**
     * Runs on every return to this screen, so the premium icons disappear as soon as AdGate
     * reports premium.
     */
    override fun onResume() {
        super.onResume()
        val vip = binding.navigationView.getHeaderView(0).findViewById<ImageView>(R.id.iv_premium)
        // The views are only hidden here; this method never makes them visible again.
        if (AdGate.isPremium(this)) {
            ViewUtils2.setGone(vip)
            ViewUtils2.setGone(binding.ivVIP)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the focus countdown on each creation, including after recreation, so a pending
        // refresh is not carried over.
        state = initialState
        // The binding is inflated and set as content before anything reads its views, because the
        // code below reaches into it.
        binding = MainDrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The event name is the activity's simple class name.
        AnalyticsLogger.logEvent(DashboardActivity::class.java.simpleName)


        applyInsets(binding.layoutParent, binding.layoutParent)
        setupVipButtons()
        // The banner is placed into adsView; whether one shows is left to AdConfigs.
        AdConfigs.showBanner(this, binding.adsView)

        // The position of each category in this list decides which bottom-menu container gets its
        // item, so reordering the list moves items between containers.
        val themeImages = ThemeCategoryParser.getThemeCategories()
        // Example: ["Themes","Emoji","DIY","Fonts","Collection"] puts Themes in menuPhotos (shown
        // and selected), Emoji in menuCrop, DIY in diyContainer3, Fonts in menuStickers and
        // Collection in menuFonts.
        for ((i, name) in themeImages.withIndex()) {
            val menu = binding
            val menuItem = menu

            // Indices 0 to 4 map to menuPhotos, menuCrop, menuFilters, menuStickers and menuFonts.
            // Any index above 4, and any name outside the four cases plus DIY, adds nothing.
            when (i) {
                // Only position 0 calls showSection and marks its item selected while being built,
                // so the first category decides which section appears at startup.
                0 -> {
                    when (name) {
                        "Themes" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_themes)
                            item.text.text = getString(R.string.themes)
                            menuItem.menuPhotos.addView(item.root)
                            showSection( R.id.section_themes)
                            // No clearing is needed here, because nothing in the menu has been
                            // selected yet during the build.
                            item.image.isSelected = true
                            item.text.isSelected = true
                            item.root.setOnClickListener {
                                val menu = binding
                                // Clearing runs first because it walks the whole linBottom1
                                // subtree, this item included. Selecting before clearing would
                                // leave nothing selected.
                                setSelectedRecursive(menu.linBottom1, false)
                                item.image.isSelected = true
                                item.text.isSelected = true
                                showSection(R.id.section_themes)
                            }
                        }

                        "DIY" ->{
                            val item = ImageItemBinding.inflate(layoutInflater)
                            menuItem.diyContainer1.addView(item.root)
                            item.root.setOnClickListener {
                                openDiy()
                            }
                            // Even when DIY is first, the themes section is shown at startup, but
                            // no menu item is marked selected.
                            showSection(R.id.section_themes)
                        }

                        "Emoji" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_emoji)
                            item.text.text = getString(R.string.emoji)
                            menuItem.menuPhotos.addView(item.root)
                            // The section is shown before the item is marked selected. Both happen
                            // while building, so the emoji section is the startup section when
                            // Emoji is first.
                            showSection(R.id.section_emoji)
                            item.image.isSelected = true
                            item.text.isSelected = true
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_emoji)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }

                        "Fonts" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_fonts)
                            item.text.text = getString(R.string.fonts)
                            menuItem.menuPhotos.addView(item.root)
                            showSection(R.id.section_fonts)
                            item.image.isSelected = true
                            item.text.isSelected = true
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_fonts)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }

                        "Collection" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_collection)
                            item.text.text = getString(R.string.collection)
                            menuItem.menuPhotos.addView(item.root)
                            // section_collection falls to the else branch of showSection, which
                            // builds CollectionFragment.
                            showSection(R.id.section_collection)
                            item.image.isSelected = true
                            item.text.isSelected = true
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_collection)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }
                    }
                }

                // From position 1 on, items are neither selected nor shown while building; they
                // only switch the section when clicked.
                1 -> {
                    when (name) {
                        "Themes" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_themes)
                            item.text.text = getString(R.string.themes)
                            menuItem.menuCrop.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                item.image.isSelected = true
                                item.text.isSelected = true
                                showSection(R.id.section_themes)
                            }
                        }
                        "DIY" -> {
                            // Each position has its own DIY container (diyContainer1 to
                            // diyContainer5), matching the index.
                            val item = ImageItemBinding.inflate(layoutInflater)
                            menuItem.diyContainer2.addView(item.root)
                            item.root.setOnClickListener {
                                openDiy()
                            }
                        }
                        "Emoji" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_emoji)
                            item.text.text = getString(R.string.emoji)
                            menuItem.menuCrop.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_emoji)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }
                        "Fonts" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_fonts)
                            item.text.text = getString(R.string.fonts)
                            menuItem.menuCrop.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_fonts)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }
                        "Collection" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_collection)
                            item.text.text = getString(R.string.collection)
                            menuItem.menuCrop.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_collection)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }
                    }
                }

                // Same item handling as position 1, but into menuFilters and diyContainer3.
                2 -> {
                    when (name) {
                        "Themes" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_themes)
                            item.text.text = getString(R.string.themes)
                            menuItem.menuFilters.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                item.image.isSelected = true
                                item.text.isSelected = true
                                showSection(R.id.section_themes)
                            }
                        }
                        "DIY" -> {
                            val item = ImageItemBinding.inflate(layoutInflater)
                            menuItem.diyContainer3.addView(item.root)
                            item.root.setOnClickListener {
                                openDiy()
                            }
                        }
                        "Emoji" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_emoji)
                            item.text.text = getString(R.string.emoji)
                            menuItem.menuFilters.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_emoji)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }
                        "Fonts" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_fonts)
                            item.text.text = getString(R.string.fonts)
                            menuItem.menuFilters.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_fonts)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }
                        "Collection" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_collection)
                            item.text.text = getString(R.string.collection)
                            menuItem.menuFilters.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_collection)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }
                    }
                }

                // Same item handling, into menuStickers and diyContainer4.
                3 -> {
                    when (name) {
                        "Themes" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_themes)
                            item.text.text = getString(R.string.themes)
                            menuItem.menuStickers.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                item.image.isSelected = true
                                item.text.isSelected = true
                                showSection(R.id.section_themes)
                            }
                        }
                        "DIY" -> {
                            val item = ImageItemBinding.inflate(layoutInflater)
                            menuItem.diyContainer4.addView(item.root)
                            item.root.setOnClickListener {
                                openDiy()
                            }
                        }
                        "Emoji" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_emoji)
                            item.text.text = getString(R.string.emoji)
                            menuItem.menuStickers.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_emoji)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }
                        "Fonts" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_fonts)
                            item.text.text = getString(R.string.fonts)
                            menuItem.menuStickers.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_fonts)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }
                        "Collection" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_collection)
                            item.text.text = getString(R.string.collection)
                            menuItem.menuStickers.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_collection)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }
                    }
                }

                // Same item handling, into menuFonts and diyContainer5.
                4 -> {
                    when (name) {
                        "Themes" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_themes)
                            item.text.text = getString(R.string.themes)
                            menuItem.menuFonts.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                item.image.isSelected = true
                                item.text.isSelected = true
                                showSection(R.id.section_themes)
                            }
                        }
                        "DIY" -> {
                            val item = ImageItemBinding.inflate(layoutInflater)
                            menuItem.diyContainer5.addView(item.root)
                            item.root.setOnClickListener {
                                openDiy()
                            }
                        }
                        "Emoji" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_emoji)
                            item.text.text = getString(R.string.emoji)
                            menuItem.menuFonts.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_emoji)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }
                        "Fonts" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_fonts)
                            item.text.text = getString(R.string.fonts)
                            menuItem.menuFonts.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_fonts)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }
                        "Collection" -> {
                            val item = ImageTextItemBinding.inflate(layoutInflater)
                            item.image.setImageResource(R.drawable.ic_collection)
                            item.text.text = getString(R.string.collection)
                            menuItem.menuFonts.addView(item.root)
                            item.root.setOnClickListener {
                                val menu = binding
                                setSelectedRecursive(menu.linBottom1, false)
                                showSection(R.id.section_collection)
                                item.image.isSelected = true
                                item.text.isSelected = true
                            }
                        }
                    }
                }
            }
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionUtils.hasPermissions(this, arrayOf(android.Manifest.permission.POST_NOTIFICATIONS))) {
                // The request is made only while the permission is missing. The result reaches
                // handlePermissionResult, which does nothing with it.
                permissionLauncher.launch(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS))
            }
        }

        // Must come after the menu loop, because its optional selectMenu call selects views inside
        // the containers filled above and shows the emoji section, replacing the startup section.
        setupListeners()
        // Started last, after the content view and listeners exist.
        helper = ActivityHelper(this)
        helper?.start()
    }

    /**
     * super runs first, so results for launchers registered through the Activity Result API are
     * dispatched by the registry. Every result is then also passed to helper, once onCreate has
     * created it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        helper?.onActivityResult(requestCode, resultCode, data)
    }



    /**
     * Calls onResume directly on the theme, font and sticker fragments found by tag, whether they
     * are attached or detached. A fragment never shown yet is not found and is skipped, and
     * CollectionFragment is not among them.
     */
    private fun refreshFragments() {
        val fm = supportFragmentManager
        (fm.findFragmentByTag(CategoryFragment::class.java.simpleName) as? CategoryFragment)?.onResume()
        (fm.findFragmentByTag(FancyFragment::class.java.simpleName) as? FancyFragment)?.onResume()
        (fm.findFragmentByTag(StickerFragment::class.java.simpleName) as? StickerFragment)?.onResume()
    }

    /**
     * The themes section uses title bar 1, while fonts, emoji and collection use title bar 2. Both
     * texts are set each time, so the hidden bar already holds the current title. Any other id
     * leaves the bars as they are.
     */
    private fun updateTitleBar(id: Int) {
        when (id) {
            // Themes shows layoutTitleBar1 and hides layoutTitleBar2, the reverse of the other
            // sections.
            R.id.section_themes -> {
               ViewUtils2.setVisible(binding.layoutTitleBar1)
                ViewUtils2.setGone(binding.layoutTitleBar2)
                binding.titleText.text = getString(R.string.title_themes)
                binding.layoutTitleBar2.text = getString(R.string.title_themes)
            }
            R.id.section_fonts -> {
                ViewUtils2.setGone(binding.layoutTitleBar1)
                ViewUtils2.setVisible(binding.layoutTitleBar2)
                binding.titleText.text = getString(R.string.fonts)
                binding.layoutTitleBar2.text = getString(R.string.fonts)
            }
            R.id.section_emoji -> {
                ViewUtils2.setGone(binding.layoutTitleBar1)
                ViewUtils2.setVisible(binding.layoutTitleBar2)
                binding.titleText.text = getString(R.string.emoji)

                binding.layoutTitleBar2.text = getString(R.string.emoji)
            }
            R.id.section_collection -> {
                ViewUtils2.setGone(binding.layoutTitleBar1)
                ViewUtils2.setVisible(binding.layoutTitleBar2)
                binding.titleText.text = getString(R.string.collection)
                binding.layoutTitleBar2.text = getString(R.string.collection)
            }
        }
    }


    /**
     * Selects a whole bottom-menu container by position; indices outside 1 to 4, including -1,
     * pick menuPhotos.
     */
    private fun selectMenu(position: Int) {
        val menu = binding
        val view = when (position) {
            1 -> menu.menuCrop
            2 -> menu.menuFilters
            3 -> menu.menuStickers
            4 -> menu.menuFonts
            else -> menu.menuPhotos
        }
        // Selection is cleared across linBottom1 first, then the container and the items inside
        // it are selected.
        setSelectedRecursive(menu.linBottom1, false)
        setSelectedRecursive(view, true)
        // The emoji section is shown whatever position was selected, because the only caller
        // passes the index of "Emoji".
        showSection(R.id.section_emoji)

    }


    /**
     * Counts focus changes, whether gained or lost. Starting from stateFirst, the first change
     * moves to stateSecond and the second resets to initialState and refreshes the fragments. From
     * initialState nothing happens.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        when (state) {
            stateFirst -> state = stateSecond
            stateSecond -> {
                state = initialState
                refreshFragments()
            }
        }
    }


    /**
     * An open drawer is closed first. Otherwise the exit sheet is shown, and super is not called,
     * so Back never finishes the activity here on its own.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) binding.drawerLayout.closeDrawer(Gravity.START)
        else showExitAppSheet(this)
    }
}
