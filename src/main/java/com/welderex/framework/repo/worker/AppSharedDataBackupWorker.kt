/*
 * WorkManager job that copies two SharedPreferences stores into AppDBPreference once per app
 * version: the hub preferences go to store 3 and the app file named by atypeName goes to store 4.
 * A Boolean flag in store 0 under "2000_<version>" marks the version as done. Each value is saved
 * as a type-prefixed string, and any error is logged while the job still reports success.
 */
package com.welderex.framework.repo.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi

/**
 * 将 hub 与应用的 SharedPreference 数据备份到 AppDBPreference
 * - 每个应用版本备份完成后记录标记,不再重复备份
 */
class AppSharedDataBackupWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    private val tag by lazy { "AppSharedDataBackupWorker" }

    override fun doWork(): Result {
        try {
            // 每个应用版本仅备份一次
            val startTS = System.currentTimeMillis()
            val appVersion = WelderexAppEnvApi.getVersion()
            val spVersion = "2000_$appVersion"
            val spValue = AppDBPreferenceApi.getPreference(
                0,
                spVersion,
                false
            ) as Boolean
            WelderexLogApi.nLog("[LIFECYCLE]=execute app[$appVersion] sharedPreference[hub] backup worker isBackedUp=$spValue")
            if (!spValue) {
                // Encoding examples: Long 7 becomes l|7, Int 5 becomes i|5, true becomes b|true, a
                // set {x, y} becomes a| followed by x and y joined by a tab in the set's iteration
                // order, and anything else, such as a String, becomes s| followed by its text.
                val preferenceMap = LinkedHashMap<String, String>()
                // 1. 备份 sharedPreference 数据
                AppSharedPreferenceApi.sharedPreference.all.forEach { (key, value) ->
                    when (value) {
                        is Long -> preferenceMap[key] = "l|$value"
                        is Int -> preferenceMap[key] = "i|$value"
                        is Boolean -> preferenceMap[key] = "b|$value"
                        is Float -> preferenceMap[key] = "f|$value"
                        is Set<*> -> preferenceMap[key] = "a|${value.joinToString("\t")}" // 安全串联转为字符串
                        else -> preferenceMap[key] = "s|$value"
                    }
                }
                // Store 3 is written before the app file is read, so a later failure leaves it
                // written without the done flag.
                AppDBPreferenceApi.putPreferences(3, preferenceMap)

                // 2. 备份应用 sharedPreference 数据
                val dbPreferenceMap = LinkedHashMap<String, String>()
                AppBaseApplication.getInstance()
                    .getSharedPreferences(WelderexAppEnvApi.atypeName, Context.MODE_PRIVATE).all.let { data ->
                        data.forEach { (key, value) ->
                            when (value) {
                                is Long -> dbPreferenceMap[key] = "l|$value"
                                is Int -> dbPreferenceMap[key] = "i|$value"
                                is Boolean -> dbPreferenceMap[key] = "b|$value"
                                is Float -> dbPreferenceMap[key] = "f|$value"
                                is Set<*> -> dbPreferenceMap[key] = "a|${value.joinToString("\t")}" // 安全串联转为字符串
                                else -> dbPreferenceMap[key] = "s|$value"
                            }
                        }
                        AppDBPreferenceApi.putPreferences(4, dbPreferenceMap)
                    }

                // The flag is written last, so a run that throws earlier leaves it false and the
                // whole backup repeats on the next run.
                AppDBPreferenceApi.putPreference(0, spVersion, true)
                WelderexLogApi.nLog("[LIFECYCLE]=app[$appVersion] sharedPreference[hub][${preferenceMap.size}] [app][${dbPreferenceMap.size}] backup done ts=[${System.currentTimeMillis() - startTS}]")
                preferenceMap.clear()
                dbPreferenceMap.clear()
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(tag, e)
        }
        return Result.success()
    }
}
