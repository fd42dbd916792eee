package com.welderex.framework.repo.security

import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi

/**
 * Checks the running environment through the native library and logs what it finds.
 */
object AppEnvDetectApi {

    fun detect(isLaunch: Boolean, isShangdi: Boolean) {
        checkDebuggerAttachedByPtrace(isShangdi, isLaunch)
    }

    fun checkDebuggerAttachedByPtrace(isShangdi: Boolean, isLaunch: Boolean) {
        if (AppNativeApi.isDebuggerAttached()) {
            WelderexLogApi.eLog("[PD] debugger attached isShangdi=$isShangdi isLaunch=$isLaunch")
        }
    }
}
