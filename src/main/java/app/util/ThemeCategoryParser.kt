/*
 * Builds a fixed list of five category names by turning a brace-wrapped string into a JSON array
 * and parsing it with Gson.
 */
package app.util

import android.util.Log
import com.google.gson.Gson

fun getThemeCategories(): Array<String> {
    val gson = Gson()
    // Swapping the braces for brackets turns the text into a JSON string array that Gson can parse
    // as Array<String>.
    val displayJson = "{\"Themes\", \"Fonts\", \"DIY\", \"Emoji\",\"Collection\"}"
        .replace("{", "[")
        .replace("}", "]")
    // This logs at error level on every call.
    Log.e("AD", "ArrangeDash: $displayJson")
    return gson.fromJson(displayJson, Array<String>::class.java)
}

object ThemeCategoryParser {
    fun getThemeCategories() = app.util.getThemeCategories()
}
