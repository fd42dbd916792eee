/*
 * Lazily computes this object's own simple class name, "ClassNameHolder", caches it, and exposes
 * it through baseClassName.
 */
package welderex.hub

internal object ClassNameHolder {
    private val classNameLazy = lazy(
        ClassNameSupplier
    )

    val baseClassName: String
        get() = classNameLazy.value as String

    private object ClassNameSupplier : Function0<String> {
        override fun invoke(): String {
            return ClassNameHolder::class.java.simpleName
        }
    }
}
