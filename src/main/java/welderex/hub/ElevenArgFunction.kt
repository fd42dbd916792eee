/*
 * Single-method interface for eleven-argument functions, so lambdas can convert to it through SAM
 * conversion.
 */
package welderex.hub

fun interface ElevenArgFunction<A1, A2, A3, A4, A5, A6, A7, A8, A9, A10, A11, R : Any?> :
    ArityFunction<R> {
    fun invoke(
        p1: A1, p2: A2, p3: A3, p4: A4, p5: A5, p6: A6,
        p7: A7, p8: A8, p9: A9, p10: A10, p11: A11
    ): R
}
