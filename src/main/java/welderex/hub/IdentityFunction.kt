/*
 * Singleton one-argument function that returns its argument unchanged, null included.
 */
package welderex.hub

object IdentityFunction : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return value
    }
}
