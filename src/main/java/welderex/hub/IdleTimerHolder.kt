/*
 * Holds an IdleTimer on the default TaskRunner with minutes as its unit. reset restarts it and
 * getTimer exposes it.
 */
package welderex.hub

import java.util.concurrent.TimeUnit

class IdleTimerHolder {
    private val delegate = IdleTimer(TaskRunner.defaultRunner, TimeUnit.MINUTES)

    fun reset() = delegate.restart()

    fun getTimer() = delegate
}
