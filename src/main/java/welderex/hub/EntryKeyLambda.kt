/*
 * Maps a cache entry to the key that the shared resolver derives from its path.
 */
package welderex.hub

object EntryKeyLambda : (CacheEntry) -> Any? {

    override fun invoke(entry: CacheEntry): Any? = EntryKeys.resolver.resolve(entry.path)
}
