/*
 * WorkManager job that logs a lifecycle line and then calls the application's exit routine; the
 * success result is returned only if that routine comes back.
 */
package com.welderex.framework.repo.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

class AppCloseWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        WelderexLogApi.nLog("[LIFECYCLE]=execute AppCloseWorker worker")
        // 退出应用,不会返回
        AppBaseApplication.getInstance().exitApplication()
        return Result.success()
    }
}
