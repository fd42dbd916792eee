/*
 * WorkManager job for the delayed limited-time offer step: it logs, has AppPromotionApi register
 * the limited discounted purchase event, and then always reports success.
 */
package com.welderex.framework.repo.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.log.api.WelderexLogApi

class AppLimitedTimePurchaseWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        WelderexLogApi.dLog("[EVENT] [limit-time] delay show task")
        AppPromotionApi.registerLimitedDiscountedPurchasesEvent()
        return Result.success()
    }
}
