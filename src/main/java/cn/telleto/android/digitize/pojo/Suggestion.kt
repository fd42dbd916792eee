/*
 * Wraps an optional DictWord (insideData) and turns it into the strings and spans a suggestion
 * list shows. Every accessor reads through insideData. When it is null, the text getters fall back
 * to empty values, while getDefText, getSymbol and wid return null.
 */
package cn.telleto.android.digitize.pojo

import android.text.Spannable
import android.text.SpannableString

class Suggestion {
    val word: String?
        get() = insideData?.word
    /**
     * This is the single source behind word, uwid, wid, the definitions and the symbol; nothing
     * else here holds word data.
     */
    var insideData: DictWord? = null

    /**
     * Uwid of the suggested word; empty without word data.
     */
    val uwid: String
        get() = insideData?.uwid ?: ""

    /**
     * The word as titled in the list; empty without word data.
     */
    val titleWord: String
        get() = word ?: ""
    var fullText: String? = null
    var isFullTextSearch = false
    var type = 0
    /**
     * The definition for display flag; empty without word data.
     */
    fun getDef(flag: Int): Spannable {
        // When insideData is set, the return inside run leaves getDef directly, so the fallback
        // below runs only for null data.
        insideData?.run {
            return getDefine(flag) ?: SpannableString("")
        }
        return SpannableString("")
    }

    /**
     * The definition with key marked; empty without word data.
     */
    fun getDef(flag: Int, key: String?): Spannable {
        insideData?.run {
            return getDefine(flag, key) ?: SpannableString("")
        }
        return SpannableString("")
    }

    /**
     * Returns null without word data. Otherwise it builds pos followed by definitions chosen by
     * showType. For example, with pos "n.", chdef "A" and def "B", showType 0 gives "n.AB ", 1
     * gives "n.A " and 2 gives "n.B ". Any other showType yields just "n.".
     */
    fun getDefText(showType: Int): String? {
        return insideData?.run {
            val pos = pos
            val chDef = chdef
            val def = def
            val result = StringBuilder()
            if (!pos.isNullOrEmpty()) {
                result.append(pos)
            }
            when (showType) {
                0 -> {
                    if (!chDef.isNullOrEmpty()) result.append(chDef)
                    if (!def.isNullOrEmpty()) result.append(def)
                    // In mode 0 the trailing space is added even when both definitions are empty.
                    result.append(" ")
                }
                1 -> {
                    if (!chDef.isNullOrEmpty()) {
                        result.append(chDef)
                        result.append(" ")
                    } else if (!def.isNullOrEmpty()) {
                        result.append(def)
                        result.append(" ")
                    }
                }
                2 -> {
                    if (!def.isNullOrEmpty()) {
                        result.append(def)
                        result.append(" ")
                    } else if (!chDef.isNullOrEmpty()) {
                        result.append(chDef)
                        result.append(" ")
                    }
                }
            }
            return result.toString()
        }
    }

    /**
     * Uses only the first pronunciation; null when there is no data or the list is empty.
     */
    fun getSymbol(): String? {
        return insideData?.dictPronList?.firstOrNull()?.symbol
    }

    /**
     * Same source as uwid, but null instead of empty without data.
     */
    val wid: String?
        get() = insideData?.uwid

    /**
     * Prefixes a non-empty parent word in brackets, e.g. parentWord "run" and word "ran" give
     * "[run] ran".
     */
    fun getCleanWord(): String? {
        val result = StringBuilder()
        val pWord = insideData?.parentWord
        if (!pWord.isNullOrEmpty()) {
            result.append("[")
                .append(insideData?.parentWord)
                .append("] ")
        }
        result.append(word)
        return result.toString()
    }

    companion object {
        /**
         * Zero here matches the initial value of type.
         */
        const val SUGG_TYPE_DEFAULT = 0
        const val SUGG_TYPE_ASSIST = 1
        const val SUGG_TYPE_HEAD = 2
        const val SUGG_TYPE_FULLSEARCH = 3
        const val SUGG_TYPE_REFREN = 4
        const val SUGG_TYPE_PWORD = 5
    }
}
