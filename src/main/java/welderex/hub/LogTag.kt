/*
 * Exposes the class's simple name as a static tag that is computed lazily on first access.
 */
package welderex.hub

class LogTag {
    companion object {
        @JvmStatic
        val tag: String by lazy {
            LogTag::class.java.simpleName
        }
    }
}
