/*
 * Worker loop that takes the next task from the TaskRunner while holding its lock, runs it, and
 * returns once no task is handed out. If a task throws, this runnable is submitted to the backend
 * again before the throwable is rethrown, so another thread continues the loop while this one
 * ends. When FINE logging is on, each run is timed with the backend clock and logged as finished
 * or failed.
 */
package welderex.hub

import java.util.logging.Level

class TaskRunnerWorker(
    private val taskRunner: TaskRunner
) : Runnable {

    override fun run() {
        while (true) {
            // awaitTaskToRun is called while holding the runner's monitor, and a null result ends
            // this worker.
            val nextTask: Task? = synchronized(taskRunner) {
                taskRunner.awaitTaskToRun()
            }
            nextTask ?: return

            val currentTask = nextTask
            // A task handed out here must belong to a queue; otherwise this throws.
            val currentQueue = currentTask.queue!!

            val isLogging = TaskRunner.logger.isLoggable(Level.FINE)
            val startTimeNs: Long
            if (isLogging) {
                startTimeNs = currentQueue.taskRunner.backend.nanoTime()
                TaskLogger.log(currentTask, currentQueue, "starting")
            } else {
                // -1 is only a placeholder, because startTimeNs is read only when logging is on.
                startTimeNs = -1L
            }

            var completedNormally = false
            try {
                try {
                    TaskRunner.runTask(taskRunner, currentTask)
                } catch (t: Throwable) {
                    // Hand the loop over to a new thread before the failure propagates.
                    taskRunner.backend.execute(this)
                    throw t
                }
                // This is set only if runTask returns, so the finally block reports any throwable
                // as a failed run.
                completedNormally = true
            } finally {
                if (isLogging) {
                    // The elapsed time uses the same backend nanoTime that set startTimeNs.
                    val elapsed = TaskLogger.formatDuration(currentQueue.taskRunner.backend.nanoTime() - startTimeNs)
                    if (completedNormally) {
                        TaskLogger.log(currentTask, currentQueue, "finished run in $elapsed")
                    } else {
                        TaskLogger.log(currentTask, currentQueue, "failed a run in $elapsed")
                    }
                }
            }
        }
    }
}
