/*
 * Single-method interface that maps an item under an image load config to a value, or to null.
 */
package welderex.hub

internal fun interface ValueMapper<T, V> {
    fun map(item: T, config: ImageLoadConfig): V?
}
