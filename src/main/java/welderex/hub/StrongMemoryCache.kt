/*
 * Contract for a Coil memory-cache layer: lookup by key, storing bitmaps with extras, and trimming
 * by level.
 */
package welderex.hub

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface StrongMemoryCache {
    fun get(key: MemoryCache.Key): MemoryCache.Value?

    fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>)

    fun trimMemory(level: Int)

}
