package welderex.hub;

import java.util.concurrent.CompletableFuture;

public final class FutureHelper {
    /**
     * Has no effect if the future has already completed.
     */
    public static void completeWithError(CompletableFuture<?> completableFuture, Throwable th) {
        completableFuture.completeExceptionally(th);
    }
}
