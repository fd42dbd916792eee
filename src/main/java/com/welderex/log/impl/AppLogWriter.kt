/*
 * Runs one log writer whose settings live in the companion and are set by callers. writeLog
 * filters each message by level and status, then posts the database insert to the handler on
 * logThread. Uploads run on that same thread, so inserts, uploads and pause/resume are serialized.
 * logThread must be started before writeLog or uploadAppLog do anything; handler is reached only
 * after their isAlive checks, because its looper exists only once the thread runs.
 */
package com.welderex.log.impl

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import com.welderex.log.api.WelderexLogApi
import com.welderex.log.dao.AppLogDBHelper
import com.welderex.log.dao.AppLogDao
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Writes the app log: to logcat while debugging, and per level into table_framework_aus_0002, which
 * the log thread uploads. Messages: 103 upload, 1030 pause, 1031 resume. appLogStatus: 1 paused, 2 running.
 */
class AppLogWriter private constructor() {

    companion object {
        val tag = "AppLogWriter"
        val instance: AppLogWriter by lazy { AppLogWriter() }
        var logUploadTask: ((String) -> Boolean)? = null
        var getCidTask: (() -> String?)? = null
        /**
         * A null channel leaves the key out of the upload JSON, since JSONObject.put removes a key
         * given null.
         */
        var getChannelTask: (() -> String?)? = null
        internal var dbHelper: AppLogDBHelper? = null
        var contextRef: WeakReference<Context>? = null
        val logThread: HandlerThread by lazy { HandlerThread(tag) }
        val handler: Handler by lazy { LogHandler(logThread.looper) }
        @Volatile
        var appLogStatus = 2
        var isDebug = false
        var enableDebugSlog = false
        var enableInfoSlog = false
        var enableNoticeSlog = true
        var enableUserSlog = true
        var enableErrorSlog = true
        var enableFatalSlog = true
        /**
         * Added to System.currentTimeMillis() for stored and crash timestamps; e.g. -2000 shifts
         * them 2 s back.
         */
        var delta = 0L
        val maxLogLength = 4000
        private val levels = arrayOf("F", "E", "W", "U", "N", "I", "D")
    }

    private class LogHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                103 -> {
                    // Collapses queued requests, including the delayed one, into this run, so a
                    // single 10-minute chain remains.
                    removeMessages(103)
                    instance.upload()
                    // While paused, the chain stops and 1031 does not restart it; the next run
                    // waits for uploadAppLog.
                    if (appLogStatus == 2) sendEmptyMessageDelayed(103, 600000L)
                }
                1030 -> appLogStatus = 1
                1031 -> appLogStatus = 2
            }
        }
    }

    fun getWritableLogDatabase(writable: Boolean): SQLiteDatabase? =
        if (writable) dbHelper?.writableDatabase else dbHelper?.readableDatabase

    fun getDatabase(writable: Boolean): SQLiteDatabase? = getWritableLogDatabase(writable)

    fun uploadAppLog() {
        if (logThread.isAlive) handler.sendEmptyMessage(103)
    }

    /**
     * Sends up to 100 stored rows through logUploadTask; the rows are deleted once it reports success.
     */
    private fun upload() {
        val task = logUploadTask ?: return
        val cid = getCidTask?.invoke()
        if (cid.isNullOrEmpty()) return
        try {
            val tsList = ArrayList<String>()
            val logs = JSONArray()
            // Reads the oldest 100 rows by ts, from the readable database.
            getWritableLogDatabase(false)?.rawQuery(
                "select ts,level,logData from table_framework_aus_0002 order by ts limit ?;", arrayOf("100")
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    tsList.add(cursor.getLong(0).toString())
                    logs.put(JSONObject().put("ts", cursor.getLong(0)).put("level", cursor.getString(1)).put("data", cursor.getString(2)))
                }
            }
            if (tsList.isEmpty()) return
            val logData = JSONObject().put("cid", cid).put("channel", getChannelTask?.invoke()).put("logs", logs)
            // On false or an exception the rows stay and are sent again in a later run.
            if (task(logData.toString())) AppLogDao.deleteAppLogs(tsList)
        } catch (e: Exception) {
            Log.e(tag, "upload() failed", e)
        }
    }

    fun writeLog(level: Int, logData: String?) {
        if (logData == null) return
        // Logcat priority: 0 and 1 map to ERROR, 2 to WARN, 6 to DEBUG, and others to INFO, e.g. 3
        // is INFO.
        if (isDebug) Log.println(if (level <= 1) Log.ERROR else if (level == 2) Log.WARN else if (level == 6) Log.DEBUG else Log.INFO, tag, logData)
        // Levels 2 and 3 share enableUserSlog; any value outside 0..5, e.g. 9, uses
        // enableDebugSlog.
        val enabled = when (level) {
            0 -> enableFatalSlog
            1 -> enableErrorSlog
            2, 3 -> enableUserSlog
            4 -> enableNoticeSlog
            5 -> enableInfoSlog
            else -> enableDebugSlog
        }
        if (!enabled || dbHelper == null || appLogStatus != 2 || !logThread.isAlive) return
        // Stamped on the calling thread, so ts reflects call order rather than insert time.
        val ts = System.currentTimeMillis() + delta
        // coerceIn stores out-of-range levels as the nearest end: 9 as "D", -1 as "F".
        handler.post { AppLogDao.addAppLog(ts, levels[level.coerceIn(0, 6)], logData) }
    }

    fun exception(tag: String?, e: Throwable?, method: String?) {
        if (e == null) return
        val stackTrace = WelderexLogApi.getExceptionStackTrace(e)
        Log.e(tag ?: AppLogWriter.tag, "${method ?: ""} $stackTrace")
        // Stored at level 1, so enableErrorSlog gates it; a null tag appears as "null" in the
        // text.
        writeLog(1, "$tag->${method ?: ""} $stackTrace")
    }

    fun getCrashInfo(channel: String?, e: Throwable): String =
        "channel=$channel model=${Build.MODEL} sdk=${Build.VERSION.SDK_INT} ts=${System.currentTimeMillis() + delta}\n" +
            WelderexLogApi.getExceptionStackTrace(e)

    fun debug(tag: String?, msg: String?) {
        if (isDebug && msg != null) Log.d(tag, msg)
    }

    fun error(tag: String?, msg: String?) {
        if (msg != null) Log.e(tag, msg)
    }
}
