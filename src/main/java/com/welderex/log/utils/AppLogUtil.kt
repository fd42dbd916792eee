/*
 * aesEncrypt and aesDecrypt both build their Cipher through cipher(), so text encrypted with a
 * password decrypts with the same one. Any exception, e.g. from malformed Base64, yields null
 * instead of being thrown.
 */
package com.welderex.log.utils

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES helpers of the log module: the key is the MD5 of the password, the text is Base64.
 */
object AppLogUtil {

    private fun cipher(mode: Int, password: String): Cipher {
        // MD5 gives 16 bytes, so the key is AES-128.
        val key = MessageDigest.getInstance("MD5").digest(password.toByteArray())
        return Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, SecretKeySpec(key, "AES")) }
    }

    fun aesEncrypt(content: String?, password: String): String? {
        if (content == null) return null
        return try {
            Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, password).doFinal(content.toByteArray()), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }

    fun aesDecrypt(content: String?, password: String): String? {
        // Empty input returns null without decoding.
        if (content.isNullOrEmpty()) return null
        return try {
            String(cipher(Cipher.DECRYPT_MODE, password).doFinal(Base64.decode(content, Base64.NO_WRAP)))
        } catch (e: Exception) {
            null
        }
    }
}
