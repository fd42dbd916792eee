/*
 * Sealed size value that is either a positive pixel count or Undefined, with Px2 compared and
 * hashed by its pixel count alone.
 */
package welderex.hub

import androidx.annotation.Px
import kotlin.jvm.JvmField

sealed class Dimension {

    class Px2(@JvmField @Px val px: Int) : Dimension() {
        init {
            // A zero or negative size, such as Px2(0), throws IllegalArgumentException at
            // construction.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other is Px2 -> px == other.px
                else -> false
            }
        }

        /**
         * Equal pixel counts give equal hashes, which matches equals.
         */
        override fun hashCode(): Int {
            return px
        }

        override fun toString(): String {
            return px.toString()
        }
    }

    object Undefined : Dimension() {

        override fun toString(): String {
            return "Dimension.Undefined"
        }
    }
}
