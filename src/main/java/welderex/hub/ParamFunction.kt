/*
 * A one-argument function type whose call operator is invoke.
 */
package welderex.hub

fun interface ParamFunction<P1, R> : Function<R> {
    operator fun invoke(p0: P1): R
}
