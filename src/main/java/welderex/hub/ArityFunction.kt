/*
 * A function type that also carries an integer arity value.
 */
package welderex.hub

interface ArityFunction<R> : Function<R> {
    val arity: Int
}
