/*
 * Builds a table that maps plain letters and digits to styled replacement strings. initialize
 * stores a default list of fonts under "font_list", but only when nothing is stored there yet.
 * applyFont loads one font from that list, by index, into charMap. charMap lives in the companion
 * object, so every caller shares one table, and constructing a FancyFont replaces it with a new
 * empty map. Keys are the character codes of a–z, then A–Z, then for indices 0 and 1 also 0–9.
 * initialize has to run first, because with an empty stored list the lookup in applyFont throws
 * and charMap stays empty.
 */
package app.sticker

import android.content.Context
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.FancyFontM

class FancyFont {
    /**
     * Every new instance drops whatever table an earlier applyFont built, so callers see an empty
     * charMap until applyFont runs again.
     */
    init {
        charMap = HashMap()
    }

    /**
     * index is a position in the stored list, so its meaning follows the order in which initialize
     * added the fonts, not any constant in this class.
     */
    fun applyFont(context: Context, index: Int) {
        // Clearing first keeps keys from the previously chosen font from lingering. This matters
        // for digit keys, which later fonts never overwrite.
        charMap?.clear()

        try {
            // The list is read fresh from PreferenceStore on every call. An index past its end
            // throws, the catch below handles it, and charMap is left empty.
            val mList =
                PreferenceStore(context).getFancyFontList("font_list", FancyFontM::class.java)

            // The default font has no array, so every letter maps to null.
            val fontsArray = mList[index]?.fontsArray

            // Arrays list a-z, then A-Z, then (for some fonts) 0-9.
            var pos = 0
            // pos runs on across all three loops, so the array is read as one sequence: a–z use
            // positions 0–25, A–Z use 26–51, and digits use 52–61.
            var i: Int
            i = 97
            // The keys are character codes 97..122. For example, 'b' (98) takes fontsArray[1].
            while (i < 97 + 26) {
                charMap?.put(i, fontsArray?.get(pos))
                pos++
                ++i
            }

            // 'A' (65) takes fontsArray[26], the first entry after the lowercase block.
            i = 65
            while (i < 65 + 26) {
                // An array shorter than the positions read here throws inside the try. The keys
                // written before that point stay in charMap.
                charMap?.put(i, fontsArray?.get(pos))
                pos++
                ++i
            }

            // For index 0 the array is null, so digits map to null. For index 1 they come from
            // positions 52–61, for example '0' (48) takes fontsArray[52]. For every other index no
            // digit keys are written, so those digits have no entry at all.
            if (index == 0 || index == 1) {
                i = 48
                while (i < 48 + 10) {
                    charMap?.put(i, fontsArray?.get(pos))
                    pos++
                    ++i
                }
            }
        } catch (e: Exception) {
            // Failures are only printed and never rethrown. The caller gets a partial or empty
            // charMap with no other signal.
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Holds 26 lowercase entries, the same 26 repeated for uppercase, then ten digit entries.
         * It is stored at index 1, the only non-null font whose digits applyFont reads.
         */
        val circledChars = arrayOf(
            "\u24d0",
            "\u24d1",
            "\u24d2",
            "\u24d3",
            "\u24d4",
            "\u24d5",
            "\u24d6",
            "\u24d7",
            "\u24d8",
            "\u24d9",
            "\u24da",
            "\u24db",
            "\u24dc",
            "\u24dd",
            "\u24de",
            "\u24df",
            "\u24e0",
            "\u24e1",
            "\u24e2",
            "\u24e3",
            "\u24e4",
            "\u24e5",
            "\u24e6",
            "\u24e7",
            "\u24e8",
            "\u24e9",
            "\u24d0",
            "\u24d1",
            "\u24d2",
            "\u24d3",
            "\u24d4",
            "\u24d5",
            "\u24d6",
            "\u24d7",
            "\u24d8",
            "\u24d9",
            "\u24da",
            "\u24db",
            "\u24dc",
            "\u24dd",
            "\u24de",
            "\u24df",
            "\u24e0",
            "\u24e1",
            "\u24e2",
            "\u24e3",
            "\u24e4",
            "\u24e5",
            "\u24e6",
            "\u24e7",
            "\u24e8",
            "\u24e9",
            "\u24ea",
            "\u2460",
            "\u2461",
            "\u2462",
            "\u2463",
            "\u2464",
            "\u2465",
            "\u2466",
            "\u2467",
            "\u2468"
        )
        /**
         * Like the other alphabet arrays without digits, it has a lowercase block followed by an
         * uppercase block, and applyFont reads only those 52 positions.
         */
        val greekChars = arrayOf(
            "\u0394",
            "\u03b2",
            "\u03c2",
            "\u2202",
            "\u03a3",
            "\u0492",
            "\u0262",
            "\u043d",
            "\u03ca",
            "\u0458",
            "\u03ba",
            "\u0142",
            "\u046b",
            "\u03b7",
            "\u03a9",
            "\u048f",
            "\u03c6",
            "\u0393",
            "\u03b4",
            "\u03c4",
            "\u03cb",
            "\u2207",
            "\u0428",
            "\u03c7",
            "\u03a8",
            "Z",
            "\u0394",
            "\u03b2",
            "\u03c2",
            "\u2202",
            "\u03a3",
            "\u0492",
            "\u0262",
            "\u0397",
            "\u03aa",
            "\u0408",
            "\u039a",
            "\u0141",
            "\u046b",
            "\u0438",
            "\u03a9",
            "\u048f",
            "\u03c6",
            "\u03b3",
            "\u0218",
            "\u03a4",
            "\u03c5",
            "\u2207",
            "\u0428",
            "\u04fe",
            "\u03a8",
            "\u046f"
        )
        val emojiChars = arrayOf(
            "\uD83C\uDD70",
            "\uD83C\uDD71",
            "\uD83C\uDF49",
            "\uD83D\uDC4C",
            "\uD83D\uDCE7",
            "\uD83C\uDF8F",
            "\u2761",
            "\u2653",
            "\uD83D\uDCCD",
            "\uD83C\uDFB7",
            "\uD83C\uDF8B",
            "\uD83D\uDC62",
            "\u264F",
            "\u264C",
            "\u2B55",
            "\uD83C\uDD7F",
            "\uD83C\uDF73",
            "\u00AE",
            "\u26A1",
            "\uD83C\uDF34",
            "\u26CE",
            "\u2648",
            "\uD83D\uDC50",
            "\u274C",
            "\uD83C\uDF31",
            "\uD83C\uDF43",
            "\uD83C\uDD70",
            "\uD83C\uDD71",
            "\uD83C\uDF49",
            "\uD83D\uDC4C",
            "\uD83D\uDCE7",
            "\uD83C\uDF8F",
            "\u2761",
            "\u2653",
            "\uD83D\uDCCD",
            "\uD83C\uDFB7",
            "\uD83C\uDF8B",
            "\uD83D\uDC62",
            "\u264F",
            "\u264C",
            "\u2B55",
            "\uD83C\uDD7F",
            "\uD83C\uDF73",
            "\u00AE",
            "\u26A1",
            "\uD83C\uDF34",
            "\u26CE",
            "\u2648",
            "\uD83D\uDC50",
            "\u274C",
            "\uD83C\uDF31",
            "\uD83C\uDF43"
        )
        val cursiveChars = arrayOf(
            "\u03b1", "\u0432", "c", "d", "e", "\u0493", "g", "\u043d", "\u03b9", "j", "\u0138", "l",
            "\u043c", "n", "o", "p", "q", "r", "\u0455", "\u0442", "\u03c5", "v", "\u03c9", "\u0445", "y", "z",
            "\u03b1", "\u0432", "c", "d", "e", "\u0493", "g", "\u043d", "\u03b9", "j", "\u0138", "l",
            "\u043c", "n", "o", "p", "q", "r", "\u0455", "\u0442", "\u03c5", "v", "\u03c9",
            "\u0445", "y", "z"
        )
        val strokedChars = arrayOf(
            "\u0105", "\u10ea", "\u00a2", "\u0256", "\u025b", "\u0284", "\u0260", "\u0267", "\u0131", "\u029d", "\u04a1", "l",
            "\u0271", "\u014b", "\u01a1", "\u2118", "\u0566", "\u03b3", "\u0282", "\u026c", "\u0173", "\u06f7", "\u0449", "\u04b3",
            "\u10e7", "\u0291", "\u0105", "\u10ea", "\u00a2", "\u0256", "\u025b", "\u0284", "\u0260", "\u0267", "\u0131",
            "\u029d", "\u04a1", "\u03b9", "\u0271", "\u014b", "\u01a1", "\u2118", "\u0566", "\u03b3", "\u0282", "\u026c",
            "\u0173", "\u06f7", "\u0449", "\u04b3", "\u10e7", "\u0291"
        )
        val symbolChars = arrayOf(
            "\u0466", "\u266d", "\u00a2", "\u2202", "\u212e", "\u0192", "\u210a", "\u210c", "\u0457", "\u029d", "\u043a", "\u2113",
            "\u043c", "\u03b7", "\u25ce", "\u2118", "\u24e0", "\u0491", "\ufe69", "\u2020", "\u028a", "\u1e7d", "\u1e98", "\u04fd", "\u00a5",
            "\u1e95", "\u0466", "\u266d", "\u00a2", "\u2202", "\u212e", "\u0192", "\u210a", "\u210c", "\u0457",
            "\u029d", "\u043a", "\u2113", "\u043c", "\u03b7", "\u25ce", "\u2118", "\u24e0", "\u0491", "\ufe69",
            "\u2020", "\u028a", "\u1e7d", "\u1e98", "\u04fd", "\u00a5", "\u1e95"
        )
        /**
         * This array ends with ten digit entries, but it sits at index 2, so applyFont never reads
         * them.
         */
        val fullWidthChars = arrayOf(
            "\uff41", "\uff42", "\uff43", "\uff44", "\uff45", "\uff46", "\uff47", "\uff48", "\uff49", "\uff4a", "\uff4b", "\uff4c", "\uff4d", "\uff4e", "\uff4f", "\uff50", "\uff51", "\uff52", "\uff53", "\uff54", "\uff55", "\uff56", "\uff57", "\uff58", "\uff59", "\uff5a",
            "\uff41", "\uff42", "\uff43", "\uff44", "\uff45", "\uff46", "\uff47", "\uff48", "\uff49", "\uff4a", "\uff4b", "\uff4c", "\uff4d", "\uff4e", "\uff4f", "\uff50", "\uff51", "\uff52", "\uff53", "\uff54", "\uff55", "\uff56", "\uff57", "\uff58", "\uff59", "\uff5a",
            "\uff10", "\uff11", "\uff12", "\uff13", "\uff14", "\uff15", "\uff16", "\uff17", "\uff18", "\uff19"
        )
        val lookalikeChars = arrayOf(
            "\u03b1", "\u0432", "\u00a2", "\u2202", "\u0454", "\u04fb", "g", "\u043d", "\u03b9", "\u05e0", "\u043a", "\u2113", "\u043c", "\u0438", "\u03c3", "\u03c1", "q", "\u044f", "\u0455", "\u0442", "\u03c5", "\u03bd", "\u03c9", "\u03c7", "\u0443", "z",
            "\u03b1", "\u0412", "\u00a2", "\u2202", "\u0404", "\u04fa", "G", "\u041d", "\u0399", "\u029d", "\u041a", "\u2113", "\u041c", "\u0418", "\u03c3", "\u03c1", "q", "\u042f", "\u0405", "\u0422", "\u03c5", "\u03bd", "\u03c9", "\u03a7", "\u0423", "Z"
        )
        val upsideDownChars = arrayOf(
            "\u0250", "q", "\u0254", "p", "\u0259", "\u025f", "\u0411", "\u0265", "\u0131", "\u027e", "\u029e", "l", "\u026f", "u", "o", "d", "b", "\u0279", "s", "\u0287", "n", "\u028c", "\u028d", "x", "\u028e", "z",
            "\u0250", "q", "\u0254", "p", "\u0259", "\u025f", "\u0411", "\u0265", "\u0131", "\u027e", "\u029e", "l", "\u026f", "u", "o", "d", "b", "\u0279", "s", "\u0287", "n", "\u028c", "\u028d", "x", "\u028e", "z"
        )
        val bracketedChars = arrayOf(
            "\u249c",
            "\u249d",
            "\u249e",
            "\u249f",
            "\u24a0",
            "\u24a1",
            "\u24a2",
            "\u24a3",
            "\u24a4",
            "\u24a5",
            "\u24a6",
            "\u24a7",
            "\u24a8",
            "\u24a9",
            "\u24aa",
            "\u24ab",
            "\u24ac",
            "\u24ad",
            "\u24ae",
            "\u24af",
            "\u24b0",
            "\u24b1",
            "\u24b2",
            "\u24b3",
            "\u24b4",
            "\u24b5",
            "\u249c",
            "\u249d",
            "\u249e",
            "\u249f",
            "\u24a0",
            "\u24a1",
            "\u24a2",
            "\u24a3",
            "\u24a4",
            "\u24a5",
            "\u24a6",
            "\u24a7",
            "\u24a8",
            "\u24a9",
            "\u24aa",
            "\u24ab",
            "\u24ac",
            "\u24ad",
            "\u24ae",
            "\u24af",
            "\u24b0",
            "\u24b1",
            "\u24b2",
            "\u24b3",
            "\u24b4",
            "\u24b5"
        )
        /**
         * Shared, mutable and nullable. Every write goes through ?., so nothing is stored while it
         * is null, which is the case before any FancyFont has been constructed.
         */
        var charMap: HashMap<Int, String?>? = null
        fun initialize(context: Context) {
            val mList =
                PreferenceStore(context).getFancyFontList("font_list", FancyFontM::class.java)
            // A list that is already stored is left untouched, even if it differs from the
            // defaults built here. Its order then decides what each index means.
            if (mList.size == 0) {
                val tmpList = ArrayList<FancyFontM>()
                // The "Default" entry sits at index 0 with no array, which is why applyFont maps
                // every key to null for that index.
                tmpList.add(FancyFontM("Default", null))
                tmpList.add(FancyFontM("\u24d2\u24d8\u24e1\u24d2\u24db\u24d4\u24e2 \u24d5\u24de\u24dd\u24e3", circledChars))
                tmpList.add(FancyFontM("\uff55-\uff4c\uff49\uff47\uff48\uff54 \uff46\uff4f\uff4e\uff54", fullWidthChars))
                tmpList.add(FancyFontM("\u2113\u03c3\u03bd\u0454\u2113\u0443 \u0192\u03c3\u03b7\u0442", lookalikeChars))
                tmpList.add(FancyFontM("\uD83D\uDCE7\u264F\u2B55\uD83C\uDFB7\uD83D\uDCCD \uD83C\uDF8F\u2B55\u264C\uD83C\uDF34", emojiChars))
                tmpList.add(FancyFontM("\u0492R\u0394IGHT H\u03A9US\u03A3 \u0492\u03A9\u03A0T", greekChars))
                tmpList.add(FancyFontM("co\u043cpac\u0442 \u0493on\u0442", cursiveChars))
                tmpList.add(FancyFontM("\u0282\u0449\u03b3\u03b3\u03b3\u0131\u03b9\u03b9 \u0284\u01a1\u014b\u026c", strokedChars))
                tmpList.add(FancyFontM("\u249d\u24ad\u249c\u24ae\u24ae \u24a1\u24aa\u24a9\u24af", bracketedChars))
                tmpList.add(FancyFontM("nds\u0131p\u0259 po\u028du \u025fou\u0287", upsideDownChars))
                tmpList.add(FancyFontM("\u1E98\u212E\u0457\u0491\u2202 \u0192\u25CE\u03B7\u2020", symbolChars))
                // This writes the whole list at once. The order of the adds above fixes the
                // indices that applyFont resolves.
                PreferenceStore(context).putFancyFontList("font_list", tmpList)
            }
        }
    }
}
