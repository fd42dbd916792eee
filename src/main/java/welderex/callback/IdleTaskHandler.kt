/*
 * Runs the task at the next idle moment of the message queue, then unregisters itself by returning
 * false.
 */
package welderex.callback

import android.os.MessageQueue

class IdleTaskHandler(private val task: () -> Unit) : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        task.invoke()
        return false
    }
} // end of IdleTaskHandler
