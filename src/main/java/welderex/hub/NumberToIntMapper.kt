/*
 * Converts a Number to Int with toInt; a null input throws NullPointerException.
 */
package welderex.hub

object NumberToIntMapper : Lambda3<Number, Int>(1), UnaryFunction<Number?, Int> {
    override fun invoke(p1: Number?): Int {
        return p1!!.toInt()
    }
}
