/*
 * Base application class that sets up logging at process start, tracks whether any app UI is
 * visible, and drives the statistics handler and log pause or resume when the app moves between
 * foreground and background. Process lifecycle events pass through the isAppUiHidden flag to
 * onAppForeground2 and onAppBackground2. Those methods, network resume, database access and
 * exitApplication all check isAppFrameworkInitialized first. The class owns two lazily opened
 * SQLite helpers and creates the framework tables when the hub database is first created, then
 * forwards create and upgrade events to a listener. exitApplication tears down receivers,
 * activities, helpers and listeners, then kills the process.
 */
package com.welderex.framework.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppSocketApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.helper.AppDBHelper
import com.welderex.framework.repo.db.helper.AppLabelDBHelper
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.framework.repo.receiver.AppNetworkChangeCallback
import com.welderex.framework.repo.receiver.AppNetworkChangeReceiver
import com.welderex.framework.repo.worker.AppCloseWorker
import com.welderex.framework.repo.worker.AppLimitedTimePurchaseWorker
import com.welderex.log.api.WelderexLogApi
import kotlin.LazyThreadSafetyMode
import kotlin.system.exitProcess
import java.util.concurrent.TimeUnit
import org.sqlite.database.sqlite.SQLiteDatabase

abstract class AppBaseApplication : Application(), AppDBApi.Companion.OnDBLoadListener,
    Configuration.Provider {
    /**
     * Log tag passed to every WelderexLogApi call that takes one in this class.
     */
    private val TAG: String by lazy { "AppBaseApplication" }
    /**
     * SYNCHRONIZED lazy, so concurrent first reads still create one helper, for
     * welderex_hub_open.db under the database/ storage path; getOpenDatabase hands out its
     * databases.
     */
    private val appLabelDBHelper: AppLabelDBHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppLabelDBHelper(
            this,
            WelderexAppFileApi.getFileStoragePath("database/") + "welderex_hub_open.db"
        )
    }
    /**
     * The version comes from preference 0041 (default 1) and is read only once, when the helper is
     * first built; later changes to the preference do not reach this helper.
     */
    private val appHubDBHelper: AppDBHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // database version kept in shared preferences
        val dbVersion: Int by AppSharedPreferenceApi("0041", 1)
        AppDBHelper(
            this,
            WelderexAppFileApi.getFileStoragePath("database/") + "welderex_hub.db",
            dbVersion
        )
    }
    /**
     * Public read access to the private TAG.
     */
    val tag: String get() = TAG
    /**
     * Setting 0066, written by initAppFrameworkModule(enableObserveNetworkChanged).
     */
    val enableObserveNetworkChanged: Boolean
        get() {
            // The delegate is built again on every read of the property, so this class keeps no
            // cached copy; the value is false until something stores it.
            val enabled: Boolean by AppSharedPreferenceApi("0066", false)
            return enabled
        }
    /**
     * Receiver used below API N; registerNetworkCallback sets it and exitApplication unregisters
     * it and sets it back to null.
     */
    var networkChangeReceiver: AppNetworkChangeReceiver? = null
    /**
     * Default network callback used on API N and up; it has the same lifecycle as
     * networkChangeReceiver.
     */
    var networkChangeCallback: AppNetworkChangeCallback? = null
    var onResumedCallback: (() -> Any)? = null
    /**
     * Read in this class only for log lines.
     */
    var currentActivity: Activity? = null
    /**
     * Activities keyed by string; exitApplication finishes every value and then empties the map.
     */
    val activityStack: HashMap<String, Activity> by lazy {
        hashMapOf()
    }
    /**
     * Registered in onCreate and unregistered in exitApplication.
     */
    private val appLifecycle: AppLifecycle by lazy { AppLifecycle() }
    /**
     * Starts false, so the first ON_RESUME at launch does not call onAppForeground2; only a resume
     * that follows a stop does.
     */
    var isAppUiHidden: Boolean = false
    /**
     * In seconds; onAppBackground2 schedules AppCloseWorker only when this is above zero, so -1
     * schedules nothing.
     */
    val backgroundSurvivalTime: Long = -1L

    companion object {
        /**
         * Assigned first thing in onCreate; any accessor below that is used before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: AppBaseApplication

        @JvmStatic
        fun getInstance(): AppBaseApplication = application

        // Other names callers use for the same instance.
        @get:JvmName("instanceProp") val instance get() = application
        fun requireApplication() = application
        fun requireInstance() = application
        fun get() = application
        fun getApp() = application
        fun getContext(): Context = application
        fun getAppContext(): Context = application
        /**
         * These three return the companion object itself, not the application.
         */
        val holder get() = this
        val applicationHolder get() = this
        val contextProvider get() = this

        /**
         * Volatile because it is read both on the main thread and inside tasks passed to
         * WelderexAppThreadApi; nothing in this class sets it to true.
         */
        @Volatile
        var isAppFrameworkInitialized: Boolean = false
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so code run later in onCreate, including the log callbacks,
        // can reach the instance through the companion.
        application = this
        val startTime = System.currentTimeMillis()
        // Three callbacks go to the log module: one uploads log data, one supplies the client id,
        // and one supplies the channel.
        WelderexLogApi.initAppLog(this,
            { logData ->
                WelderexAppRequestApi.uploadLogData(logData)
            }, {
                // This checks only that the file exists, without touching appHubDBHelper, so no
                // database is opened or created here; while the file is absent the client id is
                // null.
                if (WelderexAppFileApi.isFileExist(WelderexAppFileApi.getFileStoragePath("database/") + "welderex_hub.db")) {
                    WelderexAppEnvApi.getClientId()
                } else {
                    null
                }
            },
            {
                WelderexAppEnvApi.getChannel()
            }
        )
        registerActivityLifecycleCallbacks(this.appLifecycle)
        // Observes the whole process rather than single activities, so switching between two
        // activities produces no ON_STOP.
        ProcessLifecycleOwner.get()
            .lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    WelderexLogApi.dLog("[LIFECYCLE]=onStateChanged() event=$event")
                    // Trace: at launch the flag is false and ON_RESUME is ignored; pressing home
                    // sends ON_STOP, the flag becomes true and onAppBackground2 runs; on return
                    // ON_RESUME sets it false and onAppForeground2 runs, exactly once per
                    // transition.
                    if (event == Lifecycle.Event.ON_RESUME) {
                        if (isAppUiHidden) {
                            isAppUiHidden = false
                            onAppForeground2()
                        }
                    } else if (event == Lifecycle.Event.ON_STOP) {
                        if (!isAppUiHidden) {
                            isAppUiHidden = true
                            onAppBackground2()
                        }
                    }
                }
            })
        // The logged time covers log setup and observer registration only.
        val endTime = System.currentTimeMillis()
        WelderexLogApi.nLog("[statistics][app][onCreate()][${endTime - startTime}]")
    }

    /**
     * Does nothing until the framework is initialized. Otherwise it resumes the app log, and when
     * appLogStatus is 1 it removes pending message 1030, posts 1031 at once and posts 103 after
     * 300000 ms (five minutes). Any exception is logged and not rethrown.
     */
    private fun onAppForeground2() {
        WelderexLogApi.error(TAG, "[LIFECYCLE]->onAppForeground() isAppFrameworkInitialized=$isAppFrameworkInitialized")
        if (isAppFrameworkInitialized) {
            WelderexLogApi.nLog("[LIFECYCLE]=onAppForeground()")
            WelderexLogApi.error(
                TAG,
                "[LIFECYCLE]=" + getString(R.string.hub_prompt_app_visiable)
            )
            WelderexLogApi.resumeAppLog()
            // make sure the statistic builder is initialized
            AppStatisticBuilder.getInstance()
            runCatching {
                if (AppStatisticBuilder.appLogStatus == 1) {
                    AppStatisticBuilder.taskHandler.removeMessages(1030)
                    AppStatisticBuilder.taskHandler.sendEmptyMessage(1031)
                    AppStatisticBuilder.taskHandler.sendEmptyMessageDelayed(103, 300000L)
                }
            }.onFailure {
                WelderexLogApi.exception(AppStatisticBuilder.TAG, it)
            }
        }
    }

    /**
     * Open, so a subclass can add to it. It posts 1031 and then 103, uploads the app log, posts
     * 1030 when appLogStatus is 2, pauses the log, starts a data sync task, cancels the purchase
     * worker and may schedule the close worker.
     */
    open fun onAppBackground2() {
        WelderexLogApi.error(TAG, "[LIFECYCLE]->onAppBackground() isAppFrameworkInitialized=$isAppFrameworkInitialized")
        if (isAppFrameworkInitialized) {
            WelderexLogApi.nLog("[LIFECYCLE]=onAppBackground() currentActivity=${currentActivity?.javaClass?.simpleName} backgroundSurvivalTime=$backgroundSurvivalTime")
            // make sure the statistic builder is initialized
            AppStatisticBuilder.getInstance()
            WelderexLogApi.debug(
                AppStatisticBuilder.TAG,
                "uploadAppLabels() appLogStatus=${AppStatisticBuilder.appLogStatus}"
            )
            // Messages are posted only while the handler thread is running; otherwise the failure
            // is only logged and this step is skipped.
            if (!AppStatisticBuilder.taskHandlerThread.isAlive) {
                WelderexLogApi.eLog("${AppStatisticBuilder.TAG}->writeLog()->uploadAppLabels() failed taskHandlerThread is not alive!")
            } else {
                AppStatisticBuilder.taskHandler.sendEmptyMessage(1031)
                AppStatisticBuilder.taskHandler.sendEmptyMessage(103)
            }
            // The upload runs before pauseAppLog below, so entries written up to this point are
            // still included.
            WelderexLogApi.uploadAppLog()
            AppStatisticBuilder.getInstance()
            runCatching {
                if (AppStatisticBuilder.appLogStatus == 2) {
                    AppStatisticBuilder.taskHandler.sendEmptyMessage(1030)
                }
            }.onFailure {
                WelderexLogApi.exception(AppStatisticBuilder.TAG, it)
            }
            WelderexLogApi.pauseAppLog()
            WelderexAppThreadApi.executeTask {
                // getDatabase2(true) returns null before initialization when the hub file is
                // missing, or on any open error; in those cases no sync is attempted.
                if (getDatabase2(true) != null) {
                    WelderexAppRequestApi.appDataSync()
                }
            }
            // Cancelled on every move to background, whether or not a worker is pending.
            WelderexAppThreadApi.cancelDelayUniqueTask(AppLimitedTimePurchaseWorker::class.java)
            // With a value of, say, 60, AppCloseWorker would run as a unique task 60 seconds
            // later, unless exitApplication cancels it first.
            if (backgroundSurvivalTime > 0) {
                WelderexAppThreadApi.executeDelayUniqueTask(
                    AppCloseWorker::class.java,
                    backgroundSurvivalTime, TimeUnit.SECONDS
                )
            }
        }
    }

    /**
     * Ignored until the framework is initialized; otherwise the socket starts connecting with
     * auto-connect set to true.
     */
    fun onNetworkResume() {
        if (!isAppFrameworkInitialized) {
            return
        }
        WelderexLogApi.nLog("$TAG->onNetworkResumeEvent()->startConnecting() autoConnectingWebSocket=true")
        WelderexAppSocketApi.startConnecting(true)
    }

    /**
     * Listeners run in exitApplication in the order they were added, after the database helpers
     * are closed and network monitoring is removed, so they should not use either.
     */
    fun addCloseListener(callback: () -> Unit) {
        this.closeAppListeners.add(callback)
    }

    /**
     * Only logs the request.
     */
    fun openAppLessonModule2(activity: AppDispatcherActivity, dtype: String?) {
        WelderexLogApi.nLog("$TAG->openAppLessonModule() dtype=$dtype")
    }

    /**
     * The base version only logs; subclasses override it to open the module.
     */
    open fun openWelderexAccountModule2(activity: Activity?) {
        WelderexLogApi.nLog("openWelderexAccountModule() activity=${activity?.javaClass?.simpleName}")
    }

    /**
     * Synchronized on the application, so a second caller waits and the process ends before it can
     * enter.
     */
    @Synchronized
    fun exitApplication() {
        val startTime = System.currentTimeMillis()
        // Before initialization there is nothing to tear down, so the process is killed at once.
        if (!isAppFrameworkInitialized) {
            //杀死进程
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(0)
        }
        WelderexLogApi.nLog("[LIFECYCLE]=" + getString(R.string.hub_prompt_app_exit_kill_process))
        try {
            WelderexAppThreadApi.cancelDelayUniqueTask(AppCloseWorker::class.java)
            unregisterActivityLifecycleCallbacks(appLifecycle)
            activityStack.values.forEach {
                it?.finish()
            }
            activityStack.clear()
            // Both helpers are lazy, so closing one that was never used first creates it and then
            // closes it.
            appHubDBHelper.close()
            appLabelDBHelper.close()
            // Inside apply, unregisterReceiver resolves to the application's Context method; the
            // field is cleared afterwards.
            networkChangeReceiver?.apply {
                unregisterReceiver(networkChangeReceiver)
                networkChangeReceiver = null
            }
            networkChangeCallback?.apply {
                // The callback is only ever registered on API N and up, which this M check covers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val connectivityManager: ConnectivityManager? =
                        getSystemService(ConnectivityManager::class.java)
                    connectivityManager?.unregisterNetworkCallback(networkChangeCallback!!)
                }
                networkChangeCallback = null
            }
            closeAppListeners.forEach {
                it.invoke()
            }

            // 1000 is the WebSocket normal-closure code.
            WelderexAppSocketApi.disconnect(1000, "closeApplication()")
            AppResourceBuilder.getInstance().releaseAllCaches()

            val endTime = System.currentTimeMillis()
            WelderexLogApi.nLog("[LIFECYCLE]=closeApplication() time=${endTime - startTime}")

            //杀死进程
            android.os.Process.killProcess(android.os.Process.myPid())
            // exitProcess returns Nothing, so this method never returns normally on any path.
            exitProcess(0)
        } catch (e: Exception) {
            WelderexLogApi.exception(this.TAG, e)
            //杀死进程
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(0)
        }
    }

    /**
     * Set through setDbLoadListener; create and upgrade events are forwarded to it after the
     * framework's own work.
     */
    private var dbLoadListener: AppDBApi.Companion.OnDBLoadListener? = null
    /**
     * A plain list with no locking; addCloseListener adds to it and exitApplication reads it.
     */
    private val closeAppListeners: ArrayList<() -> Unit> by lazy { arrayListOf() }

    /**
     * On API N and up this registers a default network callback; below N it registers a
     * CONNECTIVITY_ACTION receiver. The null checks make repeated calls do nothing, and exceptions
     * are logged and swallowed.
     */
    fun registerNetworkCallback() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (networkChangeCallback == null) {
                    networkChangeCallback = AppNetworkChangeCallback()
                    val connectivityManager: ConnectivityManager? =
                        getSystemService(ConnectivityManager::class.java)
                    connectivityManager?.registerDefaultNetworkCallback(networkChangeCallback!!)
                }
            } else {
                if (networkChangeReceiver == null) {
                    val intentFilter = IntentFilter()
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                    networkChangeReceiver = AppNetworkChangeReceiver(0)
                    registerReceiver(networkChangeReceiver, intentFilter)
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(this.TAG, e)
        }
    }

    /**
     * Before initialization, returns null when welderex_hub.db does not exist, so the helper is
     * not asked to open, and possibly create, it; after initialization it always opens. Example:
     * writable=false, not initialized, file present gives the readable database. Any exception
     * gives null.
     */
    fun getDatabase2(writable: Boolean): SQLiteDatabase? {
        try {
            if (!isAppFrameworkInitialized) {
                if (!WelderexAppFileApi.isFileExist(WelderexAppFileApi.getFileStoragePath("database/") + "welderex_hub.db")) {
                    WelderexLogApi.wLog("$TAG->getDatabase() isAppFrameworkInitialized=$isAppFrameworkInitialized isHubDatabaseExisted=false")
                    return null
                }
            }
            if (writable) {
                return appHubDBHelper.writableDatabase
            }
            return appHubDBHelper.readableDatabase
        } catch (e: Exception) {
            WelderexLogApi.eLog("$TAG->getDatabase() isAppFrameworkInitialized=$isAppFrameworkInitialized writable=$writable ")
        }
        return null
    }

    /**
     * No existence check and no catch: this opens through the helper even if the file is absent,
     * and exceptions reach the caller.
     */
    fun getDatabaseForInit2(): SQLiteDatabase {
        WelderexLogApi.dLog("$TAG->getDatabaseForInit() isAppFrameworkInitialized=$isAppFrameworkInitialized")
        return appHubDBHelper.readableDatabase
    }

    /**
     * Returns the platform SQLiteDatabase type, unlike the hub database methods, with no null
     * result and no catch.
     */
    fun getOpenDatabase(writable: Boolean): android.database.sqlite.SQLiteDatabase = if (writable) appLabelDBHelper.writableDatabase else appLabelDBHelper.readableDatabase

    /**
     * Implemented by each app; spareObj defaults to null.
     */
    abstract fun initializeModules(spareObj: HashMap<*, *>? = null)

    /**
     * Called when a pay screen hands its result back, before the result is read; the base
     * application only logs it, an app may override it.
     */
    open fun onPayCallback() {
        WelderexLogApi.nLog("$TAG->onPayCallback() currentActivity=${currentActivity?.javaClass?.simpleName}")
    }

    /**
     * Only writes a log line.
     */
    fun setOnResumedCallbackListener2() {
        WelderexLogApi.nLog("$TAG->setOnResumedCallbackListener() activity=null")
    }

    /**
     * Final, so framework tables are always created before the listener adds its own. Every
     * statement uses IF NOT EXISTS. After the first call, each execSqlSafely call takes a table
     * statement and then an index statement, or null when there is none.
     */
    final override fun onDatabaseCreate(database: SQLiteDatabase) {
        AppDBApi.execSql(
            database,
            "CREATE TABLE IF NOT EXISTS table_framework_kv_0000(key TEXT,value TEXT,type TEXT,PRIMARY KEY (type,key) );",
        )
        // The primary key is (uid, grant), and a separate index covers grant alone.
        AppDBApi.execSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_order_info(grant TEXT,card TEXT,mob TEXT,uid TEXT,order_id TEXT,cert TEXT,expire LONG,modify_time TEXT,create_time TEXT,dest TEXT,ettl LONG,eperiod BOOLEAN,status integer,PRIMARY KEY (uid,grant) )",
           "CREATE INDEX IF NOT EXISTS table_order_info_index on table_order_info(grant);"
        )
        AppDBApi.execSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_framework_user_0000(uid TEXT,openid TEXT,username TEXT,name TEXT,password TEXT,nickname TEXT,accountType integer,auth TEXT,mobile TEXT,email TEXT,mobile_binding TEXT,refresh TEXT,type integer,loginTime TEXT,iconUrl TEXT,thirdpart TEXT,haspwd TEXT,gender TEXT,birth TEXT,grade TEXT,province TEXT,city TEXT,district TEXT,school TEXT,education TEXT,extra TEXT,PRIMARY KEY (uid) )",
            null
        )
        AppDBApi.execSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_feedback_message(message_id integer PRIMARY KEY AUTOINCREMENT,message_time TEXT,message_type TEXT,message_content TEXT,message_flag TEXT,resv1  TEXT,resv2  TEXT,resv3  TEXT)",
            "CREATE INDEX IF NOT EXISTS table_feedback_message_index on table_feedback_message(message_time);"
        )
        AppDBApi.execSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_page_during_info(uid TEXT,duration long,zero_time long,type INTEGER,state INTEGER,modify_time long);",
            "CREATE INDEX IF NOT EXISTS table_page_during_info_index on table_page_during_info(uid,type,state);"
        )
        AppDBApi.execSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_sync_data_version_info(uid TEXT,serverTag TEXT,version TEXT,modify_time TEXT,PRIMARY KEY (uid,serverTag) );",
            null
        )
        AppDBApi.execSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_operation_ad_info(nid long PRIMARY KEY NOT NULL,type integer,weight integer,show_count integer DEFAULT 0,click_count integer DEFAULT 0,last_time long DEFAULT 0,data TEXT NOT NULL);",
            null
        )
        AppDBApi.execSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_app_resource_info(res_group TEXT NOT NULL,res_key_md5 TEXT NOT NULL,res_key TEXT,res_value_md5 TEXT,res_value BLOB,PRIMARY KEY (res_group,res_key_md5) );",
            null
        )
        AppDBApi.execSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_home_module_info(uid TEXT,dtype INTEGER,state INTEGER,modify_time long,PRIMARY KEY (uid,dtype) );",
            null
        )
        // All six key columns together form the primary key, and uwid, status and content default
        // to 0.
        AppDBApi.execSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_learning_record_info(uid TEXT,gid TEXT,type INT,zero_time LONG,uwid TEXT DEFAULT 0,status TEXT DEFAULT 0,content TEXT DEFAULT 0,state INT,modify_time LONG,PRIMARY KEY (uid,gid,type,zero_time,uwid,status));",
            null
        )
        this.dbLoadListener?.onDatabaseCreate(database)
    }

    /**
     * No framework migration runs here; without a listener an upgrade changes nothing.
     */
    final override fun onDatabaseUpgrade(database: SQLiteDatabase, old: Int, new: Int) {
        this.dbLoadListener?.onDatabaseUpgrade(database, old, new)
    }

    /**
     * onDatabaseCreate forwards to whatever listener is set at that moment, so it must be set
     * before the hub database is first created.
     */
    fun setDbLoadListener(dbLoadListener: AppDBApi.Companion.OnDBLoadListener?) {
        this.dbLoadListener = dbLoadListener
    }

    /**
     * Every sendBroadcast on the application goes through LocalBroadcastManager, so only receivers
     * registered there get it, not ones added with registerReceiver; a null intent sends nothing
     * and logs a null action.
     */
    final override fun sendBroadcast(intent: Intent?) {
        intent?.apply {
            LocalBroadcastManager.getInstance(this@AppBaseApplication).sendBroadcast(this)
        }
        WelderexLogApi.nLog("[app framework broadcast][action]=${intent?.action}")
    }

    /**
     * A new Configuration is built on each read, with WorkManager logging at INFO and above.
     */
    final override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .build()

    /**
     * Maps the level to a message only for the log line; unknown levels give an empty string, and
     * nothing is released here beyond what super does.
     */
    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        val msg = when (level) {
            TRIM_MEMORY_RUNNING_MODERATE -> {
                getString(R.string.hub_prompt_trimmemory_05)
            }

            TRIM_MEMORY_RUNNING_LOW -> {
                getString(R.string.hub_prompt_trimmemory_10)
            }

            TRIM_MEMORY_RUNNING_CRITICAL -> {
                getString(R.string.hub_prompt_trimmemory_15)
            }

            TRIM_MEMORY_UI_HIDDEN -> {
                getString(R.string.hub_prompt_trimmemory_20)
            }

            TRIM_MEMORY_BACKGROUND -> {
                getString(R.string.hub_prompt_trimmemory_40)
            }

            TRIM_MEMORY_MODERATE -> {
                getString(R.string.hub_prompt_trimmemory_60)
            }

            TRIM_MEMORY_COMPLETE -> {
                getString(R.string.hub_prompt_trimmemory_80)
            }

            else -> ""
        }
        WelderexLogApi.nLog("[LIFECYCLE]=onTrimMemory level=$level isAppUiHidden=$isAppUiHidden msg=$msg")
    }
}
