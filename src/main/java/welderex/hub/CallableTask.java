/*
 * Runnable that invokes a Callable and reports the outcome to a TaskCompletionHelper: the returned
 * value goes to setResult, and any Exception thrown by call goes to setException instead. Errors
 * are not caught and propagate out of run.
 */
package welderex.hub;

import java.util.concurrent.Callable;

public final class CallableTask implements Runnable {
    public final TaskCompletionHelper callback;
    public final Callable task;

    public CallableTask(TaskCompletionHelper taskCompletionHelper, Callable callable) {
        this.callback = taskCompletionHelper;
        this.task = callable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskCompletionHelper taskCompletionHelper = this.callback;
        try {
            taskCompletionHelper.setResult(this.task.call());
        } catch (Exception e) {
            taskCompletionHelper.setException(e);
        }
    }
}
