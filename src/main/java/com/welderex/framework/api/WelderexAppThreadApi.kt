/*
 * Covers two kinds of scheduling: in-process tasks posted to the main-thread handler, the shared
 * executor or the current thread's idle queue, and WorkManager jobs obtained through the
 * application instance. WorkManager jobs enqueued directly here are keyed by the worker's simple
 * class name or a caller-given group name with a REPLACE policy, so scheduling the same name again
 * swaps out the pending job. Optional dataCollector lambdas fill a Data.Builder whose result
 * becomes the worker's input.
 */
package com.welderex.framework.api

import android.os.Looper
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.system.AppThreadApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.IdleTaskHandler
import welderex.callback.TaskRunnable
import welderex.callback.FunctionRunnable
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

class WelderexAppThreadApi {
    companion object {
        /* 取消所有异步任务*/
        fun cancelAllWork() {
            WelderexLogApi.nLog("[LIFECYCLE]=cancleAllGloabWork()")
            WorkManager.getInstance(AppBaseApplication.getInstance()).cancelAllWork()
        }

        // 取消单个每天执行一次的异步任务
        fun cancelDailyUniquePeriodicTask(workerClass: Class<out ListenableWorker>) {
            WelderexLogApi.nLog("[LIFECYCLE]=cancleDailyUniquePeriodicTask(${workerClass.simpleName})")
            // Cancels whatever unique work is named after the class's simple name, the same name
            // executeDailyUniquePeriodicTask enqueues under. cancelDelayUniqueTask makes the
            // identical call.
            WorkManager.getInstance(AppBaseApplication.getInstance()).cancelUniqueWork(workerClass.simpleName)
        }

        // 删除延时唯一任务（按任务唯一名称）
        fun cancelDelayUniqueTask(workerClass: Class<out ListenableWorker>) {
            WelderexLogApi.nLog("[LIFECYCLE]=cancleDelayUniqueTask(${workerClass.simpleName})")
            WorkManager.getInstance(AppBaseApplication.getInstance()).cancelUniqueWork(workerClass.simpleName)
        }

        // 根据 Worker 类创建执行异步任务，从某一个时间点开始，每 repeatInterval 天执行一次任务
        fun executeDailyUniquePeriodicTask(workerClass: Class<out ListenableWorker>, dailyHour: Int, repeatInterval: Int, dataCollector: ((Data.Builder) -> Unit)? = null) {
            // 设置从几点开始
            val dailyTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, dailyHour)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            val currentDate = Calendar.getInstance()
            // If the target hour has already passed today, the target moves forward by
            // repeatInterval days. At 10:00 with dailyHour 3 and repeatInterval 1, it becomes
            // 03:00 tomorrow and diffTime is 17 hours.
            if (dailyTime.timeInMillis < currentDate.timeInMillis) {
                dailyTime.timeInMillis = dailyTime.timeInMillis + TimeUnit.DAYS.toMillis(repeatInterval.toLong())
            }
            // At 02:58 with dailyHour 3 the gap is 2 minutes, which the floor below raises to
            // 300000 ms.
            var diffTime = dailyTime.timeInMillis - currentDate.timeInMillis
            // 首次执行的延迟至少 5 分钟
            diffTime = if (diffTime > 300000L) diffTime
            else 300000L

            val workBuilder = PeriodicWorkRequest.Builder(workerClass, repeatInterval.toLong(), TimeUnit.DAYS, diffTime, TimeUnit.MILLISECONDS)
            if (null !== dataCollector) {
                val dataBuilder = Data.Builder()
                dataCollector(dataBuilder)
                workBuilder.setInputData(dataBuilder.build())
            }
            val request = workBuilder.build()
            WelderexLogApi.nLog("[LIFECYCLE]=executeDailyUniquePeriodicTask(${workerClass.simpleName}) repeatInterval=$repeatInterval")
            // REPLACE cancels any existing periodic work with this name and enqueues this request
            // in its place.
            WorkManager.getInstance(AppBaseApplication.getInstance()).enqueueUniquePeriodicWork(workerClass.simpleName, ExistingPeriodicWorkPolicy.REPLACE, request)
        }

        // 根据 Worker 类创建执行异步任务，错开当前某几秒后开始执行，执行一次任务
        fun executeDelayUniqueTask(workerClass: Class<out ListenableWorker>, delay: Long, timeUnit: TimeUnit, dataCollector: ((Data.Builder) -> Unit)? = null) {
            AppThreadApi.enqueueDelayedTask(workerClass, delay, timeUnit, dataCollector)
        }

        // 在主线程延迟执行任务
        fun executeUiDelayTask(delay: Long, task: () -> Unit) {
            // The delay is in milliseconds, as postDelayed expects.
            AppThreadApi.mainHandler.postDelayed(FunctionRunnable(task, 1), delay)
        }

        fun executeUiTask(task: () -> Unit) {
            AppThreadApi.mainHandler.post(FunctionRunnable(task, 2))
        }

        // 在当前线程消息队列空闲时执行任务
        fun executeTaskWhenIdle(task: () -> Unit) {
            // Looper.myQueue() belongs to the calling thread, so this must be called on a thread
            // that has a Looper, and the task then runs on that thread.
            Looper.myQueue().addIdleHandler(IdleTaskHandler(task))
        }

        // 根据 Worker 类创建执行异步任务，立即执行一次任务
        fun executeUniqueTask(workerClass: Class<out ListenableWorker>, dataCollector: ((Data.Builder) -> Unit)? = null) {
            // Follows the same path as executeDelayUniqueTask, with a zero delay.
            AppThreadApi.enqueueDelayedTask(workerClass, 0, TimeUnit.MILLISECONDS, dataCollector)
        }

        fun isMainThread(): Boolean {
            // A thread without a Looper gets null here and so returns false.
            return Looper.getMainLooper() == Looper.myLooper()
        }

        // 异步执行任务
        fun executeTask(task: () -> Unit) {
            // The task runs on the shared executor from AppThreadApi rather than the caller's
            // thread, and WelderexAppSocketApi.startConnecting relies on this.
            AppThreadApi.getExecutor().execute(FunctionRunnable(task, 3))
        }

        // 根据多个 Worker 类创建一组唯一的延时任务
        fun executeDelayUniqueTaskGroup(workGroupName: String, workerClasses: List<Class<out ListenableWorker>>, delay: Long, timeUnit: TimeUnit) {
            val requestBuilders = ArrayList<OneTimeWorkRequest>().apply {
                workerClasses.forEach {
                    val workBuilder = OneTimeWorkRequest.Builder(it)
                    // A negative delay skips setInitialDelay, so that worker is enqueued with no
                    // initial delay.
                    if (delay >= 0) workBuilder.setInitialDelay(delay, timeUnit)
                    add(workBuilder.build())
                }
            }
            WelderexLogApi.nLog("[LIFECYCLE]=executeDelayUniqueTaskList($workGroupName) delay=$delay")
            // All requests are enqueued as one unit under workGroupName, and REPLACE drops any
            // pending unit with the same name.
            WorkManager.getInstance(AppBaseApplication.getInstance()).enqueueUniqueWork(workGroupName, ExistingWorkPolicy.REPLACE, requestBuilders)
        }
    }
}
