/*
 * Static helpers that take a CaptureProcessor without using it: one returns a future already
 * completed with null, and the other returns at once.
 */
package welderex.callback;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CaptureProcessor;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class CaptureProcessorHelpers {
    public static ListenableFuture createImmediateFuture(@NonNull CaptureProcessor captureProcessor) {
        return Futures.immediateFuture(null);
    }

    public static void closeCaptureProcessor(@NonNull CaptureProcessor captureProcessor) {
    }
}
