package welderex.hub

import java.io.Serializable

import kotlin.SinceKotlin

@SinceKotlin("1.3")
abstract class RandomGenerator {

    /**
     * Every call is delegated to one platform random instance created with the companion.
     */
    companion object Default : RandomGenerator(), Serializable {
        private val defaultImpl = PlatformRandomProvider.defaultRandom()

        public override fun nextBits(bitCount: Int) = defaultImpl.nextBits(bitCount)

        public override fun nextFloat() = defaultImpl.nextFloat()

        public override fun nextInt() = defaultImpl.nextInt()

        public override fun nextInt(until: Int) = defaultImpl.nextInt(until)

        public override fun nextInt(from: Int, until: Int) = defaultImpl.nextInt(from, until)

        public override fun nextLong() = defaultImpl.nextLong()

        public override fun nextLong(from: Long, until: Long) = defaultImpl.nextLong(from, until)
    }

    public abstract fun nextBits(bitCount: Int): Int

    /**
     * Need to override this method and implement
     * Returns the next random `Int` from the random number generator.
     *
     */
    public abstract fun nextInt(): Int

    /**
     * Need to override this method and implement
     * Returns a random `Int` number greater than or equal to zero and less than [until].
     *
     * @param until must be positive.
     */
    public abstract fun nextInt(until: Int): Int


    /**
     * Need to override this method and implement
     * Returns the next random `Long` from the random number generator.
     */
    public abstract fun nextLong(): Long


    /**
     * Need to override this method and implement
     * Returns the next random `Float` number greater than or equal to 0.0 and less than 1.0 from the random number generator.
     */
    public abstract fun nextFloat(): Float


    /**
     * Returns a random `Int` number in the range specified by [from] (inclusive) and [until] (exclusive).
     *
     * @throws IllegalArgumentException when [from] is greater than or equal to [until].
     */
    public open fun nextInt(from: Int, until: Int): Int {
        require(until > from) { rangeErrorMessage(from, until) }

        val n = until - from

        // Ranges wider than Int.MAX_VALUE overflow n to a negative value. n == Int.MIN_VALUE is
        // exactly 2^31 and still uses the power-of-two path with 31 bits.
        return if (n > 0 || n == Int.MIN_VALUE) {
            if (n and -n == n) { // n is a power of 2
                // For example, n = 8 gives 28 leading zeros, so nextBits(3) yields 0..7.
                nextBits(31 - Integer.numberOfLeadingZeros(n)) + from
            } else {
                var bits: Int
                var value: Int
                do {
                    // ushr 1 leaves a non-negative 31-bit value. The check overflows negative only
                    // for draws in the incomplete last block of n, and rejecting those keeps each
                    // result equally likely.
                    bits = nextInt() ushr 1
                    value = bits % n
                } while (bits - value + (n - 1) < 0)
                value + from
            }
        } else {
            // Full ints are redrawn until one lands in range; each try succeeds with probability
            // above one half.
            var rnd: Int
            do {
                rnd = nextInt()
            } while (rnd < from || rnd >= until)
            rnd
        }
    }

    /**
     * Returns a random `Long` number in the range specified by [from] (inclusive) and [until] (exclusive).
     *
     * @throws IllegalArgumentException when [from] is greater than or equal to [until].
     */
    public open fun nextLong(from: Long, until: Long): Long {
        require(until > from) { rangeErrorMessage(from, until) }

        val n = until - from
        // Unlike the Int version, n == Long.MIN_VALUE is not special-cased and falls to the
        // rejection loop below.
        return if (n > 0) {
            if (n and -n == n) { // n is a power of 2
                // Bits come from the half holding the single set bit. For example, n = 2^40 gives
                // nHigh = 256, so 8 high bits plus 32 low bits are used.
                val nLow = n.toInt()
                val nHigh = (n ushr 32).toInt()
                if (nLow != 0) {
                    val offset = nextBits(31 - Integer.numberOfLeadingZeros(nLow)).toLong() and 0xFFFFFFFFL
                    offset + from
                } else if (nHigh == 1) {
                    val offset = nextInt().toLong() and 0xFFFFFFFFL
                    offset + from
                } else {
                    val offset = (nextBits(31 - Integer.numberOfLeadingZeros(nHigh)).toLong() shl 32) + (nextInt().toLong() and 0xFFFFFFFFL)
                    offset + from
                }
            } else {
                var bits: Long
                var value: Long
                do {
                    bits = nextLong() ushr 1
                    value = bits % n
                } while (bits - value + (n - 1) < 0)
                value + from
            }
        } else {
            var rnd: Long
            do {
                rnd = nextLong()
            } while (rnd < from || rnd >= until)
            rnd
        }
    }
}
