/*
 * Exposes the class's simple name as TAG, computed once on first access.
 */
package welderex.hub

class LogTagHolder {
    companion object {
        internal val tag = lazy { LogTagHolder::class.java.simpleName }
        val TAG: String
            get() = tag.value
    }
}
