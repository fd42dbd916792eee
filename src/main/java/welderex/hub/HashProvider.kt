/*
 * Holds text helpers: hex and Base64 conversion, hashing to hex, character normalisation driven by
 * a mapping asset, HTML tag rewriting for superscript, subscript, small and font markup,
 * character-class checks, and SVG cleanup. The enclosing object reads the mapping asset once when
 * it is first used and exposes a lazy log tag. All helpers live in the nested StringUtil object
 * and read that state from there. The mapping is parsed again on every loadMapping call, so
 * normalizeText rebuilds it repeatedly while looping over a string.
 */
package welderex.hub

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import cn.telleto.android.digitize.repo.io.FileStorageApi

object HashProvider {
    /**
     * Simple class name, computed on first access and returned by getTag for every exception log
     * call below.
     */
    val tag by lazy {
        HashProvider::class.java.simpleName
    }
    /**
     * Read once when HashProvider is initialised, so BaseApplication.application must already be
     * set by then; it is treated as nullable, and loadMapping returns null when it is null.
     */
    private val mappingText = FileStorageApi.readAssetText(BaseApplication.application, "json/mapping.txt")

    object StringUtil {
    /**

     * 转成16进制表示的字符串

     */
    fun bytesToHex(bs: ByteArray): String {
        // Each byte is masked with 0xFF so negative bytes print as two hex digits: -1 gives "ff",
        // while 10 gives "a" and is padded to "0a".
        var sb = StringBuilder()
        for (b in bs) {
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length == 1) {
                sb.append('0').append(hex)
            } else {
                sb.append(hex)
            }
        }
        return sb.toString()
    }

    fun stripPattern(str: String): String {
        return str.replace("".toRegex(), "")
    }

    /** 统一词格式 */
    @Throws(PatternSyntaxException::class)
    fun normalizeText(str: String): String? {
        var res = str.replace("".toRegex(), "").trim { it <= ' ' }
        if (loadMapping() != null) {
            // The loop bound is fixed at the starting length; each single character is looked up
            // as a key, and every occurrence of it in the whole string is replaced by its mapped
            // value, e.g. with mapping a→b, "aa" becomes "bb" at i=0.
            var loopTim = res.length
            for (i in 0 until loopTim) {
                if (loadMapping()?.containsKey("" + res.get(i)) == true) {
                    res = res.replace("" + res.get(i), loadMapping()?.get("" + res.get(i)).toString())
                }
            }
        }

        return res
    }

    /**	Base64解码 */
    @Throws(UnsupportedEncodingException::class)
    fun base64Decode(value: String?): String {
        if (value == null || value.isEmpty()) {
            return ""
        }
        // Null or empty input returns "" without decoding; otherwise the decoded bytes are read as
        // UTF-8.
        return String(Base64.decode(value, Base64.NO_PADDING or Base64.NO_WRAP), Charset.forName("UTF-8"))
    }

    /** Base64 编码 */
    fun base64Encode(key: String?): String {
        if (key == null || key.isEmpty()) {
            return ""
        }
        // UTF-8 bytes are encoded without padding or line breaks, so "ab" yields "YWI" rather than
        // "YWI=".
        return String(Base64.encode(key.toByteArray(Charsets.UTF_8), Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)
    }

    fun digestHex(str: String): String? {
        var outstr: String? = null
        // Empty input returns null; if the digest algorithm is unavailable the exception is logged
        // and null is returned.
        if (!TextUtils.isEmpty(str)) {
            val bytes = str.toByteArray(Charsets.UTF_8)
            try {
                val messageDigest = MessageDigest.getInstance("")
                messageDigest.update(bytes)
                outstr = StringUtil.bytesToHex(messageDigest.digest())
            } catch (e: NoSuchAlgorithmException) {
                WelderexLogApi.exception(getTag(), e)
            }
        }

        return outstr
    }

    fun loadMapping(): HashMap<String, String>? {
        // Lines are split on "\n" only, and each line must contain the two-character delimiter
        // backslash-slash, e.g. a line x\/y maps "x" to "y"; a later line with the same key
        // overwrites the earlier one.
        mappingText?.split("\n")?.let {
            val allTxt = it
            val map = HashMap<String, String>()
            for (s in allTxt) {
                var kv: List<String> = s.split(("\\/"))
                map.put(kv[0], kv[1])
            }
            return map
        }

        return null
    }

    fun getTag(): String {
        return HashProvider.tag
    }

    fun formatScripts(s: String?): String? {
        if (s.isNullOrEmpty()) return s
        // Superscript formatting runs first, and its result is then passed through subscript
        // formatting.
        return formatSub(formatSup(s))
    }

    fun fixHtmlTags(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        var result = text!!
        // Rewriting happens only when both tags are present and not already wrapped in small, so a
        // second call does not nest again, e.g. "x<sup>2</sup>" becomes
        // "x<sup><small><small>2</small></small></sup>".
        if (result.contains("<sup>") && result.contains("</sup>") &&
            !result.contains("<sup><small>") &&
            !result.contains("</small></sup>")) {
            result = result.replace("<sup>", "<sup><small><small>")
            result = result.replace("</sup>", "</small></small></sup>")
        }

        // 修正 <sub>
        if (result.contains("<sub>") && result.contains("</sub>") &&
            !result.contains("<sub><small>") &&
            !result.contains("</small></sub>")) {
            result = result.replace("<sub>", "<sub><small><small>")
            result = result.replace("</sub>", "</small></small></sub>")
        }

        if (result.contains("") && result.contains("")) {
            result = result.replace("", "")
            result = result.replace("", "")
        }

        if (result.contains("") && result.contains("")) {
            result = result.replace("", "")
            result = result.replace("", "")
        }

        if ("".isNotEmpty() && result.contains("") && result.contains("")) {
            result = result.replace("", "<b><small>")
            result = result.replace("", "</small></b>")
        }

        // 移除 <smallLine>
        if (result.contains("<smallLine>") && result.contains("</smallLine>")) {
            result = result.replace("<smallLine>", "")
            result = result.replace("</smallLine>", "")
        }

        if (result.contains("<mword>") && result.contains("</mword>")) {
            // mword spans are rendered as grey font text.
            result = result.replace(("<mword>"), "<font color='#5A5A5A'>")
            result = result.replace(("</mword>"), "</font>")
        }

        // nondv 转换成 <small>
        if (result.contains("<nondv>") && result.contains("</nondv>")) {
            result = result.replace(("<nondv>"), "<small>")
            result = result.replace(("</nondv>"), "</small>")
        }

        return result
    }

    fun formatSup(text: String): String? {
        var formatString = text
        if (formatString.isEmpty()) return formatString
        if (formatString.contains("") &&
            formatString.contains("")) {
            formatString = formatString.replace("", "<sup><small>")
            formatString = formatString.replace("", "</small></sup>")
        }
        return formatString
    }

    fun wrapRedFont(s: String): String? {
        if (s.isEmpty()) return ""
        // Empty input returns "" instead of an empty font tag.
        return "<font color=\"#ff6f6f\">" + s + "</font>"
    }

    fun cleanAndTrim(s: String?): String? {
        if (s.isNullOrEmpty()) return s
        val removedString = s.replace("".toRegex(), "")
        return removedString.trim()
    }

    fun matchesPattern(s: String?): Boolean {
        if (s.isNullOrEmpty()) return false

        return try {
            s.matches("".toRegex())
        } catch (e: Exception) {
            WelderexLogApi.exception(getTag(), e)
            false
        }
    }


    fun matchesChar(character: Char?, alternate: Boolean): Boolean {
        if (character == null) return false
        val r: String = if (alternate) {
            "";
        } else {
            ""
        }
        // Regex errors are caught and logged, and the character is reported as not matching.
        return try {
            character.toString().matches((r).toRegex())
        } catch (e: Exception) {
            WelderexLogApi.exception(getTag(), e)
            false
        }
    }

    fun isLetter(c: Char): Boolean {
        // Only ASCII letters count; accented or full-width letters return false.
        return c in 'A'..'Z' || c in 'a'..'z'
    }
    fun isAllLetters(s: String?): Boolean {
        // A null or empty string returns false; otherwise every character must be an ASCII letter.
        if (s.isNullOrEmpty()) return false
        for (i in 0..s.length-1)
            if (!isLetter(s[i]))return false
        return true
    }

    fun containsEnglishLetter(text: String): Boolean {
        // The letter test is delegated to WelderexAppStringApi, so what counts as English is
        // decided there.
        return text.any { WelderexAppStringApi.isEnglishLetter(it) }
    }

    fun isMatchingText(str: String): Boolean {
        return str.length > 0 && str.matches("".toRegex())
    }

    // 特殊字符
    fun isSpecialChar(c: Char): Boolean {
        val context = BaseApplication.application
        // The special characters come from a string-array resource, and a character matches only
        // if an array entry equals it as a one-character string.
        val res = context.resources.getStringArray(R.array.special_array)
        return res.indexOf(c.toString()) != -1
    }

    fun containsPattern(s: String?): Boolean {

        if (s == null) return false

        var str = s.replace("".toRegex(), "").trim { it <= ' ' }

        str = str.trim { it <= ' ' }

        var pattern = Pattern.compile("")
        var matcher = pattern.matcher(str)
        return matcher.find()
    }

    fun replaceSelfmadeWords(
        context: Context?, text: String):String{
        var sb = StringBuffer()
        // Without a context the text is returned unchanged, because the word list cannot be
        // loaded.
        if (context == null) return text
        context.resources.getStringArray(R.array.selfmade_array_word).let {
            var selfMadeWords = it.toList()
            val specialChars = charArrayOf()
            for (c in text.toCharArray()) {
                // 字符在 specialChars 中的位置对应 selfmade_array_word 中的词
                val wordIndex = specialChars.indexOf(c)
                if (wordIndex != -1) {
                    sb.append(selfMadeWords.get(wordIndex))
                } else {
                    sb.append(c)
                }
            }
        }
        return sb.toString()
    }

    fun sanitizeAndTrim(s: String?): String? {
        if (s.isNullOrEmpty()) return s
        val removedString = s.replace("".toRegex(), "")
        return removedString.trim()
    }

    fun cleanKey(key: String): String? {
        if (TextUtils.isEmpty(key)) return ""
        var k0 = key
        k0 = "".toRegex().replace(k0, "")

        k0 = "".toRegex().replace(k0, "")

        k0 = "".toRegex().replace(k0, "")

        k0 = "".toRegex().replace(k0, "")

        k0 = "".toRegex().replace(k0, "")

        k0 = "".toRegex().replace(k0, "")

        k0 = "".toRegex().replace(k0, "")
        // The result of the chained replacements is finally passed through trimText.
        return trimText(k0)
    }

    fun replaceSvgFill(s: String?): String? {
        if (s.isNullOrEmpty()) return s
        // Group 1 captures from "<path" through fill="#, and the lazy .+? takes the colour digits
        // up to the next quote; each match is rewritten to group 1 plus the replacement literal.
        val pattern = Pattern.compile("(<path.+?fill=\"#).+?\"")
        val matcher = pattern.matcher(s)
        val sb = StringBuffer()
        while (matcher.find()) {
            matcher.appendReplacement(sb, matcher.group(1) + "")
        }
        matcher.appendTail(sb)
        var result = sb.toString()
        // Opening or self-closing rect and line tags are removed entirely, e.g. <line x1="0"/>;
        // closing tags that start with "</" are not matched.
        result =
            "<((rect)|(line)).+?>".toRegex().replace(result, "")
        return result
    }

    fun trimText(s: String): String {
        val str = "".toRegex().replace(s, "")
        // Trimming removes spaces and all control characters at or below ' ' from both ends.
        return str.trim { it <= ' ' }
    }

    fun formatSub(s: String?): String? {
        if (s.isNullOrEmpty()) return s
        var formatString = s
        // Both tags must be present; unlike fixHtmlTags there is no check for existing small tags,
        // so "H<sub>2</sub>O" becomes "H<sub><small>2</small></sub>O", and each further call nests
        // another small.
        if (formatString?.contains("<sub>") == true
            && formatString?.contains("</sub>") == true) {
            formatString = formatString?.replace("<sub>", "<sub><small>")
            formatString = formatString?.replace("</sub>", "</small></sub>")
        }
        return formatString
    }

    fun hexToBytes(s: String?): ByteArray? {
        // Null input returns null.
        s?: return null
        val len = s.length
        // Every two hex characters become one byte, parsed in base 16, so "0aff" gives [10, -1]
        // because 0xff converts to the byte -1.
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            data[i/2] = s.substring(i, i + 2).toInt(16).toByte()
            i += 2
        }
        return data
    }
}
}
