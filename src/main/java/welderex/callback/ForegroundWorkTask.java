/*
 * Runnable that passes a runnable and a future held at construction to a static method:
 * WorkForegroundRunnable's when mode is 0, WorkerWrapper's otherwise. The runnable must be an
 * instance of the class matching its mode, and in mode 0 the future must be a SettableFuture,
 * because both are cast inside run.
 */
package welderex.callback;

import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class ForegroundWorkTask implements Runnable {
    public final int mode;
    public final Runnable runnable;
    public final ListenableFuture future;

    public ForegroundWorkTask(Runnable runnable, ListenableFuture future, int mode) {
        this.mode = mode;
        this.runnable = runnable;
        this.future = future;
    }

    @Override
    public void run() {

        switch (this.mode) {
            case 0:
                // 直接调用 WorkForegroundRunnable 的 a 方法
                WorkForegroundRunnable.a((WorkForegroundRunnable) this.runnable, (SettableFuture) this.future);
                break;
            default:
                WorkerWrapper.a((WorkerWrapper) this.runnable, this.future);
                break;
        }
    }
}
