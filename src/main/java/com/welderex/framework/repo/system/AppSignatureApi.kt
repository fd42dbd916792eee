/*
 * Reads the app's own signing certificates from PackageManager and derives a 16-character token
 * from their character form, which AppNativeApi then validates. getSignatureToken gets the
 * certificates from getSignatures and concatenates them until more than 16 characters are
 * collected. It keeps the first 16 characters and calls exitApplication when the native check
 * reports them invalid. Package lookup failures are logged and reported as null, not thrown to the
 * caller.
 */
package com.welderex.framework.repo.system

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi

class AppSignatureApi {
    companion object {
        private val TAG by lazy { AppSignatureApi::class.simpleName }

        fun getSignatureToken(application: AppBaseApplication): String? {
            try {
                val packageName = application.packageName
                val signatures: Array<Signature>? = getSignatures(application, packageName)
                if (signatures == null) {
                    return null
                }
                val sb = StringBuilder()
                for (signature in signatures) {
                    val chars = signature.toCharsString()
                    sb.append(chars)
                    // The loop stops once more than 16 characters are collected. At exactly 16
                    // characters it goes on to the next signature.
                    if (sb.length > 16) {
                        break
                    }
                }
                // If all signatures together give fewer than 16 characters, no token is produced.
                // This includes an empty array.
                if (sb.length < 16) {
                    WelderexLogApi.eLog("sign token length < 16!")
                    return null
                }
                val token = sb.toString().substring(0, 16)
                // Exceptions raised during validation are logged by the inner handler and do not
                // stop the token from being returned.
                try {
                    val isValid = AppNativeApi.isSignatureValid(token)
                    if (!isValid) {
                        // Only the first 10 characters of the token are written to the log.
                        WelderexLogApi.fLog("[ST] TOKEN=${token.substring(0, 10)} isValid=false!!!")
                        AppBaseApplication.getInstance().exitApplication()
                        throw NullPointerException()
                    }
                    WelderexLogApi.nLog("[ST] TOKEN=${token.substring(0, 10)} isValid=true")
                } catch (e: java.lang.Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
                return token
            } catch (e: java.lang.Exception) {
                WelderexLogApi.exception(TAG, e)
                return null
            }
        }

        fun getSignatures(
            application: AppBaseApplication,
            packageName: String,
        ): Array<Signature>? {
            try {
                val sdkInt = Build.VERSION.SDK_INT
                // From API 28 (P), certificates come from signingInfo. They are null when no
                // signing info is present. Older versions read the signatures field requested with
                // GET_SIGNATURES.
                if (sdkInt >= Build.VERSION_CODES.P) {
                    val pkgInfo: PackageInfo =
                        application.packageManager.getPackageInfo(
                            packageName,
                            PackageManager.GET_SIGNING_CERTIFICATES,
                        )
                    return pkgInfo.signingInfo?.apkContentsSigners
                } else {
                    val pkgInfo: PackageInfo =
                        application.packageManager.getPackageInfo(
                            packageName,
                            PackageManager.GET_SIGNATURES,
                        )
                    return pkgInfo.signatures
                }
            } catch (e: PackageManager.NameNotFoundException) {
                WelderexLogApi.exception(TAG, e)
            }
            return null
        }
    }
}
