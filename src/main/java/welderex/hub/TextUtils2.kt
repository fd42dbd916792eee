/*
 * Groups stateless text helpers on the companion. md5 turns a string into bytes, digestMd5 hashes
 * them, and toHex renders the result. matchesAllowedChars picks one regex from three flags and
 * matches it against the whole string. isCjkPunctuation tests a single character against one of
 * two punctuation sets. Failures are logged under the lazy tag and turned into null or false
 * instead of being thrown.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

class TextUtils2 {

    companion object StringUtils {

        fun md5(string: String?): String? {
            return when {
                // Null and the empty string both give null rather than a hash of nothing.
                string.isNullOrEmpty() -> null
                else -> {
                    // Kotlin's toByteArray encodes as UTF-8 by default, so the hash depends on
                    // that encoding.
                    digestMd5(string.toByteArray())
                }
            }
        }

        fun digestMd5(bytes: ByteArray): String? {
            return try {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(bytes)
                val buffer = digest.digest()
                toHex(buffer)
            } catch (e: NoSuchAlgorithmException) {
                WelderexLogApi.exception(tag, e)
                null
            }
        }

        fun toHex(bytes: ByteArray): String {
            val sb = StringBuilder()
            for (aByte in bytes) {
                // Masking with 0xFF maps signed bytes to 0..255, and one-digit results get a
                // leading zero. Byte -1 gives "ff" and byte 10 gives "0a", so a 16-byte MD5
                // becomes 32 lowercase hex characters.
                val str = Integer.toHexString(0xFF and aByte.toInt())
                if (str.length == 1) {
                    sb.append('0').append(str)
                } else {
                    sb.append(str)
                }
            }
            return sb.toString()
        }

        fun matchesAllowedChars(
            string: String?,
            letters: Boolean,
            digits: Boolean,
            symbols: Boolean,
        ): Boolean {
            if (string == null) {
                return false
            }

            // Branches are tried in order, so the first matching flag combination wins. For
            // example, (true, true, false) takes the letters-and-digits branch, and "ab 1" matches
            // it. Every pattern uses +, so an empty string never matches.
            val pattern = when {
                letters && digits && symbols ->
                    Pattern.compile("^[a-zA-Z\\d-/.!@#$%^&*)(+={}\\[\\]\",'<>~·`?:;|… ]+$")

                digits && symbols ->
                    Pattern.compile("^[a-zA-Z\\d-/.!@#$%^&*)(+={}\\[\\]\",'<>~·`?:;|…]+$")

                letters && symbols ->
                    Pattern.compile("^[a-zA-Z-/.!@#$%^&*)(+={}\\[\\]\",'<>~·`?:;|… ]+$")

                letters && digits ->
                    Pattern.compile("^[\\da-zA-Z ]+$")

                letters -> Pattern.compile("^[a-zA-Z ]+$")

                digits -> Pattern.compile("^[\\da-zA-Z]+$")

                symbols ->
                    Pattern.compile("^[a-zA-Z-/.!@#$%^&*)(+={}\\[\\]\",'<>~·`?:;|…]+$")

                else -> Pattern.compile("^[a-zA-Z]+$")
            }
            return pattern.matcher(string).matches()
        }

        fun isCjkPunctuation(c: Char?, isLeftPunctuation: Boolean): Boolean {
            // A null character gives false. isLeftPunctuation selects the narrower set, and the
            // pattern is compiled again on each call.
            return c?.let {
                var regex = if (isLeftPunctuation) {
                    "^[）〉》」』﹃﹄〕…—～﹏、】，。？！：；”’]*$"
                } else {
                    "^[（）〈〉《》「」『』﹃﹄〔〕…—～﹏￥、【】，。？！：；“”‘’]*$"
                }
                try {
                    Pattern.compile(regex).matcher(c.toString()).matches()
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                    false
                }
            } ?: false
        }

        val tag: String by lazy { TextUtils2::class.java.simpleName }
    }
}
