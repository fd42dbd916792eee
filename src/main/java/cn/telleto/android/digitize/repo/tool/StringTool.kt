/*
 * Stateless text helpers for trimming and regex cleanup, character remapping from an asset table,
 * Base64 and hex conversion with a message digest, HTML tag rewriting for superscripts, subscripts
 * and styled spans, and character-class checks. The only shared state is mappingText, read from
 * the app's assets when the companion is first initialized and parsed again by loadMapping for
 * normalizeText. trimText, cleanAndTrim and transformKey remove regex matches and then trim, and
 * normalizeScript chains fixSuperscript into fixSubscript. Where exceptions are caught, they are
 * logged under TAG and turned into false or null.
 */
package cn.telleto.android.digitize.repo.tool

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.io.FileStorageApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Matcher
import java.util.regex.Pattern

@Suppress("SpellCheckingInspection")
class StringTool {
    companion object {
        fun trimRegex(str: String): String = str.replace(Pattern.compile("").toRegex(), "")

        /**
         * 去除匹配内容及首尾空白后，按映射表替换字符
         */
        fun normalizeText(text: String): String {
            var isFound = false
            val pattern: Pattern = Pattern.compile("")
            val matcher: Matcher = pattern.matcher(text)
            val newText: String = matcher.replaceAll("")
            var left = 0
            var right = newText.length - 1
            // This is a two-pointer trim: left skips leading characters with code 32 or lower,
            // then right moves back past trailing ones. For "  ab " left stops at 2 and right at
            // 3, giving "ab". An all-blank string ends with left one past right, giving "".
            while (left <= right) {
                val index = if (isFound) right else left
                val isBlank: Boolean = newText[index].code <= 32
                if (isFound) {
                    if (isBlank) {
                        right--
                    } else {
                        break
                    }
                } else if (isBlank) {
                    left++
                } else {
                    isFound = true
                }
            }
            var substr1 = newText.subSequence(left, right + 1).toString()

            // loadMapping parses the asset text again on every call, including each lookup inside
            // the loop. Each character whose string form is a key has all of its occurrences
            // replaced by the mapped value.
            if (loadMapping() != null) {
                for (i in substr1.indices) {
                    if (loadMapping() != null && loadMapping()!!.containsKey("" + substr1[i])) {
                        substr1 =
                            substr1.replace("" + substr1[i], loadMapping()?.get("" + substr1[i]).toString(), false)
                    }
                }
            }
            return substr1
        }

        /**
         * Base64解码
         */
        fun decodeBase64(text: String): String {
            if (text.isEmpty()) {
                return ""
            }
            val btArr = Base64.decode(text, Base64.NO_PADDING or Base64.NO_WRAP)
            return String(btArr, Charset.forName("UTF-8"))
        }

        /**
         * Base64编码
         */
        fun encodeBase64(text: String?): String {
            if (text == null || text.isEmpty()) {
                return ""
            }
            val btArr = text.toByteArray(Charsets.UTF_8)
            // NO_PADDING drops the trailing '=' and NO_WRAP drops line breaks, so "a" encodes to
            // "YQ" rather than "YQ==".
            val str = Base64.encode(btArr, Base64.NO_PADDING or Base64.NO_WRAP)
            return String(str, Charsets.UTF_8)
        }

        @Suppress("SpellCheckingInspection")
        fun digestToHex(str: String): String? {
            // Empty input returns null without hashing. If the digest algorithm is unavailable,
            // the exception is logged and null is returned as well.
            if (TextUtils.isEmpty(str)) {
                return null
            }
            val byteArray: ByteArray = str.toByteArray(Charsets.UTF_8)
            try {
                val digest: MessageDigest = MessageDigest.getInstance("")
                digest.update(byteArray)
                val btArr = digest.digest()
                return bytesToHex(btArr)
            } catch (e: NoSuchAlgorithmException) {
                WelderexLogApi.exception(TAG, e)
                return null
            }
        }

        fun bytesToHex(bytes: ByteArray): String {
            val sb = StringBuilder()
            for (b in bytes) {
                // Masking with 255 turns the signed byte into 0..255, and one-digit results get a
                // leading zero, so each byte becomes two lowercase hex characters: -1 becomes "ff"
                // and 10 becomes "0a".
                val i = b.toInt() and 255
                val hex = Integer.toHexString(i)
                if (hex.length == 1) {
                    sb.append('0')
                    sb.append(hex)
                } else {
                    sb.append(hex)
                }
            }
            return sb.toString()
        }

        /**
         * Read once when the companion is initialized, which happens on first use of any
         * StringTool member, so the application instance must exist by then. A null result makes
         * loadMapping return null, and normalizeText then skips remapping.
         */
        private val mappingText: String? =
            BaseApplication.getApplication().let {
                FileStorageApi.readAssetText(it, "json/mapping.txt")
            }

        private fun loadMapping(): HashMap<String, String>? {
            if (mappingText == null) {
                return null
            }

            // Each line must hold a key, a literal backslash-slash, then a value. A line without
            // that separator makes mapping[1] throw, and a repeated key keeps the last value.
            val mappingList = mappingText!!.split("\n").toTypedArray()
            return HashMap<String, String>().apply {
                mappingList.forEach {
                    val mapping = it.split("\\/")
                    this[mapping[0]] = mapping[1]
                }
            }
        }

        fun normalizeScript(text: String?): String? {
            if (text.isNullOrEmpty()) {
                return text
            }

            // Superscript wrapping runs first, then subscript wrapping, and each changes only text
            // that holds both its opening and closing tag.
            return fixSubscript(fixSuperscript(text))
        }

        /**
         * 对原始文本中的标签进行矫正
         */
        fun normalizeHtmlTags(input: String?): String {
            if (input.isNullOrEmpty()) {
                return ""
            }
            var selection = input
            // Both tags must be present and no small wrapper may exist yet, so a string that
            // already holds "<sup><small>" anywhere is left as it is, which keeps repeated calls
            // from nesting further. "x<sup>2</sup>" becomes
            // "x<sup><small><small>2</small></small></sup>".
            if (selection.contains("<sup>") && selection.contains("</sup>")
                && !selection.contains("<sup><small>") && !selection.contains("</small></sup>")
            ) {
                selection = selection.replace("<sup>", "<sup><small><small>").replace("</sup>", "</small></small></sup>")
            }
            if (selection.contains("<sub>") && selection.contains("</sub>")
                && !selection.contains("<sub><small>") && !selection.contains("</small></sub>")
            ) {
                selection = selection.replace("<sub>", "<sub><small><small>").replace("</sub>", "</small></small></sub>")
            }

            if (selection.contains("") && selection.contains("")) {
                selection = selection.replace("", "").replace("", "")
            }

            if (selection.contains("") && selection.contains("")) {
                selection = selection.replace("", "").replace("", "")
            }

            if ("".isNotEmpty() && selection.contains("") && selection.contains("")) {
                selection = selection.replace("", "<b><small>").replace("", "</small></b>")
            }

            // The remaining custom tags are rewritten in the same way, and only when both their
            // opening and closing forms occur: smallLine is dropped, mword becomes a grey font and
            // nondv becomes small.
            if (selection.contains("<smallLine>") && selection.contains("</smallLine>")) {
                selection = selection.replace("<smallLine>", "").replace("</smallLine>", "")
            }

            if (selection.contains("<mword>") && selection.contains("</mword>")) {
                selection = selection.replace("<mword>", "<font color='#5A5A5A'>").replace("</mword>", "</font>")
            }

            if (selection.contains("<nondv>") && selection.contains("</nondv>")) {
                selection = selection.replace("<nondv>", "<small>").replace("</nondv>", "</small>")
            }
            return selection
        }

        /**
         * Whether text is non-empty and made only of Chinese characters (U+4E00..U+9FA5).
         */
        fun isChinese(text: String?): Boolean =
            !text.isNullOrEmpty() && text.all { it in '\u4e00'..'\u9fa5' }

        /**
         * JvmName is needed because each extension compiles to a static method taking one String,
         * which is the same JVM signature as the plain function it calls.
         */
        @JvmName("highlightRedOf")
        fun String.highlightRed(): String = highlightRed(this)

        @JvmName("fixSuperscriptOf")
        fun String.fixSuperscript(): String = fixSuperscript(this)

        @JvmName("fixSubscriptOf")
        fun String.fixSubscript(): String = fixSubscript(this)

        fun highlightRed(text: String): String {
            if (text.isEmpty()) {
                return ""
            }
            return "<font color=\"#ff6f6f\">" + text + "</font>"
        }

        fun cleanAndTrim(originalString: String?): String? {
            var str = originalString
            // Null and empty strings come back as given; otherwise pattern matches are removed
            // before Kotlin's trim.
            if (!str.isNullOrEmpty()) {
                str = str.replace(Pattern.compile("").toRegex(), "").trim()
            }
            return str
        }

        fun matchesFormat(input: String?): Boolean {
            if (input.isNullOrEmpty()) {
                return false
            }
            return try {
                // matches() requires the whole input to match, and any exception, such as a
                // pattern syntax error, is logged and reported as false.
                Pattern.compile("").matcher(input).matches()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                false
            }
        }

        fun matchesCharPattern(input: Char?, useFirstPattern: Boolean): Boolean {
            return try {
                val pattern = if (useFirstPattern) {
                    ""
                } else {
                    ""
                }
                // A null input becomes the four-character string "null" through toString and is
                // matched as that string.
                Pattern.compile(pattern).matcher(input.toString()).matches()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                false
            }
        }

        fun isAsciiLetter(char: Char): Boolean {
            // '[' follows 'Z' and '{' follows 'z', so the two ranges are exactly A–Z and a–z.
            return ('A' <= char && char < '[') || ('a' <= char && char < '{')
        }

        fun isAllAsciiLetters(input: String?): Boolean {
            // Null or empty input returns false, not a vacuous true.
            if (input.isNullOrEmpty()) {
                return false
            }

            for (c in input.indices) {
                if (!isAsciiLetter(input[c])) {
                    return false
                }
            }

            return true
        }

        fun containsEnglishLetter(text: String): Boolean {
            return text.toCharArray().any { WelderexAppStringApi.isEnglishLetter(it) }
        }

        fun matchesPattern(str: String): Boolean {
            val matcher: Matcher = Pattern.compile("").matcher(str)
            // Empty input always returns false, whatever the pattern would give.
            return (str.isNotEmpty() && matcher.matches())
        }

        fun isSpecialChar(charIsForm: Char): Boolean {
            // The resource array is loaded on every call, and the character is compared as a
            // one-character string against the array's entries.
            val specialList = BaseApplication.getApplication().resources.getStringArray(R.array.special_array).toList()
            return specialList.indexOf(charIsForm.toString()) != -1
        }

        fun replaceSelfmadeWords(context: Context?, text: String): String {
            val result = StringBuffer()
            // With a context, the return inside also leaves the whole function, so the run branch
            // executes only when context is null and returns text unchanged.
            context?.also {
                val erSelfmadeWordList = it.resources.getStringArray(R.array.selfmade_array_word).toList()
                val erTag = charArrayOf()

                // 将 text 中每个字在 erTag 中出现的，替换为 erSelfmadeWordList 对应位置的内容
                for (s in text) {
                    // erTag and selfmade_array_word are parallel: a character found at index n in
                    // erTag is replaced by entry n of the word list, so the list must be at least
                    // as long as erTag.
                    val index = erTag.indexOf(s)
                    if (index != -1) {
                        result.append(erSelfmadeWordList[index])
                    } else {
                        result.append(s)
                    }
                }
                return result.toString()
            } ?: kotlin.run {
                return text
            }
        }

        fun trimText(originalString: String?): String? {
            var str = originalString
            if (!str.isNullOrEmpty()) {
                str = str.replace(Pattern.compile("").toRegex(), "").trim()
            }
            return str
        }

        /**
         * 依次按规则替换后去除首尾空白
         */
        fun transformKey(key: String): String {
            if (TextUtils.isEmpty(key)) {
                return ""
            }

            // Seven regex removals run in order, each on the previous result, before trimSpaces
            // strips outer characters with code 32 or lower.
            var result = key.replace(Regex(""), "")
                .replace(Regex(""), "")
                .replace(Regex(""), "")
                .replace(Regex(""), "")
                .replace(Regex(""), "")
                .replace(Regex(""), "")
                .replace(Regex(""), "")

            result = trimSpaces(result)

            return result
        }

        fun stripSvgElements(html: String?): String? {
            if (html.isNullOrEmpty()) {
                return html
            }

            //处理svg标签
            val sb = StringBuffer()
            // Lazily captures everything from <path up to fill="#. Without DOTALL, the dot stops
            // at line breaks, so a path tag split across lines is not matched.
            val matcher = Pattern.compile("(<path.+?fill=\"#).+?\"").matcher(html)
            while (matcher.find()) {
                val result = matcher.group(1) + ""
                // appendReplacement copies the text before each match, then the captured prefix
                // plus the fixed suffix, in place of the matched text after #.
                matcher.appendReplacement(sb, result)
            }
            matcher.appendTail(sb)
            // Any tag whose name starts with rect or line is then removed up to its first >, for
            // example <rect x="1"/>.
            var resultHtml = sb.toString().replace(Regex("<((rect)|(line)).+?>"), "")

            return resultHtml
        }

        fun fixSuperscript(text: String): String {
            return if (text.isNotEmpty() && text.contains("<sup>")
                && text.contains("</sup>")
            ) {
                // Adds one small level, whereas normalizeHtmlTags adds two.
                text.replace("<sup>", "<sup><small>").replace("</sup>", "</small></sup>")
            } else {
                text
            }
        }

        fun trimSpaces(str: String): String {
            var right: Int
            var isFound = false
            // Same pattern cleanup and two-pointer trim as normalizeText, without the character
            // remapping.
            val newText: String = Pattern.compile("").matcher(str).replaceAll("")
            var left = 0
            right = newText.length - 1
            while (left <= right) {
                val index = if (isFound) right else left
                val isBlank: Boolean = newText[index].code <= 32
                if (isFound) {
                    if (isBlank) {
                        right--
                    } else {
                        break
                    }
                } else if (isBlank) {
                    left++
                } else {
                    isFound = true
                }
            }
            return newText.subSequence(left, right + 1).toString()
        }

        fun fixSubscript(text: String): String {
            return if (text.isNotEmpty() && text.contains("<sub>")
                && text.contains("</sub>")
            ) {
                text.replace("<sub>", "<sub><small>").replace("</sub>", "</small></sub>")
            } else {
                text
            }
        }

        @Suppress("unused")
        fun hexToBytes(hex: String?): ByteArray? {
            hex ?: run {
                return null
            }

            // Input must have an even length, because an odd length makes the final substring
            // throw, and a non-hex pair makes toInt(16) throw. "0aff" gives [10, -1], since toByte
            // keeps only the low eight bits.
            val length = hex.length / 2
            val bytes = ByteArray(length)
            var idx = 0

            for (index in hex.indices step 2) {
                val byteStr = hex.substring(index, index + 2)
                bytes[idx++] = byteStr.toInt(16).toByte()
            }

            return bytes
        }

        /**
         * Log tag passed to WelderexLogApi.exception by the catch blocks above.
         */
        val TAG by lazy { "StringTool" }
    }
}
