/*
 * Exposes this class's simple name, computed once, lazily, on first access.
 */
package welderex.hub

class ClassNameHolder2 {

    companion object ClassNameAccessor {
        private val simpleNameLazy = lazy {
            ClassNameHolder2::class.java.simpleName
        }
        val className: String get() = simpleNameLazy.value
    }
}
