/*
 * String helpers for removing tag-like markup, classifying Chinese punctuation, testing a string
 * against fixed character-class patterns, and making MD5 hex digests. md5 passes the string's
 * UTF-8 bytes to md5Bytes. md5Bytes hashes them and formats the digest through toHexString as
 * lowercase two-digit pairs. Every pattern is compiled again on each call.
 */
package com.welderex.framework.repo.system

import com.welderex.log.api.WelderexLogApi
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Matcher
import java.util.regex.Pattern

class AppStringApi {
    companion object {
        val TAG: String by lazy { "AppStringApi" }

        fun stripHtmlTags(text: String?): String? {
            if (text.isNullOrEmpty()) {
                return text
            }
            // Removes each run from '<' to the next '>', so "<b>Hi</b> " becomes "Hi" after
            // trimming. A '<' with no closing '>' is left in place.
            val htmlTagPattern: Pattern = Pattern.compile("<[^>]+>")
            val matcher: Matcher = htmlTagPattern.matcher(text)
            val htmlTagFreeString: String = matcher.replaceAll("")
            return htmlTagFreeString.trim()
        }

        // isSimple 为 true 时只匹配右括号、句读等收尾标点，否则匹配全部中文标点
        fun isPunctuation(
            c: Char?,
            isSimple: Boolean,
        ): Boolean {
            c ?: return false
            // The pattern is matched against a one-character string, so the result is true only
            // when that character is in the set.
            return try {
                val regex =
                    if (isSimple) {
                        "^[）〉》」』﹃﹄〕…—～﹏、】，。？！：；”’]*$"
                    } else {
                        "^[（）〈〉《》「」『』﹃﹄〔〕…—～﹏￥、【】，。？！：；“”‘’]*$"
                    }
                val pattern = Pattern.compile(regex)
                val matcher = pattern.matcher(c.toString())
                matcher.matches()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                false
            }
        }

        /**
         * 判断字符串能不能满足指定字符集的条件
         */
        fun matchesCharset(
            source: String?,
            digit: Boolean,
            letter: Boolean,
            symbol: Boolean,
        ): Boolean {
            source ?: return false
            // Branches are tested top to bottom, and the first true combination picks the pattern.
            // With only letter set, "abc123" matches and returns true, while "abc 1" fails because
            // of the space. Every pattern needs at least one character, so an empty source returns
            // false.
            val p =
                when {
                    digit && letter && symbol -> Pattern.compile("^[a-zA-Z\\d-/.!@#\$%^&*)(+={}\\[\\]\",'<>~\u00b7`?:;|… ]+$")
                    letter && symbol -> Pattern.compile("^[a-zA-Z\\d-/.!@#\$%^&*)(+={}\\[\\]\",'<>~\u00b7`?:;|…]+$")
                    digit && symbol -> Pattern.compile("^[a-zA-Z-/.!@#\$%^&*)(+={}\\[\\]\",'<>~\u00b7`?:;|… ]+$")
                    digit && letter -> Pattern.compile("^[\\da-zA-Z ]+$")
                    digit -> Pattern.compile("^[a-zA-Z ]+$")
                    letter -> Pattern.compile("^[\\da-zA-Z]+$")
                    symbol -> Pattern.compile("^[a-zA-Z-/.!@#\$%^&*)(+={}\\[\\]\",'<>~\u00b7`?:;|…]+$")
                    else -> Pattern.compile("^[a-zA-Z]+$")
                }

            val m: Matcher = p.matcher(source)
            return m.matches()
        }

        fun md5(str: String?): String? {
            // Null or empty input returns null rather than the digest of empty data.
            if (str.isNullOrEmpty()) return null
            return md5Bytes(str.toByteArray())
        }

        fun md5Bytes(data: ByteArray): String? {
            try {
                val md =
                    MessageDigest
                        .getInstance("MD5")
                md.update(data)
                return toHexString(md.digest())
            } catch (e: NoSuchAlgorithmException) {
                WelderexLogApi.exception(TAG, e)
                return null
            }
        }

        fun toHexString(bytes: ByteArray): String {
            val hexString = StringBuilder()
            for (b in bytes) {
                // Masking with 0xFF makes a negative byte format as two hex digits: byte -1
                // becomes 255, which is "ff" rather than "ffffffff".
                val hex = Integer.toHexString(0xFF and b.toInt())
                // Values below 16 get a leading zero, for example 10 becomes "0a". This keeps an
                // MD5 digest at 32 characters.
                if (hex.length == 1) {
                    hexString.append('0').append(hex)
                } else {
                    hexString.append(hex)
                }
            }
            return hexString.toString()
        }
    }
}
