/*
 * Holds bitmaps in an LRU map bounded by total byte size, and hands each entry that leaves it to
 * the owning cache's delegate.
 */
package welderex.hub

import androidx.collection.LruCache
import coil.memory.MemoryCache

class BitmapLruCache(
    maxSize: Int,
    val outer: BitmapMemoryCache
) : LruCache<MemoryCache.Key, BitmapMemoryCache.CacheValue>(maxSize) {

    override fun entryRemoved(
        evicted: Boolean,
        key: MemoryCache.Key,
        oldValue: BitmapMemoryCache.CacheValue,
        newValue: BitmapMemoryCache.CacheValue?
    ) {
        with(oldValue) {
            // Runs for eviction, explicit removal and replacement alike, because evicted is never
            // checked.
            outer.delegate.set(key, bitmap, extras, size)
        }
    }

    override fun sizeOf(key: MemoryCache.Key, value: BitmapMemoryCache.CacheValue): Int {
        return value.size
    }
}
