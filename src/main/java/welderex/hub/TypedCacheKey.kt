/*
 * A cache key that is equal to another only when key, name and kind all match. hashCode folds the
 * same three fields with factor 31, counting a null name as 0.
 */
package welderex.hub

class TypedCacheKey(val key: ResponseBody2, val name: String?, val kind: Int) : BaseCacheKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is TypedCacheKey && key == other.key && name == other.name && kind == other.kind
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + KindCodes.hashCodeOf(kind)
        return result
    }
}
