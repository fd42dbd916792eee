/*
 * Static helpers read the background executor option from a CameraX ThreadConfig, either with no
 * fallback or with a fallback value that the caller supplies.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.ThreadConfig;

import java.util.concurrent.Executor;

public final class ExecutorOptions {

    /**
     * Unlike the overload below, this passes no fallback value, so the option is expected to be
     * set in the config.
     */
    public static @NonNull Executor getBackgroundExecutor(ThreadConfig tc) {
        return tc.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR);
    }

    public static @Nullable
    Executor getBackgroundExecutorOrDefault(ThreadConfig tc, @Nullable Executor valueIfMissing) {
        // Returns valueIfMissing, which may be null, when the config holds no background executor
        // option.
        return tc.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR, valueIfMissing);
    }
}
