/*
 * A WorkManager job that, when run, refreshes the logged-in user's account info and, on devices
 * that are not Lite OS and support it, requests the experience period, then logs how long both
 * steps took.
 */
package com.welderex.account.repo.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

class AppAccountServerConfigWorker(context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams) {
    override fun doWork(): Result {
        WelderexLogApi.nLog("[LIFECYCLE]=execute AppAccountServerConfigWorker worker")
        val time = System.currentTimeMillis()
        //判断用户本地信息
        if (WelderexAppAccountApi.isLogin()) {
            AccountRequestApi.updateLoginUserInfo()
        }
        //自动获取体验期
        if (!WelderexAppEnvApi.isLiteOs() && WelderexAppEnvApi.isSupportAutoGetExperiencePeriod()) {
            WelderexAppRequestApi.experience(true)
        }
        WelderexLogApi.nLog("[MT] account server config request(${System.currentTimeMillis() - time})")
        // Success is reported whatever the two requests did, so WorkManager does not retry this
        // job.
        return Result.success()
    }
}
