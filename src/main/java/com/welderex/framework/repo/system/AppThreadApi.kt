/*
 * Shared threading utilities: a Handler on the main looper, a lazily built thread pool, and a
 * helper that schedules one-shot WorkManager jobs. The pool passes tasks straight to threads
 * through a SynchronousQueue. It keeps cpuCount + 1 core threads and has an Int.MAX_VALUE ceiling,
 * and extra threads end after 60 idle seconds. enqueueDelayedTask builds a request with optional
 * input data and an optional delay, then enqueues it as unique work named after the worker class.
 */
package com.welderex.framework.repo.system

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import android.os.Handler
import android.os.Looper
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class AppThreadApi {
    companion object {
        private val TAG: String by lazy { "AppThreadApi" }
        val mainHandler: Handler by lazy {
            Handler(Looper.getMainLooper())
        }

        private val cpuCount: Int by lazy { Runtime.getRuntime().availableProcessors() }
        /**
         * This value is computed eagerly while the companion initializes, which forces cpuCount.
         * For example, 8 processors give 9 core threads.
         */
        private val poolSize: Int = cpuCount + 1
        /**
         * A SynchronousQueue buffers nothing. A submit must find an idle thread, or the pool
         * creates a new one up to the Int.MAX_VALUE limit.
         */
        private val workQueue: SynchronousQueue<Runnable> by lazy {
            SynchronousQueue()
        }
        /**
         * The lazy block runs on first access, after the companion has finished initializing, so
         * the threadFactory declared below is already set.
         */
        private val executorService: ThreadPoolExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ThreadPoolExecutor(
                poolSize,
                Int.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                workQueue,
                threadFactory,
            )
        }

        fun getExecutor(): ThreadPoolExecutor {
            return executorService
        }

        private val threadFactory: ThreadFactory =
            object : ThreadFactory {
                private val threadCounter: AtomicInteger = AtomicInteger()

                override fun newThread(runnable: Runnable): Thread {
                    val threadName = "welderex-dispatcher" + threadCounter.incrementAndGet()
                    // runCatching keeps a logging failure from breaking thread creation.
                    // getExecutor returns the pool that is already built, because it is that pool
                    // which calls newThread.
                    runCatching {
                        WelderexLogApi.nLog(
                            "${TAG}->newThread() thread=$threadName poolSize=${getExecutor().poolSize} " +
                                    "activeCount=${getExecutor().activeCount} taskCount=${getExecutor().taskCount}",
                        )
                    }
                    val thread = Thread(runnable, threadName)
                    // Non-daemon threads keep the JVM running while they are alive.
                    thread.isDaemon = false
                    return thread
                }
            }

        fun enqueueDelayedTask(
            workerClass: Class<out ListenableWorker>?,
            delayDuration: Long,
            timeUnit: TimeUnit,
            inputDataBlock: (Data.Builder.() -> Unit)?,
        ) {
            // A null workerClass throws at this point, before anything is scheduled.
            val request: OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(workerClass!!)
            inputDataBlock?.let {
                val inputData = Data.Builder().apply(inputDataBlock).build()
                request.setInputData(inputData)
            }
            // A negative delay skips setInitialDelay, so no initial delay is set. A delay of 0 is
            // passed through explicitly.
            if (delayDuration >= 0L) {
                request.setInitialDelay(delayDuration, timeUnit)
            }
            val newRequest = request.build()
            WelderexLogApi.nLog("[LIFECYCLE]=executeDelayUniqueTask(${workerClass.simpleName}) delay=$delayDuration")
            val workManager: WorkManager = WorkManager.getInstance(AppBaseApplication.getInstance())
            // REPLACE cancels unfinished work under the same name, so scheduling one worker class
            // twice keeps only the newer request. Different classes with the same simple name
            // share one slot.
            workManager.enqueueUniqueWork(workerClass.simpleName, ExistingWorkPolicy.REPLACE, newRequest)
        }
    }
}
