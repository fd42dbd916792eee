/*
 * An immutable width and height pair with value equality, hashing and a readable string form, used
 * as a two-dimensional size.
 */
package welderex.hub

class ImageSize(val width: Dimension, val height: Dimension) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageSize) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // The usual 31-multiplier combination keeps hashCode consistent with equals, which
        // compares both dimensions.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(" +
                "width=$width, " +
                "height=$height)"
    }

    companion object {
        /**
         * Exposed as a static field to Java; this constant has both dimensions Undefined.
         */
        @JvmField
        val ZERO = ImageSize(Dimension.Undefined, Dimension.Undefined)
    }
}
