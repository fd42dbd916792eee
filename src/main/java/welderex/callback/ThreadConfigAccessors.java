/*
 * Reads the CameraX background executor option from a ThreadConfig, with or without a fallback.
 */
package welderex.callback;

import androidx.camera.core.internal.ThreadConfig;

import java.util.concurrent.Executor;

public abstract class ThreadConfigAccessors {
    public static Executor getBackgroundExecutor(ThreadConfig threadConfig) {
        // Throws IllegalArgumentException when the option is not set.
        return threadConfig.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR);
    }

    public static Executor getBackgroundExecutor(ThreadConfig threadConfig, Executor executor) {
        // Returns executor when the option is not set, including null if executor is null.
        return threadConfig.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR, executor);
    }
}
