package com.welderex.framework.api

import android.util.Base64
import com.welderex.framework.repo.security.AppAESEncryptApi
import com.welderex.log.api.WelderexLogApi
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class WelderexAppSecurityApi {
    companion object {
        /**
         * Decrypts the given Base64 encoded data using the AES algorithm.
         *
         * @param base64Data The Base64 encoded data to be decrypted.
         * @param secretKey  The secret key used for decryption.
         * @return The decrypted string, or null if decryption fails.
         */
        fun aesDecrypt(base64Data: String?, secretKey: String?): String? {
            if (base64Data.isNullOrEmpty() ||
                secretKey.isNullOrEmpty()) {
                return null
            }
            return try {
                val decodedData = Base64.decode(base64Data, Base64.NO_PADDING or Base64.NO_WRAP)
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(secretKey.toByteArray(AppAESEncryptApi.charset), "AES"))
                val decryptedData = cipher.doFinal(decodedData)
                String(decryptedData, AppAESEncryptApi.charset)
            } catch (e: Exception) {
                WelderexLogApi.exception(AppAESEncryptApi.tag, e)
                null
            }
        }

        /**
         * Encrypts the given string data using the AES algorithm.
         *
         * @param data      The string data to be encrypted.
         * @param secretKey The secret key used for encryption.
         * @return The Base64 encoded encrypted data, or null if encryption fails.
         */
        fun aesEncrypt(data: String?, secretKey: String?): String? {
            if (data.isNullOrEmpty() ||
                secretKey.isNullOrEmpty()) {
                return null
            }
            return try {
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secretKey.toByteArray(AppAESEncryptApi.charset), "AES"))
                val encryptedData = cipher.doFinal(data.toByteArray(AppAESEncryptApi.charset))
                Base64.encodeToString(encryptedData, Base64.NO_PADDING or Base64.NO_WRAP)
            } catch (e: Exception) {
                WelderexLogApi.exception(AppAESEncryptApi.tag, e)
                null
            }
        }
    }
}
