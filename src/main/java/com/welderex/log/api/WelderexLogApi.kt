/*
 * Static facade over AppLogWriter. initAppLog wires in the upload callback, the cid and channel
 * suppliers, a database helper and a weak application context, then starts the log thread and
 * requests an upload. The level methods pass text to writeLog with a numeric level, from 0 for
 * fLog to 6 for dLog. pauseAppLog and resumeAppLog post handler messages only when appLogStatus is
 * 2 or 1. Most entry points touch AppLogWriter.instance first, so the singleton exists before its
 * shared fields are read or set.
 */
package com.welderex.log.api

import android.content.Context
import android.util.Log
import com.welderex.log.dao.AppLogDBHelper
import com.welderex.log.impl.AppLogWriter
import com.welderex.log.utils.AppLogUtil
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import kotlin.math.min

object WelderexLogApi {
    /**
     * 上传应用日志
     */
    fun uploadAppLog() {
        AppLogWriter.instance.uploadAppLog()
    }

    /**
     * 获取异常堆栈信息
     */
    @Throws(IOException::class)
    fun getExceptionStackTrace(e: Throwable?): String {
        // A null throwable yields an empty string rather than an exception.
        if (e == null) return ""
        val writer = StringWriter()
        // printStackTrace writes straight into the StringWriter, so the text is complete when it
        // is returned. use then closes the printer.
        PrintWriter(writer).use { printer ->
            e.printStackTrace(printer)
            return writer.toString()
        }
    }

    /**
     * 注册接口以及表(请在应用初始化时调用)
     */
    fun initAppLog(applicationContext: Context, logUploadTask: (String) -> Boolean, getCidTask: () -> String?, getChannelTask: () -> String?) {
        // 确保单例已初始化
        AppLogWriter.instance
        AppLogWriter.logUploadTask = logUploadTask
        AppLogWriter.getCidTask = getCidTask
        AppLogWriter.getChannelTask = getChannelTask
        // The helper is created only once; later calls keep the first helper and its context.
        if (AppLogWriter.dbHelper == null) AppLogWriter.dbHelper = AppLogDBHelper(applicationContext)
        AppLogWriter.contextRef?.clear()
        // Only the application context is held, and only weakly, so an Activity passed in is not
        // kept alive.
        AppLogWriter.contextRef = WeakReference(applicationContext.applicationContext)
        // Starts the shared log thread only when it is not already running.
        if (!AppLogWriter.logThread.isAlive) AppLogWriter.logThread.start()
        // Every init requests an upload, after the callbacks and context above are in place.
        uploadAppLog()
    }

    fun resumeAppLog() {
        // 确保单例已初始化
        AppLogWriter.instance
        debug(AppLogWriter.tag, "resumeAppLog() appLogStatus=" + AppLogWriter.appLogStatus)
        runCatching {
            // Acts only when appLogStatus is 1. It drops pending 1030 messages, posts 1031 at once
            // and schedules 103 after 600000 ms (10 minutes). A failure goes to the writer's
            // exception log instead of propagating.
            if (AppLogWriter.appLogStatus == 1) {
                AppLogWriter.handler.removeMessages(1030)
                AppLogWriter.handler.sendEmptyMessage(1031)
                AppLogWriter.handler.sendEmptyMessageDelayed(103, 600000L)
            }
        }.exceptionOrNull()?.let { AppLogWriter.instance.exception(AppLogWriter.tag, it, null) }
    }

    fun pauseAppLog() {
        // 确保单例已初始化
        AppLogWriter.instance
        debug(AppLogWriter.tag, "pauseAppLog() appLogStatus=" + AppLogWriter.appLogStatus)
        runCatching {
            // In any status other than 2, the call only writes the debug line.
            if (AppLogWriter.appLogStatus == 2) {
                AppLogWriter.handler.sendEmptyMessage(1030)
            }
        }.exceptionOrNull()?.let { AppLogWriter.instance.exception(AppLogWriter.tag, it, null) }
    }

    /**
     * encrypt and decrypt share the same default password, so text encrypted with the default can
     * be decrypted with the default.
     */
    fun decrypt(content: String?, password: String = "YOUR_AES_KEY_16B"): String? = AppLogUtil.aesDecrypt(content, password)

    /**
     * 以 fatal 等级记录异常信息，channel 由调用方传入
     */
    fun fLog(channel: String?, ex: Throwable?) { if (ex != null) fLog(getCrashInfo(channel, ex)) }

    /**
     * 获取异常日志信息
     */
    fun getCrashInfo(channel: String?, e: Throwable): String = AppLogWriter.instance.getCrashInfo(channel, e)

    /**
     * Sets the debug flag and six per-level slog switches; every switch defaults to true.
     */
    fun enableDebug(isDebug: Boolean, enableDebugSlog: Boolean = true, enableInfoSlog: Boolean = true, enableNoticeSlog: Boolean = true, enableUserSlog: Boolean = true, enableErrorSlog: Boolean = true, enableFatalSlog: Boolean = true) {
        // 确保单例已初始化
        AppLogWriter.instance
        debug(AppLogWriter.tag, "enableDebug() enableDebugSlog=" + enableDebugSlog + " enableInfoSlog=" + enableInfoSlog + " enableNoticeSlog=" + enableNoticeSlog + " enableUserSlog=" + enableUserSlog + " enableErrorSlog=" + enableErrorSlog + " enableFatalSlog=" + enableFatalSlog)
        AppLogWriter.isDebug = isDebug
        AppLogWriter.enableDebugSlog = enableDebugSlog
        AppLogWriter.enableInfoSlog = enableInfoSlog
        AppLogWriter.enableNoticeSlog = enableNoticeSlog
        AppLogWriter.enableUserSlog = enableUserSlog
        AppLogWriter.enableErrorSlog = enableErrorSlog
        AppLogWriter.enableFatalSlog = enableFatalSlog
    }

    fun isDebuggable(): Boolean {
        // 确保单例已初始化
        AppLogWriter.instance
        return AppLogWriter.isDebug
    }

    /**
     * 添加slog追踪
     * 外部可以调用
     */
    fun fLog(crashInfo: String?) {
        // Level 0 is also reached by fLog(channel, ex) through getCrashInfo.
        AppLogWriter.instance.writeLog(0, crashInfo)
    }
    /**
     * 添加slog追踪
     * 外部可以调用
     */
    fun eLog(logData: String?) {
        AppLogWriter.instance.writeLog(1, logData)
    }
    /**
     * 添加slog追踪
     * 重要信息
     * 外部可以调用
     */
    fun nLog(logData: String?) {
        AppLogWriter.instance.writeLog(4, logData)
    }
    /**
     * 添加slog追踪
     * 外部可以调用
     */
    fun dLog(logData: String?) {
        AppLogWriter.instance.writeLog(6, logData)
    }
    /**
     * 添加slog追踪
     * 外部可以调用
     */
    fun iLog(logData: String?) {
        AppLogWriter.instance.writeLog(5, logData)
    }
    /**
     * 添加slog追踪
     * 回退成info级
     * 外部可以调用
     */
    @JvmStatic
    fun jniLog(logData: String?) {
        // @JvmStatic exposes this as a static method for Java or native callers. It writes at
        // level 5, the same as iLog.
        AppLogWriter.instance.writeLog(5, logData)
    }
    /**
     * 添加slog追踪
     * 外部可以调用
     */
    fun wLog(logData: String?) {
        AppLogWriter.instance.writeLog(2, logData)
    }
    /**
     * 添加slog追踪
     * 外部可以调用
     */
    fun uLog(logData: String?) {
        AppLogWriter.instance.writeLog(3, logData)
    }

    /**
     * Error 等级日志
     *
     * @param e 捕获的异常
     */
    fun exception(tag: String? = null, e: Throwable?) {
        AppLogWriter.instance.exception(tag, e, null)
    }

    /**
     * Error 等级日志
     *
     * @param e 捕获的异常
     */
    fun exception(tag: String? = null, e: Throwable?, method: String) {
        AppLogWriter.instance.exception(tag, e, method)
    }

    fun encrypt(content: String?, password: String = "YOUR_AES_KEY_16B"): String? = AppLogUtil.aesEncrypt(content, password)

    fun setDelta(delta: Long) {
        // 确保单例已初始化
        AppLogWriter.instance
        // Logged at notice level before the new delta replaces the old one.
        nLog(AppLogWriter.tag + "->setDelta() delta=" + delta)
        AppLogWriter.delta = delta
    }

    /**
     * 分段打印日志
     */
    fun info(tag: String?, msg: String?) {
        if (isDebuggable()) {
            // A null or empty message prints nothing.
            if (msg.isNullOrEmpty()) return
            if (msg.length > AppLogWriter.maxLogLength) {
                var i = 0
                // Chunks are taken end to end, with the last one shorter. If maxLogLength were
                // 4000, a 9000-character message would print as 0–4000, 4000–8000 and 8000–9000.
                while (i < msg.length) {
                    val end = min(i + AppLogWriter.maxLogLength, msg.length)
                    Log.i(tag, msg.substring(i, end))
                    i = end
                }
            } else {
                Log.i(tag, msg)
            }
        }
    }

    /**
     * 打印 debug 日志
     */
    fun debug(tag: String?, msg: String?) {
        // Passes straight to the writer, without info's isDebuggable check or chunking here.
        AppLogWriter.instance.debug(tag, msg)
    }

    /**
     * 打印 error 日志
     */
    fun error(tag: String?, msg: String?) {
        AppLogWriter.instance.error(tag, msg)
    }
}
