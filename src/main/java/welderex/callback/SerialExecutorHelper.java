/*
 * Queues the command on the serial executor that the given TaskExecutor supplies.
 */
package welderex.callback;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public abstract class SerialExecutorHelper {
    public static void executeSerial(TaskExecutor taskExecutor, Runnable command) {
        taskExecutor.getSerialTaskExecutor().execute(command);
    }
}
