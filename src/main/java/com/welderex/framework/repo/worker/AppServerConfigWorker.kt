/*
 * WorkManager job that runs a fixed chain of startup reports and server requests. It uploads the
 * app log, reports the usage duration of the last recorded date through the statistic handler and
 * local tables, and adds a launch time label. It then fires DNS, update, auth, feedback, sync and
 * token requests gated by device type and channel. Only the duration block catches errors.
 */
package com.welderex.framework.repo.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.constant.AppDeviceType
import com.welderex.framework.repo.db.api.AppDBOpenDatabaseApi
import com.welderex.framework.repo.db.impl.AppDaoOpenDatabaseImpl
import com.welderex.framework.repo.db.impl.AppDaoPageDuringImpl
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.log.api.WelderexLogApi

class AppServerConfigWorker (context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        WelderexLogApi.nLog("[LIFECYCLE]=execute AppServerConfigWorker worker")
        val startTS = System.currentTimeMillis()
        WelderexLogApi.uploadAppLog()

        // 查询并上报应用使用时长
        AppStatisticBuilder.getInstance()
        try {
            // Starting a thread that is already running throws, hence the isAlive check.
            if ( !AppStatisticBuilder.taskHandlerThread.isAlive ) AppStatisticBuilder.taskHandlerThread.start()
            // If any step from here to the end of this block throws, message 103 below is not
            // sent.
            AppStatisticBuilder.taskHandler.sendEmptyMessage(1031)
            val date = AppDaoPageDuringImpl.getDateOfLastUse(WelderexAppAccountApi.getCurrentLoginUserUid())
            if (date > 0) {    // 上传上次的使用时长
                val item = AppDaoOpenDatabaseImpl.getItem(date.toString(), WelderexAppAccountApi.getCurrentLoginUserUid())
                // An existing record for this date and user means the duration was already
                // handled, so nothing is uploaded twice.
                if (item.isNullOrEmpty()) {
                    // Integer division by 1000, e.g. 125400 gives 125 and the label app_40_125;
                    // anything under 1000 yields 0 and is skipped.
                    val appUseDuring = WelderexAppEnvApi.getTotalPageDurationForDate(0, date) / 1000
                    if (appUseDuring > 0) {
                        val label = "app_40_" + appUseDuring
                        if (AppStatisticBuilder.isDebug) WelderexLogApi.error(AppStatisticBuilder.TAG, "addLabel() label=$label")
                        AppDBOpenDatabaseApi.saveAusLog(date*1000,label)
                    } else {
                        WelderexLogApi.nLog("${AppStatisticBuilder.TAG}->addLabel() date=$date appUseDuring=$appUseDuring <=0 ignore record!")
                    }
                    // Saved even when the value is 0, so a date with no duration is marked done
                    // and is not checked again.
                    AppDaoOpenDatabaseImpl.saveItem(date.toString(), appUseDuring.toString(), WelderexAppAccountApi.getCurrentLoginUserUid())
                }
            }
            AppStatisticBuilder.taskHandler.sendEmptyMessage(103)
        } catch (e: Throwable) {
            WelderexLogApi.exception(AppStatisticBuilder.TAG, e)
        }
        AppStatisticBuilder.getInstance().addPrefixedLabel(
            WelderexAppEnvApi.getAppLaunchTime()/ 1000,
            "app_014_")

        WelderexAppRequestApi.dns()
        WelderexAppRequestApi.update()

        if (!WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
            val deviceType = WelderexAppUiApi.getDeviceType()
            if (deviceType != AppDeviceType.DEVICE_TYPE_PEN.value) {
                // PEN设备暂时屏蔽掉所有相关请求, 包括授权
                WelderexAppRequestApi.auth(WelderexAppEnvApi.getAppGrant())
            }
            if (deviceType == AppDeviceType.DEVICE_TYPE_PHONE.value ||
                deviceType == AppDeviceType.DEVICE_TYPE_TABLET.value) {
                WelderexAppRequestApi.feedback()
                WelderexAppRequestApi.appDataSync()
            }
        }
        // True only when the channel equals "ydt"; a null channel compares false.
        WelderexAppRequestApi.initAliyunToken("ydt" == WelderexAppEnvApi.getChannel())
        WelderexLogApi.nLog("[MT] server config request(${(System.currentTimeMillis() - startTS)})")
        return Result.success()
    }
}
