/*
 * Exposes the class's simple name as a tag, computed once lazily.
 */
package welderex.hub

class DbLock {
    companion object {
        private val classNameLazy = lazy { DbLock::class.java.simpleName }

        val tag: String
            get() = classNameLazy.value
    }
}
