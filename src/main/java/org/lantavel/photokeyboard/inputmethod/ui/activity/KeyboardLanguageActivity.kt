/*
 * Manages which keyboard languages are enabled. The list shows locales that have subtypes, and a
 * dialog offers the supported locales that have none. refreshLocales rebuilds both sets from the
 * subscription manager, fills parallel name and tag arrays, and pushes the used set to the
 * adapter. It runs after setup and after every add or remove. The dialog's checked indexes are
 * mapped back through the unused tag array, so that array must stay in the same order as the names
 * shown.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import subtype.SubscriptionInfo
import subtype.SubscriptionManager
import subtype.SubtypeDefaults
import subtype.LocaleNames

import locale.LocaleUtils

import base.BaseActivity

import app.sticker.AnalyticsLogger
import app.ui.adapter.LocaleAdapter
import app.ui.binding.AdsListBinding2
import app.util.TextViewUtils
import app.util.ViewUtils2

import ads.AdConfigs

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.util.Comparator
import java.util.Locale
import java.util.SortedSet
import java.util.TreeSet

import org.lantavel.photokeyboard.inputmethod.latin.R

class KeyboardLanguageActivity : BaseActivity() {

    private lateinit var binding: AdsListBinding2
    private var adapter: LocaleAdapter? = null
    private var subtypeManager: SubscriptionManager? = null
    private val tag = KeyboardLanguageActivity::class.java.simpleName
    /**
     * When true, collectUsedLocales logs each enabled subtype.
     */
    private var verbose = false
    /**
     * Parallel arrays: index i of the names matches index i of the tags, both in the comparator's
     * sorted order.
     */
    private var usedLocaleNames: Array<CharSequence?>? = null
    private var usedLocaleValues: Array<String?>? = null
    private var unusedLocaleNames: Array<CharSequence?>? = null
    private var unusedLocaleValues: Array<String?>? = null
    /**
     * Held so the item-click listener can reach the positive button of the dialog it belongs to.
     */
    private var dialog: AlertDialog? = null

    /**
     * Back finishes directly; the cancel image routes through here too.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AdsListBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsLogger.logEvent(KeyboardLanguageActivity::class.java.simpleName)
        applyPanelAnimation(binding.panel, binding.panel)
        TextViewUtils.applyGradientText(this, binding.subtitle)
        AdConfigs.showNativeAd(this, binding.adsView)
        // initialize must run before getInstance. setupRecyclerView must run before
        // refreshLocales, or setLocales is skipped on a null adapter.
        SubscriptionManager.initialize(this)
        subtypeManager = SubscriptionManager.getInstance()
        setupRecyclerView()
        refreshLocales()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.image.setOnClickListener { onCancelClicked(it) }
        binding.headline.setOnClickListener { onAddLanguagesClicked(it) }
    }

    private fun onCancelClicked(view: View) {
        onBackPressed()
    }

    private fun onAddLanguagesClicked(view: View) {
        showAddLanguageDialog()
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        ViewUtils2.setOvershootAnimator(binding.list)
        // Starts with an empty set; refreshLocales supplies the real one.
        adapter = LocaleAdapter(subtypeManager, TreeSet<Locale>(), object : LocaleAdapter.LocaleListener {
            override fun onLocaleSelected(locale: Locale?) {
                subtypeManager?.enableLocale(locale)
            }

            // Removes every subtype for that locale name, then refreshes so the locale moves from
            // the list to the dialog's choices.
            override fun onLocaleRemoved(localeName: CharSequence) {
                val i = subtypeManager?.getSubtypesFor(localeName.toString())?.iterator()
                while (i?.hasNext() == true) {
                    val subtype = i.next()
                    subtypeManager?.removeSubtype(subtype)
                }
                refreshLocales()
            }
        })

        binding.list.adapter = adapter
    }

    private fun refreshLocales() {
        val comparator = LocaleUtils.LocaleComparator()
        val subtypes = subtypeManager?.getSubtypes(false)
        // A null subtype set leaves both sets null, which makes every array empty and passes null
        // to the adapter.
        val usedLocales = if (subtypes != null) collectUsedLocales(subtypes, comparator) else null
        val unusedLocales = if (usedLocales != null) collectUnusedLocales(usedLocales, comparator) else null
        populateLocaleArrays(usedLocales, unusedLocales)
        adapter?.setLocales(usedLocales)
    }

    private fun collectUnusedLocales(usedLocales: Set<Locale>, comparator: Comparator<Locale>): SortedSet<Locale> {
        // TreeSet uses the comparator for equality, so locales it ranks equal are kept only once.
        val unused = TreeSet<Locale>(comparator)
        for (localeName in SubtypeDefaults.getSupportedLocales()) {
            val locale = LocaleUtils.constructLocaleFromString(localeName)
            // Membership is tested on the used TreeSet, again through its comparator.
            if (!usedLocales.contains(locale)) {
                unused.add(locale)
            }
        }
        return unused
    }

    private fun collectUsedLocales(subtypes: Set<SubscriptionInfo>, comparator: Comparator<Locale>): SortedSet<Locale> {
        val used = TreeSet<Locale>(comparator)
        val i = subtypes.iterator()
        while (i.hasNext()) {
            val subtype = i.next()
            if (verbose) {
                // For example, a hash of 255 prints as 0x000000ff and as 255 right-aligned in 11
                // characters; the name is left-aligned in 6.
                val s = String.format(
                    "Enabled subtype: %-6s 0x%08x %11d %s",
                    subtype.name,
                    subtype.hashCode(),
                    subtype.hashCode(),
                    subtype.label
                )
                Log.d(tag, s)
            }
            used.add(subtype.locale)
        }
        return used
    }

    private fun populateLocaleArrays(usedLocales: SortedSet<Locale>?, unusedLocales: SortedSet<Locale>?) {
        // Arrays are sized from the sets, with size 0 when a set is null.
        usedLocaleNames = arrayOfNulls(usedLocales?.size ?: 0)
        usedLocaleValues = arrayOfNulls(usedLocales?.size ?: 0)
        var i = 0
        val iterator = (usedLocales ?: emptySet()).iterator()
        while (iterator.hasNext()) {
            val tag = LocaleUtils.toLocaleTag(iterator.next())
            usedLocaleValues?.set(i, tag)
            usedLocaleNames!![i] = LocaleNames.displayName(tag)
            i++
        }
        unusedLocaleNames = arrayOfNulls(unusedLocales?.size ?: 0)
        unusedLocaleValues = arrayOfNulls(unusedLocales?.size ?: 0)
        i = 0
        val iterator2 = (unusedLocales ?: emptySet()).iterator()
        while (iterator2.hasNext()) {
            val tag = LocaleUtils.toLocaleTag(iterator2.next())
            unusedLocaleValues?.set(i, tag)
            unusedLocaleNames!![i] = LocaleNames.displayName(tag)
            i++
        }
    }

    private fun showAddLanguageDialog() {
        val listener = object : MultiChoiceListener {
            override fun onSelectionConfirmed(zs: BooleanArray?) {
                for (i in (zs ?: BooleanArray(0)).indices) {
                    if (zs!![i]) {
                        // Index i of the checked flags maps to index i of the unused tags. This
                        // holds only while the arrays still match the list the dialog was built
                        // from.
                        val n = SubtypeDefaults.getDefaultSubtype(unusedLocaleValues!![i], resources)
                        subtypeManager?.addSubtype(n)
                    }
                }
                // Rebuilds the arrays, so the next dialog lists only locales that are still
                // unused.
                refreshLocales()
            }
        }
        showMultiChoiceDialog(
            unusedLocaleNames!!,
            R.string.addLanguages,
            R.string.add,
            true,
            listener
        )
    }

    private fun showMultiChoiceDialog(
        names: Array<CharSequence?>, titleRes: Int,
        positiveButtonRes: Int,
        allowAllChecked: Boolean, listener: MultiChoiceListener
    ) {
        // The dialog updates this same array as items are toggled, so the click listener and the
        // positive button read the current choices.
        val checkedItems = BooleanArray(names.size)
        val activity = this;
        dialog = MaterialAlertDialogBuilder(this, R.style.dialogTheme).setTitle(titleRes)
            .setMultiChoiceItems(names, checkedItems) { di: DialogInterface, i: Int, z: Boolean ->
                // Positive button needs a checked item and, unless allowAllChecked, an unchecked one too
                var allChecked = false
                var allUnchecked = false
                val length = checkedItems.size
                var index = 0
                // allChecked turns true at the first checked item, and allUnchecked at the first
                // unchecked one. With allowAllChecked, the scan stops at the first checked item,
                // so a single check enables the button. Without it, [false, true, false] enables
                // the button at index 1, while [true, true, true] keeps allUnchecked false and
                // disables it.
                while (true) {
                    if (index >= length) {
                        break
                    } else if (checkedItems[index]) {
                        allChecked = true
                        if (allowAllChecked) {
                            break
                        }
                    } else {
                        allUnchecked = true
                    }
                    if (allChecked && allUnchecked) {
                        break
                    }
                    index++
                }
                activity.dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled =
                    allChecked && (allUnchecked || allowAllChecked)
            }.setPositiveButton(positiveButtonRes) { di: DialogInterface, i: Int ->
                listener.onSelectionConfirmed(
                    checkedItems
                )
            }.setNegativeButton(android.R.string.cancel) { di: DialogInterface, i: Int ->

            }.create()

        // The dialog is not shown while the activity is finishing or destroyed, since showing it
        // on a dead window can throw.
        if (!this.isFinishing && !this.isDestroyed) {
            dialog?.show()
        }
        // Runs after show() so the button exists. With nothing checked yet, confirming stays off
        // until a toggle enables it.
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = false
    }

    /**
     * Receives the checked flags, indexed like the names passed to the dialog.
     */
    private interface MultiChoiceListener {
        fun onSelectionConfirmed(zs: BooleanArray?)
    }
}
