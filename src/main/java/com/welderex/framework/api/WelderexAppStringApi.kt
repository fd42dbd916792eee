/*
 * Collects stateless string helpers: Base64 encoding and decoding, character checks, HTML and SVG
 * text cleanup, full-width to half-width conversion, hashing, HMAC signing and encrypted log
 * output. Several helpers pass the work to AppStringApi, and failures are logged through
 * WelderexLogApi under its tag and returned as null or false rather than thrown. The Base64 pairs
 * use padding-free, unwrapped output, so either getEncodeString result decodes again with either
 * getDecodeString overload.
 */
package com.welderex.framework.api

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.framework.repo.system.AppStringApi
import com.welderex.log.api.WelderexLogApi
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class WelderexAppStringApi {
    companion object {
        // Decode String
        @Throws(UnsupportedEncodingException::class)
        fun getDecodeString(keyBuffer: ByteArray?): String {
            val outBuffer: ByteArray?
            if (null == keyBuffer || 0 == keyBuffer.size) return ""
            // Decode errors from malformed input are not caught here and reach the caller. Null or
            // empty input returns an empty string before any decoding.
            outBuffer = Base64.decode(keyBuffer, Base64.NO_PADDING or Base64.NO_WRAP)
            val charSet = Charset.forName("UTF-8")
            return outBuffer?.let { String(it, charSet) } ?: ""
        }

        // Encode String
        fun getEncodeString(key: String?): String {
            val outBuffer: ByteArray
            if (key.isNullOrEmpty()) return ""
            // toByteArray encodes as UTF-8, so "ab" becomes "YWI" with the trailing padding
            // dropped, and getDecodeString(String) reverses it.
            outBuffer = Base64.encode(key.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP)
            return String(outBuffer)
        }

        fun isChinesePunctuation(str: Char?, filterLineStart: Boolean): Boolean {
            return AppStringApi.isPunctuation(str, filterLineStart)
        }

        fun isEnglish(
            str: String?,
            containsSpace: Boolean = true,
            containsNumber: Boolean = true,
            containsPunctuation: Boolean = true
        ): Boolean = AppStringApi.matchesCharset(str, containsSpace, containsNumber, containsPunctuation)

        fun isEnglishLetter(ch: Char): Boolean {
            return (ch in 'A'..'Z' || ch in 'a'..'z')
        }

        fun isNumber(str: String?): Boolean {
            if (null == str) return false
            // Matches a whole string made only of digits and hyphens, so "-12" and "12-3" pass
            // while "1.5" and the empty string fail.
            return Pattern.compile("[-\\d]+").matcher(str).matches()
        }

        // （只对单一字符串进行判断）标点符号
        fun isPunctuation(str: String?): Boolean {
            if (null == str) return false
            return try {
                // matches() needs the entire input to be one punctuation character, so "!" is true
                // but "!!" or "a!" is false.
                Pattern.compile("\\p{P}").matcher(str).matches()
            } catch (e: Exception) {
                WelderexLogApi.exception(AppStringApi.TAG, e)
                false
            }
        }

        // 字符串转 Html 格式
        fun text2Html(text: String?, imageGetter: Html.ImageGetter? = null, tagHandler: Html.TagHandler? = null): Spanned {
            // Null or empty text yields an empty span rather than null, so callers can use the
            // result directly. API 24 and above take the mode flag, and older releases use the
            // overload without it.
            return if(text.isNullOrEmpty()) {
                SpannableString("")
            }else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler)
                } else {
                    Html.fromHtml(text, imageGetter, tagHandler)
                }
            }
        }

        // 全角转半角
        fun toDBC(input: String): String {
            val c = input.toCharArray()
            for (i in c.indices) {
                // Code 12288 is mapped to an ordinary space. Codes from 65281 to 65374 move down
                // by 65248, so 65313 becomes 65, an 'A'. All other characters are left unchanged.
                if (c[i].code == 12288) {
                    c[i] = ' '
                    continue
                }

                if (c[i].code > 65280 && c[i].code < 65375) c[i] = (c[i].code - 65248).toChar()
            }
            return String(c)
        }

        // 使用空字符串去掉所有html标签
        fun trimHtmlTag(str: String?): String? {
            return AppStringApi.stripHtmlTags(str)
        }

        // 清楚字符串中空格
        fun trimSpace(str: String): String = str.replace("\\s*".toRegex(), "")

        fun trimSvgColor(str: String?): String? {
            if(str.isNullOrEmpty()) return str
            var trimStr: String? = str
            val sb = StringBuffer()
            // Group 1 keeps the text from "<path" up to fill="#, and the lazy .+?" consumes the
            // old colour through its closing quote. For example, <path d="M0" fill="#000000"/>
            // becomes <path d="M0" fill="#E4504F"/>. Because . stops at line breaks, a path tag
            // split across lines stays unchanged.
            val pattern = Pattern.compile("(<path.+?fill=\"#).+?\"")
            val matcher = pattern.matcher(trimStr)
            while (matcher.find()) {
                val string1 = matcher.group(1)
                val string3 = string1 ?: ""
                matcher.appendReplacement(sb, "${string3}E4504F\"")
            }
            matcher.appendTail(sb)
            trimStr = sb.toString()

            // After the recolouring, every tag starting with <rect or <line is deleted up to its
            // first >.
            trimStr = trimStr?.replace("<((rect)|(line)).+?>".toRegex(), "")
            return trimStr
        }

        // Get MD5 String
        fun getMD5String(bytes: ByteArray): String? = AppStringApi.md5Bytes(bytes)

        /* ByteArray 转 String*/
        fun getSafeString(buffer: ByteArray?): String? {
            // Null input returns null. String(buffer) decodes as UTF-8, and any exception is
            // logged and turned into null.
            if(null === buffer) return null
            return try {
                String(buffer)
            } catch (exception: Exception) {
                WelderexLogApi.exception(AppStringApi.TAG, exception)
                null
            }
        }

        fun getMD5String(text: String): String? {
            return AppStringApi.md5(text)
        }

        // HmacSHA1 签名后 Base64 编码
        fun hmacSha1Encrypt(data: String, key: String): String? {
            try {
                // Produces the raw HMAC-SHA1 digest of the UTF-8 bytes of data, keyed by the UTF-8
                // bytes of key. The digest is Base64 encoded without line breaks but, unlike
                // getEncodeString, keeps its padding.
                val mac = Mac.getInstance("HmacSHA1")
                mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA1"))
                val encryptedBytes = mac.doFinal(data.toByteArray())
                return String(Base64.encode(encryptedBytes, Base64.NO_WRAP))
            } catch (e: NoSuchAlgorithmException) {
                WelderexLogApi.exception(AppStringApi.TAG, e)
            } catch (e: InvalidKeyException) {
                WelderexLogApi.exception(AppStringApi.TAG, e)
            }
            return null
        }

        fun inputSecureLog(content: String?) {
            if(content === null) return
            // Content is passed through WelderexLogApi.encrypt with the log token from
            // AppNativeApi, and only that encrypted output is written to the log.
            WelderexLogApi.nLog(WelderexLogApi.encrypt(content, AppNativeApi.getLogToken()))
        }

        // Encode String
        fun getEncodeString(keyBuffer: ByteArray?) : String {
            if (null == keyBuffer || 0 == keyBuffer.size) return ""
            val outBuffer = Base64.encode(keyBuffer, Base64.NO_PADDING or Base64.NO_WRAP)
            return outBuffer?.let { String( it) } ?: ""
        }

        // Decode String
        @Throws(UnsupportedEncodingException::class)
        fun getDecodeString(value: String?): String {
            // Counterpart of getEncodeString(String): "YWI" decodes back to "ab", and null or
            // empty input returns an empty string.
            if (null == value || 0 == value.length) return ""
            val outBuffer = Base64.decode(value, Base64.NO_PADDING or Base64.NO_WRAP)
            val charSet = Charset.forName("UTF-8")
            return outBuffer?.let { String(it, charSet) } ?: ""
        }
    }
}
