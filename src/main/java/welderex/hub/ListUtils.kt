/*
 * Null-tolerant collection check: isNotEmpty is false for both null and empty collections.
 */
package welderex.hub

object ListUtils {
    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
}
