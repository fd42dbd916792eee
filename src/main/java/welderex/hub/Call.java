/*
 * Handle to a running load that can be cancelled and queried; its Callback reports a retry, a
 * response with data, loader and origin, or a failure.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public interface Call {

    interface Callback {
        void onRetry();

        void onResponse(CacheKey cacheKey, @Nullable Object data, DataLoader<?> loader, DataOrigin origin, CacheKey cacheKey2);

        void onFailure(CacheKey cacheKey, Exception e, DataLoader<?> loader, DataOrigin origin);
    }

    void cancel();

    boolean isCanceled();
}
