/*
 * Size-bounded in-memory cache of resources, weighting each entry by the size it reports. On
 * eviction it passes the resource to the removal listener's recycler. trimToLevel shrinks the
 * cache according to the memory-pressure level it is given.
 */
package welderex.hub;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ResourceLruCache extends LruSizeCache<CacheKey, Resource<?>> implements ResourceMemoryCache {
    public ResourceMemoryCache.RemovalListener listener;

    public ResourceLruCache(long j) {
        super(j);
    }

    @Override
    public final int getSize(@Nullable Resource<?> resource) {
        if (resource == null) {
            // A null resource counts as one unit toward the size limit.
            return 1;
        }
        return resource.getSize();
    }

    @Override
    public final void onItemEvicted(@NonNull CacheKey cacheKey, @Nullable Resource<?> resource) {
        // With no listener set, evicted resources are dropped without being recycled.
        ResourceMemoryCache.RemovalListener removalListener = this.listener;
        if (removalListener != null && resource != null) {
            ((ResourceEngine) removalListener).resourceRecycler.recycle(resource, true);
        }
    }

    @SuppressLint({"InlinedApi"})
    public final void trimToLevel(int i) {
        // Level 40 and above empties the cache, and levels 20 to 39 and level 15 halve it, so a
        // limit of 100 units trims to 50; any other level leaves it unchanged.
        if (i >= 40) {
            trimToSize(0L);
        } else if (i >= 20 || i == 15) {
            long j;
            synchronized (this) {
                j = this.maxSize;
            }
            trimToSize(j / 2);
        }
    }
}
