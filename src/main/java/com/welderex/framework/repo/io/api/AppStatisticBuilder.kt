/*
 * Records statistic labels on a background HandlerThread and uploads them in batches. The add
 * methods post a message code 101 to taskHandler. The handler saves each label to the database and
 * counts it. Once 50 labels are pending, it posts code 103, which uploads only when appLogStatus
 * is 2. Codes 1030 and 1031 set that status. The add methods check that taskHandlerThread is alive
 * and log an error instead of posting when it is not.
 */
package com.welderex.framework.repo.io.api

import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.api.AppDBOpenDatabaseApi
import com.welderex.framework.repo.db.api.AppOpenDBApi
import com.welderex.framework.repo.db.impl.AppDaoOpenDatabaseImpl
import com.welderex.log.api.WelderexLogApi
import welderex.callback.LogHelper
import kotlin.LazyThreadSafetyMode

class AppStatisticBuilder {
    
    companion object {
        
        private val tag by lazy { "AppStatisticBuilder" }

        val TAG: String get() = tag
        
        /**
         * Single shared instance returned by getInstance(), created once under a lock on first
         * access.
         */
        private val builder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppStatisticBuilder() }
        
        private val debugPreference = AppSharedPreferenceApi("0050", false)
        
        /**
         * Read through the delegate on each access, so the debug logging in the handler follows
         * the stored preference.
         */
        val isDebug by debugPreference
        
        val taskHandlerThread by lazy { HandlerThread(tag) }
        
        val taskHandler: Handler by lazy { TaskHandler(taskHandlerThread.looper) }
        
        /**
         * Set to 1 or 2 by messages 1030 and 1031 on the handler thread; 103 uploads only at 2.
         */
        var appLogStatus = 0
        
        /**
         * Labels stored since the last upload; read and written in the handler.
         */
        private var labelCount = 0
        
        fun getInstance(): AppStatisticBuilder{
            return builder
        }
        
    }
    
    fun addPrefixedLabel(labelValue: Any, prefix: String?){
        val reason = "->addLabel() labelPrefix=$prefix labelValue=$labelValue failed"
        if(taskHandlerThread.isAlive){
            val msg = Message.obtain(taskHandler,101)
            // Kotlin string concatenation writes a null prefix as the text "null"; prefix "a" with
            // value 5 gives "a5".
            msg.obj = prefix + labelValue
            taskHandler.sendMessage(msg)
        }else{
            WelderexLogApi.eLog("$tag$reason taskHandlerThread is not alive!")
        }
    }
    
    fun addLabel2(label: String){
        val reason = "->addLabel() label=${label} failed"
        if(taskHandlerThread.isAlive){
            // Empty labels are dropped without logging, but only when the thread is alive.
            if(label.isEmpty()) return
            val msg = Message.obtain(taskHandler,101)
            msg.obj = label
            taskHandler.sendMessage(msg)
        }else{
            WelderexLogApi.eLog("$tag$reason taskHandlerThread is not alive!")
        }
    }

    private class TaskHandler(looper: Looper): Handler(looper){
        
        override fun handleMessage(msg: Message) {
            when(msg.what){
                101 -> {
                    // A non-String obj becomes null rather than throwing.
                    val label = msg.obj as? String
                    if(isDebug) LogHelper.logJoined("addLabel() label=", label, WelderexLogApi, tag)
                    val ts = WelderexAppEnvApi.servertime
                    AppDBOpenDatabaseApi.saveAusLog(ts,label)
                    labelCount++
                    // upload once enough labels are pending
                    if(labelCount >= 50) {
                        sendEmptyMessage(103)
                    }
                }
                102 -> {
                    // Batch path: all labels are inserted in one transaction while holding the
                    // AppDaoOpenDatabaseImpl lock.
                    val labelArray = msg.obj as? Array<String>
                    labelArray?.apply{
                        val labels = labelArray.copyOf()
                        val list = labels.copyOf()
                        val ts = WelderexAppEnvApi.servertime
                        synchronized(AppDaoOpenDatabaseImpl) {
                            if (list.isNotEmpty()) {
                                var database: SQLiteDatabase? = null
                                try {
                                    database = AppOpenDBApi.openDatabase(true)
                                    database?.beginTransaction()
                                    for (item in list) {
                                        // Every '|' is removed before encryption, so "a|b" is
                                        // stored as the encryption of "ab"; entries that encrypt
                                        // to null or empty are skipped.
                                        val encrypted = WelderexLogApi.encrypt(Regex("[|]").replace(item, ""))
                                        if (!encrypted.isNullOrEmpty() && database != null) {
                                            database.execSQL(
                                                "insert into table_framework_aus_0000 (ts,label) VALUES(?,?);",
                                                arrayOf<Any>(ts, encrypted)
                                            )
                                        }
                                    }
                                    // Reached only if no insert threw; an exception skips it, is
                                    // logged, and the database is still closed in finally.
                                    database?.setTransactionSuccessful()
                                } catch (e: Exception) {
                                    WelderexLogApi.exception(AppDaoOpenDatabaseImpl.TAG, e)
                                } finally {
                                    AppOpenDBApi.closeDatabase(database)
                                }
                            }
                        }
                        // Adds the full array size, including skipped entries, so 30 pending plus
                        // 20 more reaches 50 and triggers an upload.
                        labelCount += if(labelArray.isEmpty()) 0 else labelArray.size
                        if(labelCount >= 50) {
                            sendEmptyMessage(103)
                        }
                    }
                }
                103 -> {
                    WelderexLogApi.info(tag, "do uploadAppLabels() appLabelStatus=$appLogStatus")
                    if(appLogStatus == 2){
                        // Clears any queued 103 so only one timer exists, then re-arms it for
                        // 300000 ms (5 minutes). Uploads therefore repeat while the status stays
                        // 2. Any other status stops the cycle until another 103 arrives.
                        removeMessages(103)
                        sendEmptyMessageDelayed (103,300000L)
                        labelCount = 0
                        AppDaoOpenDatabaseImpl.uploadLabels { cdata -> WelderexAppRequestApi.uploadAppStatisticData(cdata) }
                    }
                }
                1030 -> {
                    appLogStatus = 1
                }
                1031 -> {
                    appLogStatus = 2
                }
            }
        }
        
    }
    
}
