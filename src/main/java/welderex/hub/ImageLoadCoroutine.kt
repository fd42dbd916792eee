/*
 * Runs one image load through the engine, then may store the decoded bitmap in the memory cache,
 * and wraps the outcome in a LoadSuccess. The memory-cache key is reported in the result only when
 * the bitmap was actually written. Callers can therefore tell a result placed in memory from one
 * that was not.
 */
package welderex.hub

import android.graphics.drawable.BitmapDrawable
import coil.memory.MemoryCache
import java.util.LinkedHashMap

suspend fun imageLoadCoroutine(
    imageLoader: ImageEngine,
    request: ImageLoadRequest,
    data: Any,
    options: ImageLoadOptions,
    target: LoadEventListener,
    cacheKey: MemoryCache.Key?,
    chain: ImageInterceptor.Chain,
): LoadSuccess {
    val result = imageLoader.execute(request, data, options, target)
    val cacheService = imageLoader.cacheService

    // Put the decoded bitmap into the memory cache when the request allows writing to it
    val isCached = if (CacheRules.canWrite(request.memoryCachePolicy)) {
        val memoryCache = cacheService.loader.memoryCache
        if (memoryCache != null && cacheKey != null) {
            // Only BitmapDrawable results are stored. Any other drawable type leaves isCached
            // false, as does a missing memory cache or a null key.
            val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
            if (bitmap != null) {
                val extras = LinkedHashMap<String, Any>()
                extras[""] = result.sampled
                val diskCacheKey = result.diskCacheKey
                if (diskCacheKey != null) {
                    extras[""] = diskCacheKey
                }
                memoryCache[cacheKey] = MemoryCache.Value(bitmap, extras)
                true
            } else {
                false
            }
        } else {
            false
        }
    } else {
        false
    }

    // placeholderCached is read from the chain only when it is a RealChain. Any other Chain
    // implementation reports false.
    val placeholderCached = chain is RealChain && chain.placeholderCached
    return LoadSuccess(
        result.drawable,
        request,
        result.dataSource,
        if (isCached) cacheKey else null,
        result.diskCacheKey,
        result.sampled,
        placeholderCached
    )
}
