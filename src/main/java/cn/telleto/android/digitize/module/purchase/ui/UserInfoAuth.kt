/*
 * Suspends on one auth request covering two fixed ids and returns its Boolean result.
 */
package cn.telleto.android.digitize.module.purchase.ui

import com.welderex.framework.api.WelderexAppRequestApi

internal suspend fun requestUserInfoAuth(): Boolean {
    return WelderexAppRequestApi.auth(listOf("2562561", "2562560"))
}
