/*
 * Finds the word containing a character position and its half-open range in the text. A Latin
 * character grows to the run of Latin characters around it. A Chinese character starts as itself,
 * and splitChinese may widen it to the longest lexicon entry covering the position. Any other
 * character gives an empty word. The result is filled in place, so start and end stay on the
 * single character when no entry is found, and an exception is logged with the result returned as
 * far as it got.
 */
package cn.telleto.android.digitize.utils.splitword

import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.welderex.log.api.WelderexLogApi

/**
 * Finds the word around a character of a text: a run of letters/digits for Latin text, or the
 * longest entry of the local ".dict" lexicon covering the character for Chinese text.
 */
class WordSplit {

    fun split(index: Int, text: String?): WordSplitResult? {
        // Empty text or an index outside it gives null rather than an empty result, so every later
        // index is inside text.
        if (text.isNullOrEmpty() || index < 0 || index >= text.length) return null
        val result = WordSplitResult()
        val c = text[index]
        result.start = index
        result.end = index + 1
        try {
            if (isLatin(c)) {
                var begin = index
                while (begin - 1 >= 0 && isLatin(text[begin - 1])) begin--
                var end = index + 1
                while (end < text.length && isLatin(text[end])) end++
                result.start = begin
                result.end = end
                result.word = text.substring(begin, end)
            } else if (isChinese(c)) {
                result.word = c.toString()
                splitChinese(result, text, index)
            } else {
                // Punctuation and blanks are no word.
                result.word = ""
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return result
    }

    /** Longest lexicon entry (at most [MAX_WORD_LENGTH] characters) that covers [index]. */
    private fun splitChinese(result: WordSplitResult, text: String, index: Int) {
        val dict = ResourceBuilder.findDict(".dict") ?: return
        var wordLen = minOf(MAX_WORD_LENGTH, text.length)
        while (wordLen > 1) {
            // The lowest start whose window of wordLen still reaches index, clamped at 0; e.g.
            // index 5 and wordLen 3 give starts 3, 4 and 5.
            val first = if (wordLen - 1 >= index) 0 else index - wordLen + 1
            for (start in first..index) {
                val end = start + wordLen
                // Later starts only push the window further past the end, so the rest of this
                // length is skipped.
                if (end > text.length) break
                val str = text.substring(start, end)
                // Longer lengths are tried first, and within a length the leftmost start wins;
                // every character must be Chinese and the lexicon must return a non-empty hit.
                if (str.all { isChinese(it) } && !dict.searchByKey(str).isNullOrEmpty()) {
                    result.start = start
                    result.end = end
                    result.word = str
                    return
                }
            }
            wordLen--
        }
    }

    private fun isLatin(c: Char): Boolean =
        (c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || c == '\'' || c == '-'

    private fun isChinese(c: Char): Boolean = c in '\u4e00'..'\u9fa5'

    companion object {
        private const val TAG = "WordSplit"
        private const val MAX_WORD_LENGTH = 8

        @JvmField
        var instance: WordSplit? = null

        var INSTANCE: WordSplit?
            get() = instance
            set(value) {
                instance = value
            }
    }
}
