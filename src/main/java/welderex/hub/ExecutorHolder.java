package welderex.hub;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Two shared executors.
 */
public final class ExecutorHolder {
    // runs commands on the main thread
    public static final Executor MAIN_THREAD_EXECUTOR = new Executor() {
        @Override
        public final void execute(@NonNull Runnable command) {
            // Posting defers the command even when already on the main thread.
            BitmapUtils.getMainHandler().post(command);
        }
    };
    // runs commands on the calling thread
    public static final Executor DIRECT_EXECUTOR = new Executor() {
        @Override
        public final void execute(@NonNull Runnable command) {
            // Runs synchronously; exceptions reach the caller.
            command.run();
        }
    };
}
