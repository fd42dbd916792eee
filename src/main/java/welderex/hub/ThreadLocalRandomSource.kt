package welderex.hub

import java.util.Random

/**
 * An [AbstractRandomSource] that keeps a separate [Random] for each thread.
 */
class ThreadLocalRandomSource : AbstractRandomSource() {

    /**
     * Each thread gets its own Random on its first get(), so no instance is shared across threads.
     */
    class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue() = Random()
    }

    val storage = RandomThreadLocal()

    override fun random() = storage.get()
}
