/*
 * Forwards Kotlin's Random calls to whatever java.util.Random a subclass supplies through
 * random(), so one underlying generator serves both APIs.
 */
package welderex.hub

import java.util.Random

abstract class AbstractRandomSource : kotlin.random.Random() {

    final override fun nextInt(): Int = random().nextInt()
    final override fun nextInt(until: Int): Int = random().nextInt(until)
    final override fun nextLong(): Long = random().nextLong()
    final override fun nextBits(bitCount: Int): Int {
        // Keeps the top bitCount bits of one nextInt; for 8 the unsigned shift is 24. The mask is
        // 0 only when bitCount is 0, where a 32-bit shift would otherwise return the whole value.
        return (random().nextInt().toUInt() shr (32 - bitCount)).toInt() and (-bitCount shr 31)
    }

    final override fun nextFloat(): Float {
        return random().nextFloat()
    }

    abstract fun random(): Random

}
