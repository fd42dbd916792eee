/*
 * Random source backed by ThreadLocalRandom that fetches the calling thread's generator on every
 * call; ranges include origin and exclude bound.
 */
package welderex.hub

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class PlatformThreadLocalRandomSource: AbstractRandomSource() {
    override fun random(): Random {
        return ThreadLocalRandom.current()
    }

    override fun nextInt(origin: Int, bound: Int): Int {
        return ThreadLocalRandom.current().nextInt(origin, bound)
    }

    override fun nextLong(origin: Long, bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(origin, bound)
    }
}
