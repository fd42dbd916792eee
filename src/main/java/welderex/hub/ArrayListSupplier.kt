/*
 * A singleton supplier whose invoke returns a new, empty ArrayList on every call.
 */
package welderex.hub

object ArrayListSupplier: AbstractLambda2<Any>(0), ResultSupplier<Any>{
    override fun invoke(): Any {
        return ArrayList<Any?>()
    }
}
