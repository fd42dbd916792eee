/*
 * A function type of five arguments, usable as a Function<R>.
 */
package welderex.hub

interface QuintFunction<P1, P2, P3, P4, P5, R> : Function<R> {
    fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4, arg5: P5): R
}
