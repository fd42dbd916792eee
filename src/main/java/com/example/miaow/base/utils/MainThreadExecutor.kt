/*
 * Runs tasks later on the main thread by posting them to a main-Looper Handler. The companion
 * exposes a shared instance.
 */
package com.example.miaow.base.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor : Executor {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun execute(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    companion object {
        val instance = MainThreadExecutor()
    }
}
