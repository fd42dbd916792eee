/*
 * WorkManager job that reports success on every path: it ends early while the privacy agreement is
 * not accepted, and otherwise only writes a lifecycle log when the server tag is null or empty.
 */
package com.welderex.framework.repo.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

class AppIpSpeedTestWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. startWelderexIpsSpeedTest()")
            // Success rather than failure is returned, so the run simply ends.
            return Result.success()
        }
        if (WelderexAppEnvApi.getServerTag().isNullOrEmpty()) {
            WelderexLogApi.nLog("[LIFECYCLE]=execute AppIpSpeedTestWorker worker")
        }

        return Result.success()
    }
}
