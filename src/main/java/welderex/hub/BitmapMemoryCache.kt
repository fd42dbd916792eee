package welderex.hub

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import coil.memory.MemoryCache

class BitmapMemoryCache(
    maxSizeBytes: Int,
    val delegate: CacheDelegate
) : StrongMemoryCache {

    val lruCache = BitmapLruCache(maxSizeBytes, this)

    /**
     * Levels at or above TRIM_MEMORY_BACKGROUND empty the cache. Levels from RUNNING_LOW up to,
     * but not including, UI_HIDDEN halve it, for example 8 MB down to 4 MB. Other levels keep
     * everything.
     */
    override fun trimMemory(level: Int) {
        when {
            level >= TRIM_MEMORY_BACKGROUND -> lruCache.evictAll()
            level in TRIM_MEMORY_RUNNING_LOW until TRIM_MEMORY_UI_HIDDEN -> lruCache.trimToSize(lruCache.size() / 2)
        }
    }

    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        return lruCache[key]?.let {
            MemoryCache.Value(it.bitmap, it.extras)
        }
    }

    override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        // The byte count is stored with the value so that sizeOf stays fixed for the entry's
        // lifetime.
        val size = bitmap.allocationByteCountCompat
        if (size <= lruCache.maxSize()) {
            // Put the bitmap into the in-memory cache.
            lruCache.put(key, CacheValue(bitmap, extras, size))
        } else {
            // If the bitmap is too big for the in-memory cache, clear any existing entry with this key and hand the bitmap to the delegate.
            lruCache.remove(key)
            delegate.set(key, bitmap, extras, size)
        }
    }

    class CacheValue(
        val bitmap: Bitmap,
        val extras: Map<String, Any>,
        val size: Int
    )
}
