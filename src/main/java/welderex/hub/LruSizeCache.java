/*
 * Synchronized least-recently-used cache bounded by the total size of its entries. Subclasses
 * override getSize to weigh values and onItemEvicted to release them. put stores the value with
 * its size, adjusts the running total for any replaced entry, then trims the oldest entries until
 * the total fits.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruSizeCache<T, Y> {
    // Access-ordered map, so iteration starts at the least recently used entry
    public final LinkedHashMap cache = new LinkedHashMap(100, 0.75f, true);
    /**
     * Sum of the sizes of all stored non-null entries.
     */
    public long currentSize;
    public final long maxSize;

    public static final class CacheEntry<Y> {
        public final int size;
        public final Y value;

        public CacheEntry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }

    public LruSizeCache(long maxSize) {
        this.maxSize = maxSize;
    }

    @Nullable
    public final synchronized Y get(@NonNull T key) {
        CacheEntry cacheEntry = (CacheEntry) this.cache.get(key);
        if (cacheEntry == null) {
            return null;
        }
        return (Y) cacheEntry.value;
    }

    /**
     * The default weight of 1 makes maxSize a count of entries.
     */
    public int getSize(@Nullable Y item) {
        return 1;
    }

    public void onItemEvicted(@NonNull T key, @Nullable Y value) {
    }

    @Nullable
    public final synchronized Y put(@NonNull T key, @Nullable Y value) {
        int size = getSize(value);
        // A value as large as the whole cache is never stored; with maxSize 10, a size-10 value is
        // reported as evicted at once, and any existing entry under the key is kept.
        if (size >= this.maxSize) {
            onItemEvicted(key, value);
            return null;
        }
        // A null value maps the key to null and adds nothing to currentSize.
        if (value != null) {
            this.currentSize += size;
        }
        CacheEntry cacheEntry = (CacheEntry) this.cache.put(key, value == null ? null : new CacheEntry(value, size));
        if (cacheEntry != null) {
            this.currentSize -= cacheEntry.size;
            // Putting an equal value again sends no eviction callback. Replacing with a different
            // value or with null reports the old value.
            if (!cacheEntry.value.equals(value)) {
                onItemEvicted(key, (Y) cacheEntry.value);
            }
        }
        trimToSize(this.maxSize);
        // Returns the value this put replaced, or null.
        return cacheEntry != null ? (Y) cacheEntry.value : null;
    }

    public final synchronized void trimToSize(long size) {
        while (this.currentSize > size) {
            // A fresh iterator on each pass starts at the least recently used entry, because the
            // map is access-ordered.
            Iterator it = this.cache.entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            CacheEntry cacheEntry = (CacheEntry) entry.getValue();
            this.currentSize -= cacheEntry.size;
            Object key = entry.getKey();
            it.remove();
            onItemEvicted((T) key, (Y) cacheEntry.value);
        }
    }
}
