/*
 * Keeps keyboard settings and downloaded item lists in one private SharedPreferences file. Its
 * getters fall back to a default, and its setters write asynchronously through apply(). Lists of
 * model objects are stored as Gson JSON strings joined by the companion delimiter into one string,
 * so each list setter goes through putStringList and each list getter through getStringList. With
 * a null context there is no backing store: reads return their default (getString returns null),
 * writes do nothing, and a null key still throws.
 */
package org.lantavel.photokeyboard.inputmethod.latin.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import org.lantavel.photokeyboard.inputmethod.ui.model.FancyFontM
import org.lantavel.photokeyboard.inputmethod.ui.model.KamojiListItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem

class PreferenceStore(context: Context?) {
    /**
     * Null when the context is null; every member below reaches it through safe calls instead of
     * failing.
     */
    private val prefs: SharedPreferences? = context?.getSharedPreferences("LED_KEYBOARD", Context.MODE_PRIVATE)

    fun getBoolean(key: String?, value: Boolean): Boolean {
        return prefs?.getBoolean(key, value) ?: value
    }

    fun getInt(key: String?): Int {
        return prefs?.getInt(key, 0) ?: 0
    }

    fun getIntWithDefault(key: String?, defaultValue: Int): Int {
        return prefs?.getInt(key, defaultValue) ?: defaultValue
    }

    /**
     * Decodes each stored entry with c, which must produce a ResThemeItem or the cast throws
     * ClassCastException; a missing key gives an empty list.
     */
    fun getThemeItemList(key: String?, c: Class<*>?): ArrayList<ResThemeItem> {
        val gson = Gson()
        val datasetDownload = getStringList(key)

        val downloadKeyboardList = ArrayList<ResThemeItem>()
        for (jsonResponse in datasetDownload) {
            val o = gson.fromJson(jsonResponse, c) as ResThemeItem
            downloadKeyboardList.add(o)
        }
        return downloadKeyboardList
    }
    fun getFancyFontList(key: String?, c: Class<*>?): ArrayList<FancyFontM> {
        val gson = Gson()
        val datasetDownload = getStringList(key)

        val downloadKeyboardList = ArrayList<FancyFontM>()
        for (jsonResponse in datasetDownload) {
            val o = gson.fromJson(jsonResponse, c) as FancyFontM
            downloadKeyboardList.add(o)
        }
        return downloadKeyboardList
    }
    fun getKamojiList(key: String?, c: Class<*>?): ArrayList<KamojiListItem> {
        val gson = Gson()
        val datasetDownload = getStringList(key)

        val downloadKeyboardList = ArrayList<KamojiListItem>()
        for (jsonResponse in datasetDownload) {
            val o = gson.fromJson(jsonResponse, c) as KamojiListItem
            downloadKeyboardList.add(o)
        }
        return downloadKeyboardList
    }

    fun getLong(key: String?): Long {
        return prefs?.getLong(key, 0L) ?: 0L
    }

    fun getObject(key: String?, c: Class<*>?): Any? {
        // An absent key yields null, since Gson returns null for empty or null JSON; the caller
        // must cast the result.
        val json = getString(key, "")
        return Gson().fromJson(json, c)
    }

    fun getStringList(key: String?): ArrayList<String> {
        // A missing key reads as an empty string, which TextUtils.split turns into an empty array;
        // an entry that contained the delimiter would come back as several entries.
        val myList = TextUtils.split(prefs?.getString(key, "") ?: "", delimiter)
        return ArrayList(listOf(*myList))
    }

    fun getString(key: String?, defaultValue: String?): String? {
        // Unlike the other getters, this returns null rather than defaultValue when there is no
        // preferences file.
        return prefs?.getString(key, defaultValue)
    }

    fun putBoolean(key: String?, value: Boolean) {
        requireKey(key)
        // apply() updates memory at once and writes to disk in the background, so a failed write
        // is not reported.
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    fun putInt(key: String?, value: Int) {
        requireKey(key)
        prefs?.edit()?.putInt(key, value)?.apply()
    }

    fun putThemeItemList(key: String?, objArray: ArrayList<ResThemeItem>) {
        requireKey(key)
        val gson = Gson()
        val stringArrayList = ArrayList<String>()
        for (obj in objArray) {
            stringArrayList.add(gson.toJson(obj))
        }
        putStringList(key, stringArrayList)
    }

    fun putFancyFontList(key: String?, objArray: ArrayList<FancyFontM>) {
        requireKey(key)
        val gson = Gson()
        val stringArrayList = ArrayList<String>()
        for (obj in objArray) {
            stringArrayList.add(gson.toJson(obj))
        }
        putStringList(key, stringArrayList)
    }
    fun putKamojiList(key: String?, objArray: ArrayList<KamojiListItem>) {
        requireKey(key)
        val gson = Gson()
        val stringArrayList = ArrayList<String>()
        for (obj in objArray) {
            stringArrayList.add(gson.toJson(obj))
        }
        putStringList(key, stringArrayList)
    }

    fun putLong(key: String?, value: Long) {
        requireKey(key)
        prefs?.edit()?.putLong(key, value)?.apply()
    }

    fun putObject(key: String?, o: Any?) {
        requireKey(key)
        // Gson encodes a null object as the text null, so requireValue in putString does not
        // reject it.
        putString(key, Gson().toJson(o))
    }

    fun putString(key: String?, value: String?) {
        requireKey(key)
        requireValue(value)
        prefs?.edit()?.putString(key, value)?.apply()
    }

    fun putStringList(key: String?, stringList: ArrayList<String>) {
        requireKey(key)
        val myStringList = stringList.toTypedArray()
        // For example, ["a", "b"] is saved as a, delimiter, b in one string and split back by
        // getStringList; an empty list and a list holding one empty string both read back as
        // empty.
        prefs?.edit()?.putString(key, TextUtils.join(delimiter, myStringList))?.apply()
    }

    private fun requireKey(key: String?) {
        // This runs before the prefs null check, so a null key throws even when there is no
        // backing store.
        if (key == null) throw NullPointerException()
    }

    private fun requireValue(value: String?) {
        if (value == null) throw NullPointerException()
    }

    companion object {
        // Separator between the entries of a stored string list
        const val delimiter = "\u201a\u2017\u201a"
    }
}
