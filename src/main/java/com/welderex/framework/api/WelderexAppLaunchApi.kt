/*
 * Runs the app's startup work through companion functions: a device authentication check, and a
 * one-call framework initializer with a helper that moves data out of a pre-existing database.
 * educationalDeviceAuth compares a stored serial with the device sn and clears two stored entries
 * when they differ. It then authenticates, either directly when no activity is given or after a
 * permission check, and reports through the success and failure callbacks or a retry/exit dialog.
 * initAppFrameworkModule runs under the companion's lock and works in a fixed order: logging,
 * directories and the crash handler, then one batch of launch settings saved to shared
 * preferences, then the database, checkDataMigrationWithOldSEE, and the network client and DNS. It
 * then marks the framework initialized and queues two unique workers. Both functions use
 * mainHandler to hand work back to the UI thread, and both lock the same companion object.
 */
package com.welderex.framework.api

import android.content.ContentValues
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.util.Base64
import android.webkit.WebView
import androidx.annotation.UiThread
import com.welderex.framework.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppCrashListener
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.constant.AppDeviceType
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.io.api.AppIOApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.security.AppEnvDetectApi
import com.welderex.framework.repo.system.AppSignatureApi
import com.welderex.framework.repo.system.AppThreadApi
import com.welderex.framework.repo.system.AppVersionApi
import com.welderex.framework.repo.worker.AppServerConfigWorker
import com.welderex.framework.repo.worker.AppSharedDataBackupWorker
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.request.api.WelderexRequestDns
import okhttp3.Dispatcher
import org.sqlite.database.sqlite.SQLiteDatabase
import java.util.Arrays
import kotlin.system.exitProcess

/**
 * 业务模块_初始化API
 *
 */
class WelderexAppLaunchApi {

    companion object {
        private val TAG: String by lazy { "WelderexAppLaunchApi" }
        /**
         * Created on first use and bound to the main looper, so a block posted here runs on the UI
         * thread whatever thread posts it; it delivers auth results and the WebView debug toggle.
         */
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * Educational device authentication: checks the stored auth serial against the device sn,
         * then authenticates directly (no activity) or after the required permissions are granted.
         */
        @UiThread
        @Synchronized
        fun educationalDeviceAuth(
            activity: AppDispatcherActivity?,
            deviceAuthSuccessCallback: () -> Unit,
            deviceAuthFailedCallback: ((String) -> Unit)? = null
        ) {
            // Reads the stored auth serial from preference slot 1, key 1105; an empty default
            // means nothing is stored yet.
            val authSerial = AppDBPreferenceApi.getPreference(1, "1105", "")
            val deviceSn = WelderexAppEnvApi.getDeviceSn()
            // The reset needs both values non-empty and different, so an empty stored serial or an
            // empty sn leaves keys 1102 and 1103 alone; for example, a stored A1 with device B2
            // blanks both keys before any auth check below runs.
            if (authSerial.isNotEmpty() && deviceSn.isNotEmpty() && authSerial != deviceSn) {
                WelderexLogApi.wLog("$TAG->isEducationalDevicesAuthSuccess() authSerial=$authSerial deviceSn=$deviceSn sn changed need reAuth!")
                AppDBPreferenceApi.putPreference(1, "1102", "")
                AppDBPreferenceApi.putPreference(1, "1103", "")
            }

            // Without an activity there is no permission prompt and no dialog: results go only to
            // the callbacks, and an empty sn fails at once with a message.
            if (activity == null) {
                if (deviceSn.isNotEmpty()) {
                    if (!WelderexAppEnvApi.isEducationalDevicesAuthSuccess()) {
                        WelderexLogApi.nLog("[设备认证]->设备未认证或返修或已过期")
                        // Off the main thread the else branch runs the request inline, which
                        // blocks the caller, and the callbacks fire on that caller's thread rather
                        // than on the UI thread.
                        if (WelderexAppThreadApi.isMainThread()) {
                            // the request must not run on the main thread, the result is delivered back on it
                            WelderexAppThreadApi.executeTask {
                                val deviceAuthInfo = WelderexAppRequestApi.deviceAuth()
                                mainHandler.post {
                                    if (!deviceAuthInfo.deviceAuthStatus) {
                                        WelderexLogApi.nLog("[设备认证]->设备认证失败 state=${deviceAuthInfo.state} msg=${deviceAuthInfo.msg}")
                                        deviceAuthFailedCallback?.invoke(deviceAuthInfo.msg!!)
                                    } else {
                                        WelderexLogApi.nLog("[设备认证]->设备认证通过")
                                        deviceAuthSuccessCallback()
                                    }
                                }
                            }
                        } else {
                            // This call runs while the @Synchronized lock on the companion is
                            // held, so initAppFrameworkModule, which locks the same object, and
                            // other callers of this function wait until the request returns.
                            val deviceAuthInfo = WelderexAppRequestApi.deviceAuth()
                            if (!deviceAuthInfo.deviceAuthStatus) {
                                WelderexLogApi.nLog("[设备认证]->设备认证失败 state=${deviceAuthInfo.state} msg=${deviceAuthInfo.msg}")
                                deviceAuthFailedCallback?.invoke(deviceAuthInfo.msg!!)
                            } else {
                                WelderexLogApi.nLog("[设备认证]->设备认证通过")
                                deviceAuthSuccessCallback()
                            }
                        }
                    } else {
                        // An already authenticated device reports success with no request; unlike
                        // the activity path, this path starts no daily renewal.
                        WelderexLogApi.nLog("[设备认证]->设备认证通过")
                        deviceAuthSuccessCallback()
                    }
                } else {
                    // The sn is empty here, so the message shows empty parentheses.
                    val message = "[设备认证]->设备sn($deviceSn)号获取失败"
                    WelderexLogApi.eLog(message)
                    deviceAuthFailedCallback?.invoke(message)
                }
                // Returning here keeps the permission flow below from running without an activity.
                return
            }

            // The second lambda logs that the required permissions are missing, so the first is
            // the path taken once READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are granted; 1006 is
            // passed along with the permission list.
            WelderexAppPermissionApi.doSomethingWithCheckPermissionsInActivity(
                activity,
                arrayOf("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                1006,
                {
                    if (!WelderexAppEnvApi.isEducationalDevicesAuthSuccess()) {
                        WelderexLogApi.nLog("[设备认证]->设备未认证或返修或已过期")
                        // On this path the request always goes to a worker, and the result comes
                        // back through activity.runOnUiThread rather than mainHandler.
                        WelderexAppThreadApi.executeTask {
                            val deviceAuthInfo = WelderexAppRequestApi.deviceAuth()
                            activity.runOnUiThread {
                                if (!deviceAuthInfo.deviceAuthStatus) {
                                    WelderexLogApi.nLog("[设备认证]->设备认证失败 state=${deviceAuthInfo.state} msg=${deviceAuthInfo.msg}")
                                    // A caller-supplied failure callback replaces the dialog
                                    // completely; the dialog appears only when none was given.
                                    if (deviceAuthFailedCallback != null) {
                                        deviceAuthFailedCallback(deviceAuthInfo.msg!!)
                                    } else {
                                        // The fallback dialog shows the request's message as its
                                        // body and offers retry or exit.
                                        val dialog = WelderexAppUiApi.showWelderexCommonDialog(
                                            activity,
                                            activity.getString(R.string.hub_title_friendly_tips),
                                            deviceAuthInfo.msg,
                                            activity.getString(R.string.hub_action_try),
                                            { dialogInterface ->
                                                dialogInterface?.dismiss()
                                                // Retry passes only the success callback, so the
                                                // failure callback stays null and any further
                                                // failure shows this dialog again; each retry
                                                // repeats the serial check and the permission
                                                // request.
                                                educationalDeviceAuth(activity, deviceAuthSuccessCallback)
                                            },
                                            activity.getString(R.string.hub_action_exit),
                                            { dialogInterface ->
                                                WelderexLogApi.nLog("educationalDeviceAuth() failed->exit app")
                                                dialogInterface?.dismiss()
                                                // Exit finishes the activity, then kills its own
                                                // process, with exitProcess(0) as a second way out.
                                                activity.finish()
                                                Process.killProcess(Process.myPid())
                                                exitProcess(0)
                                            }
                                        )
                                        // Not cancelable, so only retry or exit closes the dialog;
                                        // the ?. skips the call when no dialog came back.
                                        dialog?.setCancelable(false)
                                    }
                                } else {
                                    WelderexLogApi.nLog("[设备认证]->设备认证通过")
                                    deviceAuthSuccessCallback()
                                }
                            }
                        }
                    } else {
                        // Key 00595 holds a time value that defaults to 0L and is compared with
                        // getZeroTime(); for example, a stored 1000 against a zeroTime of 2000
                        // triggers a renewal, while a stored 2500 does not.
                        val deviceActivateTime by AppSharedPreferenceApi("00595", 0L)
                        val zeroTime = WelderexAppEnvApi.getZeroTime()
                        WelderexLogApi.nLog(
                            "[设备认证]->设备认证通过 " +
                                    if (deviceActivateTime < zeroTime) "更新认证期限" else "当日已更新认证期限"
                        )
                        // Success is reported before the renewal starts; the renewal runs in the
                        // background and its result is not checked here.
                        deviceAuthSuccessCallback()
                        // renew the authentication once per day
                        if (deviceActivateTime < zeroTime) {
                            WelderexAppThreadApi.executeTask { WelderexAppRequestApi.deviceAuth() }
                        }
                    }
                },
                {
                    WelderexLogApi.nLog("[设备认证]->所需权限不足")
                    if (deviceAuthFailedCallback != null) {
                        // On the permission path the failure callback gets the localized
                        // permission-missing text instead of a server message.
                        deviceAuthFailedCallback(activity.getString(R.string.hub_prompt_device_auth_permission_missing))
                    } else {
                        val dialog = WelderexAppUiApi.showWelderexCommonDialog(
                            activity,
                            activity.getString(R.string.hub_title_friendly_tips),
                            activity.getString(R.string.hub_prompt_device_auth_permission_missing),
                            activity.getString(R.string.hub_action_try),
                            { dialogInterface ->
                                dialogInterface?.dismiss()
                                // Same retry rule as above: only the success callback is passed
                                // on, so later failures fall back to the dialog.
                                educationalDeviceAuth(activity, deviceAuthSuccessCallback)
                            },
                            activity.getString(R.string.hub_action_exit),
                            { dialogInterface ->
                                WelderexLogApi.nLog("educationalDeviceAuth() failed->exit app")
                                dialogInterface?.dismiss()
                                activity.finish()
                                Process.killProcess(Process.myPid())
                                exitProcess(0)
                            }
                        )
                        dialog?.setCancelable(false)
                    }
                }
            )
        }

        /**
         * Parameters starting with existed describe a pre-existing client id and database and feed
         * the migration; dbKeyType and dbVersion describe the current database. serverTag and
         * isShangdi reach both the stored settings and the DNS service.
         */
        fun initAppFrameworkModule(
            atypeId: Int,
            atypeName: String,
            grant: String?,
            themeColor: String = "#E4504F",
            isShangdi: Boolean,
            serverTag: String?,
            enableDebug: Boolean,
            @Suppress("LocalVariableName") isSupportHuaweiHms: Boolean = false,
            isSupportPad: Boolean = false,
            isMandarinApp: Boolean = false,
            weiChatAppId: String? = null,
            weiChatSecret: String? = null,
            isHaiciApp: Boolean = false,
            deviceType: AppDeviceType = AppDeviceType.DEVICE_TYPE_PHONE,
            enableAse: Boolean = true,
            enableHttpdns: Boolean = true,
            enableObserveNetworkChanged: Boolean = false,
            dbLoadListener: AppDBApi.Companion.OnDBLoadListener,
            existedClientId: String? = null,
            existedDbPath: String? = null,
            existedDbKeyType: Int = 0,
            existedDbKey: String? = null,
            sqliteUpgradeCallback: ((SQLiteDatabase, SQLiteDatabase) -> Triple<Boolean, String, String>)? = null,
            dbKeyType: Int = 0,
            dbVersion: Int = 1
        ) {
            // The lock is the companion object, the same monitor that @Synchronized uses on
            // educationalDeviceAuth, so initialization and a synchronous auth request cannot
            // overlap.
            synchronized(this) {
                // moduleStartTime is stored under keys 0001 and 0011, and under 0010 while no last
                // version is recorded. It is also the base of the log delta and of the total time
                // logged at the end.
                val moduleStartTime = System.currentTimeMillis()

                try {
                    //log track
                    val debugLogStartTime = System.currentTimeMillis()
                    // All six level flags read the same key 00330 with default true, so they turn
                    // on or off together.
                    val enableDebugSlog by AppSharedPreferenceApi("00330", true)
                    val enableInfoSlog by AppSharedPreferenceApi("00330", true)
                    val enableNoticeSlog by AppSharedPreferenceApi("00330", true)
                    val enableUserSlog by AppSharedPreferenceApi("00330", true)
                    val enableErrorSlog by AppSharedPreferenceApi("00330", true)
                    val enableFatalSlog by AppSharedPreferenceApi("00330", true)
                    WelderexLogApi.enableDebug(
                        enableDebug,
                        enableDebugSlog,
                        enableInfoSlog,
                        enableNoticeSlog,
                        enableUserSlog,
                        enableErrorSlog,
                        enableFatalSlog
                    )
                    WelderexLogApi.resumeAppLog()
                    WelderexLogApi.nLog("[MT] log(${(System.currentTimeMillis() - debugLogStartTime)})")

                    //work
                    WelderexAppThreadApi.cancelAllWork()

                    // allow WebView debugging in debug runs
                    if (deviceType != AppDeviceType.DEVICE_TYPE_WEAR && enableDebug) {
                        // Posted to mainHandler so it runs on the UI thread; runCatching logs a
                        // failure instead of letting it escape, and wear devices and non-debug
                        // runs skip the call.
                        mainHandler.post {
                            runCatching {
                                WebView.setWebContentsDebuggingEnabled(true)
                            }.onFailure {
                                WelderexLogApi.exception(TAG, it)
                            }
                        }
                    }

                    // create application file
                    val fileStartTime = System.currentTimeMillis()
                    AppIOApi.createDirectories(
                        AppBaseApplication.getInstance()
                    )
                    WelderexLogApi.nLog("[MT] file(${(System.currentTimeMillis() - fileStartTime)})")

                    // uncaughtException
                    Thread.setDefaultUncaughtExceptionHandler(AppCrashListener())

                    //CPU
                    val cpuStartTime = System.currentTimeMillis()
                    try {
                        // Both device probes swallow any Throwable, so logging hardware details
                        // cannot stop the initialization.
                        val cpu = Arrays.toString(Build.SUPPORTED_ABIS)
                        WelderexLogApi.nLog("CPU_ABI=${cpu} cpuCount=${Runtime.getRuntime().availableProcessors()}")
                    } catch (ignore: Throwable) {

                    }
                    WelderexLogApi.nLog("[MT] cpu(${(System.currentTimeMillis() - cpuStartTime)})")

                    //MANUFACTURER
                    val rom = System.currentTimeMillis()
                    try {
                        WelderexLogApi.nLog("MANUFACTURER=${Build.MANUFACTURER}")
                    } catch (ignore: Throwable) {
                    }
                    WelderexLogApi.nLog("[MT] os(${(System.currentTimeMillis() - rom)})")

                    //sharedPreferences
                    val preferencesStartTime = System.currentTimeMillis()
                    // clientId is a delegated property, so assigning it writes key 00000; an
                    // existing client id is adopted only when none is stored yet, so a stored id
                    // always wins.
                    var clientId by AppSharedPreferenceApi("00000", "")
                    if (clientId.isEmpty() && !existedClientId.isNullOrEmpty()) {
                        clientId = existedClientId
                    }

                    // Every setting below goes into one ContentValues and is written by a single
                    // saveContentValues call after the log line; the delegate reads in between
                    // still see the values stored before this launch.
                    val contentValues = ContentValues()
                    // 0013 holds the version code written by the previous run and is copied into
                    // 0003 before 0013 takes the current code; for example, a stored 0013=40 with
                    // current code 42 writes 0003=40 and 0013=42, while a first run with 0013 at 0
                    // writes no 0003.
                    val lastVersion by AppSharedPreferenceApi("0003", 0L)
                    val thisVersion by AppSharedPreferenceApi("0013", 0L)
                    if (thisVersion > 0) {
                        //last version
                        contentValues.put("0003", thisVersion)
                    }

                    val currentVersion = AppVersionApi.getVersionCode()
                    contentValues.put("0050", enableDebug)
                    contentValues.put("0013", currentVersion)
                    contentValues.put("0049", enableAse)
                    contentValues.put("0028", themeColor)
                    contentValues.put("0002", SystemClock.elapsedRealtime())
                    contentValues.put("0001", moduleStartTime)
                    contentValues.put("0040", isSupportPad)
                    contentValues.put("0041", dbVersion)
                    contentValues.put("0043", isMandarinApp)
                    contentValues.put("0066", enableObserveNetworkChanged)
                    contentValues.put("0008", isShangdi)
                    contentValues.put("0014", isHaiciApp)
                    contentValues.put("0018", false)
                    // appDeviceType
                    val appDeviceTypeValue =
                        if (deviceType == AppDeviceType.DEVICE_TYPE_PHONE && WelderexAppUiApi.isTabletDevice()) {
                            // Only PHONE is promoted: a phone type on a device that isUiApi
                            // reports as a tablet is stored as DEVICE_TYPE_TABLET.value, and every
                            // other type is stored as given.
                            AppDeviceType.DEVICE_TYPE_TABLET.value
                        } else {
                            deviceType.value
                        }
                    contentValues.put("0065", appDeviceTypeValue)
                    // A null server tag is stored as an empty string, matching what the DNS
                    // service receives below.
                    contentValues.put("0009", serverTag ?: "")
                    contentValues.put("0011", moduleStartTime)

                    // App Launch Count
                    val appLaunchCount by AppSharedPreferenceApi("0012", 0)
                    // The launch count rises by one on each call, so a stored 5 becomes 6 when the
                    // batch is saved.
                    contentValues.put("0012", appLaunchCount + 1)

                    // Because 0003 is first written only during the second launch's batch,
                    // lastVersion reads 0 on both the first and second launch, so 0010 is written
                    // on each of them and no longer after that.
                    if (lastVersion == 0L) {
                        contentValues.put("0010", moduleStartTime)
                    }

                    // A non-positive atypeId, an empty atypeName and a null or empty grant leave
                    // the stored values unchanged instead of overwriting them.
                    if (atypeId > 0) {
                        contentValues.put("0004", atypeId)
                    }

                    if (atypeName.isNotEmpty()) {
                        contentValues.put("0005", atypeName)
                    }

                    if (!grant.isNullOrEmpty()) {
                        contentValues.put("0006", grant)
                    }

                    // Key 0030 is written only while it still reads as -1, after which this method
                    // never changes it. It takes existedDbKeyType when the given old file exists
                    // and dbKeyType otherwise; for example, a first run with an existing file and
                    // type 3 stores 3.
                    if (!existedDbPath.isNullOrEmpty() && WelderexAppFileApi.isFileExist(existedDbPath)) {
                        val cacheExistedDbKeyType by AppSharedPreferenceApi("0030", -1)
                        if (cacheExistedDbKeyType < 0) {
                            contentValues.put("0030", existedDbKeyType)
                        }
                    } else {
                        val cacheExistedDbKeyType by AppSharedPreferenceApi("0030", -1)
                        if (cacheExistedDbKeyType < 0) {
                            contentValues.put("0030", dbKeyType)
                        }
                    }

                    // Unlike 0030, key 00301 is refreshed with the current dbKeyType on every
                    // call.
                    contentValues.put("00301", dbKeyType)

                    // The screen configuration is read only for the log line below.
                    val configuration = AppBaseApplication.getInstance().resources.configuration
                    WelderexLogApi.nLog(
                        "initAppFrameworkModule() atypeId=$atypeId atypeName=$atypeName grant=$grant " +
                                "\nisShangdi=$isShangdi serverTag=${serverTag} enableDebug=$enableDebug " +
                                "\nisSupportPad=$isSupportPad isMandarinApp=$isMandarinApp " +
                                "\nisHaiciApp=$isHaiciApp existedDbPath=$existedDbPath existedClientId present=${existedClientId != null} " +
                                "\nlastVersion=${lastVersion} currentVersion=${currentVersion} dbVersion=${dbVersion} " +
                                "densityDpi=${configuration.densityDpi} screenWidthDp=${configuration.screenWidthDp} screenHeightDp=${configuration.screenHeightDp} smallestScreenWidthDp=${configuration.smallestScreenWidthDp}")
                    // The whole batch becomes visible in preferences only here, after the
                    // identity, version and launch-count values above have been decided.
                    AppSharedPreferenceApi.saveContentValues(contentValues)
                    WelderexLogApi.nLog("[MT] sharedPreference config(${(System.currentTimeMillis() - preferencesStartTime)})")

                    //用于log
                    val resultDelta = WelderexAppEnvApi.getServertime() - moduleStartTime
                    // The logger gets getServertime() minus moduleStartTime as its delta.
                    WelderexLogApi.setDelta(resultDelta)

                    //start db
                    val dbStartTime = System.currentTimeMillis()
                    // The load listener is set before the database is opened, so it is in place
                    // when getDatabaseForInit2 runs; a null database is only logged and
                    // initialization goes on.
                    AppBaseApplication.getInstance().setDbLoadListener(dbLoadListener)
                    if (AppBaseApplication.getInstance().getDatabaseForInit2() == null) {
                        WelderexLogApi.eLog("initAppFrameworkModule() getDatabase() failed database=null!")
                    }
                    WelderexLogApi.nLog("[MT] db(${(System.currentTimeMillis() - dbStartTime)})")

                    //重新初始化字典
                    WelderexAppEnvApi.initDtypeGrantMap(atypeId.toString(), grant)

                    // migrate data from the old SEE database
                    val frameworkDataStartTime = System.currentTimeMillis()
                    // Migration comes after the current database is opened, because it passes
                    // getDatabaseForInit2() to the upgrade callback as the target.
                    checkDataMigrationWithOldSEE(
                        existedDbPath,
                        existedDbKeyType,
                        existedDbKey,
                        sqliteUpgradeCallback
                    )
                    WelderexLogApi.nLog("[MT] db migration(${(System.currentTimeMillis() - frameworkDataStartTime)})")

                    AppEnvDetectApi.detect(true, isShangdi)

                    //微信
                    val wxCfgStartTime = System.currentTimeMillis()
                    // The WeChat id and secret go to DB preference slot 1 only when non-empty, so
                    // null or empty arguments keep earlier values.
                    if (!weiChatAppId.isNullOrEmpty())
                        AppDBPreferenceApi.putPreference(1, "1000", weiChatAppId)
                    if (!weiChatSecret.isNullOrEmpty())
                        AppDBPreferenceApi.putPreference(1, "1001", weiChatSecret)
                    WelderexLogApi.nLog("[MT] other config(${(System.currentTimeMillis() - wxCfgStartTime)})")

                    try {
                        // A failure while releasing resource caches is logged and does not end the
                        // block.
                        AppResourceBuilder.getInstance().releaseAllCaches()
                    } catch (e: Throwable) {
                        WelderexLogApi.exception(TAG, e)
                    }

                    //network
                    val networkStartTime = System.currentTimeMillis()
                    // Key 0067821 defaults to true, so DNS data is cleared once and the flag is
                    // then set to false with putValue, which is separate from the batch saved
                    // above.
                    val needClearLocalDnsData by AppSharedPreferenceApi("0067821", true)
                    if (needClearLocalDnsData) {
                        WelderexLogApi.nLog("[MT] clearDnsData()")
                        WelderexRequestDns.getInstance().clearDnsData()
                        AppSharedPreferenceApi.putValue("0067821", false)
                    }
                    // newBuilder keeps the existing client's settings, and the new Dispatcher runs
                    // calls on AppThreadApi's executor, so HTTP requests share that thread pool.
                    WelderexRequestClient.appOkHttpClient = WelderexRequestClient.appOkHttpClient
                        .newBuilder()
                        .dispatcher(Dispatcher(AppThreadApi.getExecutor()))
                        .build()

                    val requestDns = WelderexRequestDns.getInstance()
                    // The last argument is server time minus the current local time, which differs
                    // from the logger delta computed from moduleStartTime.
                    requestDns.startWelderexHttpDnsService(
                        AppBaseApplication.getInstance(),
                        isShangdi,
                        serverTag ?: "",
                        WelderexAppEnvApi.getServertime() - System.currentTimeMillis()
                    )
                    WelderexLogApi.nLog("[MT] request(${(System.currentTimeMillis() - networkStartTime)})")
                } catch (e: Exception) {
                    // Only Exception is caught, and one catch guards every step above, so a step
                    // that throws skips all later steps in the block.
                    WelderexLogApi.exception(TAG, e)
                } finally {
                    // Set in finally, so the framework counts as initialized even when a step
                    // above failed.
                    AppBaseApplication.isAppFrameworkInitialized = true
                    WelderexLogApi.nLog("[LIFECYCLE] isAppFrameworkInitialized true")
                }

                //[ASE]
                try {
                    // This runs after the initialized flag is set and in its own try, so a failure
                    // here changes neither that flag nor the worker scheduling below.
                    if (enableAse) {
                        val aseStartTime = System.currentTimeMillis()
                        WelderexAppEnvApi.initRelyOnCidWelderexSdk()
                        WelderexLogApi.nLog("[MT] ase(${(System.currentTimeMillis() - aseStartTime)})")
                    }
                    if (enableObserveNetworkChanged) {
                        // The network callback is registered only when enableObserveNetworkChanged
                        // is true, which the batch above also stored under 0066.
                        AppBaseApplication.getInstance().registerNetworkCallback()
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }

                //更新配置
                WelderexAppThreadApi.executeUniqueTask(AppServerConfigWorker::class.java)

                // backup
                WelderexAppThreadApi.executeUniqueTask(AppSharedDataBackupWorker::class.java)

                // The total covers the whole locked section, including the worker scheduling.
                val moduleInitTime = System.currentTimeMillis() - moduleStartTime
                WelderexLogApi.nLog("[MT] initAppFrameworkModule($moduleInitTime)")
            }
        }

        /**
         * Performs a one-time import from a pre-existing database, gated by key 0032 being false
         * and the given file existing. It derives a key string from existedDbKeyType and stores it
         * encrypted under 0031, then opens the old database and lets the caller's callback copy
         * data into the current one. It adopts the returned uid and auth when no user is logged
         * in, and sets 0032 on a reported success or when the old database cannot be opened.
         */
        private fun checkDataMigrationWithOldSEE(
            existedDbPath: String?,
            existedDbKeyType: Int = 0,
            existedDbKey: String? = null,
            sqliteUpgradeCallback: ((SQLiteDatabase, SQLiteDatabase) -> Triple<Boolean, String, String>)? = null
        ) {
            // 0032 guards the whole migration; once it is true, later launches skip everything
            // below.
            val sqliteUpgradeStatus by AppSharedPreferenceApi("0032", false)
            if (!sqliteUpgradeStatus &&
                !existedDbPath.isNullOrEmpty() && WelderexAppFileApi.isFileExist(existedDbPath)
            ) {
                WelderexLogApi.nLog("initAppFrameworkModule() old see database existed existedDbPath=${existedDbPath}")

                var dataToken: String? = null
                var dataKey: String? = null

                // The signature token builds the key in the default case and also encrypts
                // whichever key is stored under 0031.
                val apkSignatureToken = AppSignatureApi.getSignatureToken(AppBaseApplication.getInstance())

                try {
                    // Types 1 and 2 build aes256: plus unpadded, unwrapped Base64 of getDbKey with
                    // true or false, so a 5-byte key gives 7 characters instead of 8. Types 3 and
                    // 4 use existedDbKey as given. Any other type, including the default 0,
                    // encrypts AppNativeApi's data token with the signature token, or gives null
                    // when there is no token.
                    when (existedDbKeyType) {
                        1 -> {
                            dataKey = "aes256:${
                                String(
                                    Base64.encode(
                                        AppDBApi.getDbKey(AppBaseApplication.getInstance(), true).toByteArray(),
                                        Base64.NO_PADDING or Base64.NO_WRAP
                                    )
                                )
                            }"
                        }

                        2 -> {
                            dataKey = "aes256:${
                                String(
                                    Base64.encode(
                                        AppDBApi.getDbKey(AppBaseApplication.getInstance(), false).toByteArray(),
                                        Base64.NO_PADDING or Base64.NO_WRAP
                                    )
                                )
                            }"
                        }

                        3, 4 -> {
                            dataKey = existedDbKey
                        }

                        else -> {
                            dataKey = if (!apkSignatureToken.isNullOrEmpty()) {
                                WelderexLogApi.encrypt(AppNativeApi.getDataToken(), apkSignatureToken)
                            } else {
                                null
                            }
                        }
                    }
                    // dataToken is set only when the branch finishes without an exception; an
                    // exception leaves it null, so nothing is stored under 0031.
                    dataToken = dataKey
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppDBApi.getTag(), e)
                }

                if (!dataToken.isNullOrEmpty()) {
                    WelderexLogApi.nLog("initAppFrameworkModule() old see database existed existedDbKey existedDbKeyType=$existedDbKeyType")

                    // The chosen key is encrypted again with the signature token before it is
                    // stored, and a null result is stored as an empty string.
                    AppSharedPreferenceApi.putValue("0031", WelderexLogApi.encrypt(dataToken, apkSignatureToken!!) ?: "")
                }

                // The old database is opened even when no key string was derived.
                val deprecatedDataBase = AppDBApi.openDeprecatedDatabase(existedDbPath)
                WelderexLogApi.nLog(
                    "initAppFrameworkModule() getDatabase() sqliteUpgradeCallback=$sqliteUpgradeCallback deprecatedDataBase=$deprecatedDataBase"
                )

                if (deprecatedDataBase != null) {
                    try {
                        // The callback receives the old and current databases and returns the
                        // upgrade result, a uid and an auth. With no callback nothing is copied
                        // and 0032 stays false, so the import is tried again on the next launch.
                        sqliteUpgradeCallback?.let {
                            val (
                                seeUpgradeStatus, existedUid, existedAuth
                            ) = it(
                                deprecatedDataBase,
                                AppBaseApplication.getInstance().getDatabaseForInit2()
                            )
                            WelderexLogApi.nLog(
                                "initAppFrameworkModule() getDatabase() " +
                                        "seeUpgradeStatus=$seeUpgradeStatus existedUid=$existedUid!"
                            )

                            // The uid and auth are adopted only when no user is logged in, neither
                            // value is empty, the uid is not 0 and the auth is not -1; for
                            // example, the pair (12, -1) is skipped.
                            if (!WelderexAppAccountApi.isLogin() &&
                                !existedUid.isNullOrEmpty() && !existedAuth.isNullOrEmpty() &&
                                existedUid != "0" && existedAuth != "-1"
                            ) {
                                WelderexLogApi.nLog("initAppFrameworkModule() now isLogin=false existedUid=$existedUid")
                                WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply {
                                    uid = existedUid
                                    auth = existedAuth
                                })
                            }

                            // Only a reported success sets 0032; a false result leaves it unset,
                            // so the next launch repeats the import.
                            if (seeUpgradeStatus) {
                                //升级成功
                                AppSharedPreferenceApi.putValue("0032", true)
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                    } finally {
                        // The old database is closed in finally after both success and failure of
                        // the callback.
                        deprecatedDataBase.close()
                    }
                } else {
                    // An old file that cannot be opened still sets 0032, so the attempt is not
                    // repeated on each launch.
                    AppSharedPreferenceApi.putValue("0032", true)
                }
            }
        }
    }
}
