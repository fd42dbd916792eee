/*
 * Serializable pair whose toString prints "(first, second)", e.g. "(1, x)".
 */
package welderex.hub

import java.io.Serializable

data class Pair2<A, B>(val first: A, val second: B): Serializable {
    override fun toString(): String = "($first, $second)"
}
