/*
 * Holds app-wide scheduling helpers. One is a lazily built, unbounded thread pool with named
 * non-daemon threads. The other is WorkEnqueuer, which submits one-time WorkManager jobs kept
 * unique by worker class name. The pool and its queue are created only when executor is first
 * read.
 */
package welderex.hub

import android.os.Handler
import android.os.Looper
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object TaskScheduler {

    private val tagName by lazy { TaskScheduler::class.java.simpleName }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * One thread more than the processor count, so 9 on an 8-core device.
     */
    private val corePoolSize = 1 + Runtime.getRuntime().availableProcessors()

    private val threadFactory = object : ThreadFactory {
        private val threadCounter = AtomicInteger()

        override fun newThread(runnable: Runnable?): Thread {
            val threadId = "samplehost-dispatcher${threadCounter.incrementAndGet()}"

            // Logging is wrapped so that an exception it throws cannot stop the thread from being
            // created.
            runCatching {
                WelderexLogApi.nLog("$tagName->newThread() thread=$threadId poolSize=${executor.poolSize} activeCount=${executor.activeCount} taskCount=${executor.taskCount}")
            }

            return Thread(runnable, threadId).apply {
                isDaemon = false
            }
        }
    }

    private val workQueueLazyHolder = lazy {
        SynchronousQueue<Runnable>()
    }
    private val executorLazyHolder = lazy(LazyThreadSafetyMode.PUBLICATION) {
        // A SynchronousQueue holds no tasks, so each task goes to an idle thread or to a new one,
        // with no upper limit. Threads beyond the core count end after 60 idle seconds.
        ThreadPoolExecutor(
            corePoolSize, Int.MAX_VALUE, 60, TimeUnit.SECONDS, workQueueLazyHolder.value, threadFactory
        )
    }
    private val executor get() = executorLazyHolder.value

    object WorkEnqueuer {

        /**
         * 非阻塞
         */
        fun <T : Worker> enqueueDelayedUnique(
            workerClass: Class<T>,
            initialDelay: Long = -1,
            timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
            buildIntent: ((intent: Data.Builder) -> Unit)? = null
        ) {
            val fortuneRequest = OneTimeWorkRequest.Builder(workerClass)

            buildIntent?.let {
                fortuneRequest.setInputData(Data.Builder().apply(it).build())
            }

            // A negative delay, such as the default -1, sets no initial delay, so the work may run
            // as soon as WorkManager allows.
            if (initialDelay >= 0) {
                fortuneRequest.setInitialDelay(initialDelay, timeUnit)
            }

            val fortuneWork = fortuneRequest.build()

            WelderexLogApi.nLog("[LIFECYCLE]=executeDelayUniqueTask(${workerClass.simpleName}) delay=${initialDelay}")

            // Unique work is keyed by the worker's simple name. With REPLACE, a pending or running
            // job of that name is cancelled in favour of this request.
            WorkManager.getInstance(AppBaseApplication.applicationHolder.requireApplication())
                .enqueueUniqueWork(workerClass.simpleName, ExistingWorkPolicy.REPLACE, fortuneWork)
        }

    }

}
