/*
 * Suspends on one auth request for a fixed id and returns its Boolean result.
 */
package cn.telleto.android.digitize.module.purchase.ui

import com.welderex.framework.api.WelderexAppRequestApi

internal suspend fun reAuthRequest(): Boolean = WelderexAppRequestApi.auth("2562561")
