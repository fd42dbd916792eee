/*
 * Logs uncaught exceptions and then exits the application.
 */
package com.welderex.framework.base

import com.welderex.log.api.WelderexLogApi

class AppCrashListener : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            try {
                WelderexLogApi.fLog(null, e)
            } catch (ex: Exception) {
                WelderexLogApi.exception("AppCrashListener", e)
            }
        } finally {
            // 记录崩溃后总是退出应用
            AppBaseApplication.getInstance().exitApplication()
        }
    }
}
