/*
 * close does nothing, and createEmptyFuture returns an already completed future holding null; both
 * ignore the processor they are given.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CaptureProcessor;
import androidx.camera.core.impl.utils.futures.Futures;

public final class CaptureProcessorUtils {
    public static void close(CaptureProcessor captureProcessor) {
    }

    @NonNull
    public static ListenableFuture createEmptyFuture(CaptureProcessor captureProcessor) {
        return Futures.immediateFuture(null);
    }
}
