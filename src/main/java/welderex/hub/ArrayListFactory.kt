/*
 * Supplier that returns a new, empty mutable list on every call, typed as Any.
 */
package welderex.hub

object ArrayListFactory : () -> Any {

    override fun invoke(): Any {
        return mutableListOf<Any>()
    }
}
