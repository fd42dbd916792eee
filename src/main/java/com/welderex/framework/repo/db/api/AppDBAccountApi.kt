/*
 * Resolves the current account and decides whether a login is present. getAccountInfo serves the
 * cached object in AppResourceBuilder.accountInfo, otherwise loads it from AppDaoAccountImpl. If
 * uid or auth there holds its empty marker, it restores that field from encrypted backup
 * preferences decrypted with AppNativeApi.getShareToken(), then caches the result. isLoggedIn and
 * hasLoginInfo accept a usable auth, or else both backup preferences being present.
 */
package com.welderex.framework.repo.db.api

import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.framework.repo.db.impl.AppDaoAccountImpl
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi

class AppDBAccountApi {

    companion object {

        val TAG by lazy { "AppDBAccountApi" }


        @JvmStatic
        fun getUid2(): String {
            // getAccountInfo never returns null, so only a null uid field falls back to "0" here.
            return getAccountInfo().uid ?: "0"
        }

        @JvmStatic
        fun getAccountInfo(): AppAccountInfo {
            var accountInfo = AppResourceBuilder.accountInfo
            // The lookup and backup restore run only on a cache miss; later calls return the
            // cached object until AppResourceBuilder.accountInfo is replaced.
            if (accountInfo == null) {
                accountInfo = AppDaoAccountImpl.loginUserInfo()
                WelderexLogApi.info(
                    TAG,
                    "getuserInfo() uid=${accountInfo.uid} auth=${accountInfo.auth}"
                )

                //是否发生过账户丢失的情况
                if (accountInfo.uid == "0" || accountInfo.auth == "-1") {
                    // Both backups are checked whenever either field is missing. Example: uid "0"
                    // with a valid auth still replaces uid from a stored backup, and auth is also
                    // overwritten if its backup is not "-1".
                    val backUpUid by AppSharedPreferenceApi("00001", "0")
                    if (backUpUid != "0") {
                        accountInfo.uid = WelderexLogApi.decrypt(
                            backUpUid,
                            AppNativeApi.getShareToken()
                        )
                    }

                    val backUpAuth by AppSharedPreferenceApi("00002", "-1")
                    if (backUpAuth != "-1") {
                        accountInfo.auth = WelderexLogApi.decrypt(
                            backUpAuth,
                            AppNativeApi.getShareToken()
                        )
                    }
                }
                // Cached even if both fields are still "0"/"-1", so the backup fallback does not
                // run again for this cached object.
                AppResourceBuilder.accountInfo = accountInfo
            }

            return accountInfo
        }

        @JvmStatic
        fun isLoggedIn(): Boolean {
            val accountInfo = getAccountInfo()
            // Example: auth "-1" with backup uid "x" and backup auth "y" gives true; it checks
            // only that backups exist and does not decrypt them.
            if (accountInfo.auth.isNullOrEmpty() || accountInfo.auth == "-1") {
                val backUpUid by AppSharedPreferenceApi("00001", "0")
                val backUpAuth by AppSharedPreferenceApi("00002", "-1")
                if (backUpUid.isNullOrEmpty() || backUpUid == "0")
                    return false

                if (backUpAuth.isNullOrEmpty() || backUpAuth == "-1")
                    return false
            }
            return true
        }

        @JvmStatic
        fun hasLoginInfo(accountInfo: AppAccountInfo?): Boolean {
            // Same rule as isLoggedIn, applied to the passed object instead of the cached one; a
            // null object counts as having no auth.
            if (accountInfo == null || accountInfo.auth.isNullOrEmpty() || accountInfo.auth == "-1") {
                val backUpUid by AppSharedPreferenceApi("00001", "0")
                val backUpAuth by AppSharedPreferenceApi("00002", "-1")
                if (backUpUid.isNullOrEmpty() || backUpUid == "0")
                    return false
                if (backUpAuth.isNullOrEmpty() || backUpAuth == "-1")
                    return false
            }
            return true
        }
    }
}
