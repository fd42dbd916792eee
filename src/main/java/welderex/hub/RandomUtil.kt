/*
 * Holds helpers that draw a random value from an inclusive range, helpers that run a Callable on a
 * shared executor and return its task, and a bounds check over read state.
 */
package welderex.hub

import java.util.concurrent.Callable
import java.util.concurrent.ThreadPoolExecutor
import kotlin.random.Random

public fun Random.Default.nextInRange(range: IntRange): Int {
    if (range.isEmpty())
        throw IllegalArgumentException("Cannot get random in empty range: $range")

    val start = range.first
    val end = range.last
    // The upper bound of nextInt is exclusive, so end + 1 is used unless end is Int.MAX_VALUE;
    // then the draw is shifted down by one and back up, e.g. 5..Int.MAX_VALUE draws from [4, MAX)
    // and adds 1. Only the full Int range falls to plain nextInt().
    return when {
        end < Int.MAX_VALUE -> nextInt(start, end + 1)
        start > Int.MIN_VALUE -> nextInt(start - 1, end) + 1
        else -> nextInt()
    }
}

public fun Random.Default.nextLongInRange(range: LongRange): Long {
    if (range.isEmpty())
        throw IllegalArgumentException("Cannot get random in empty range: $range")

    val start = range.first
    val end = range.last
    // Same shifting scheme as nextInRange, applied to Long bounds.
    return when {
        end < Long.MAX_VALUE -> nextLong(start, end + 1)
        start > Long.MIN_VALUE -> nextLong(start - 1, end) + 1
        else -> nextLong()
    }
}

fun emptyRangeMessage(from: Number, until: Number): String =
    "Random range is empty: [$from, $until)."

// Runs the callable on the default executor; a rejected submission fails the task
fun callOnExecutor(callable: Callable<*>): ResultTask<*> {
    val executor = AppExecutors.instance.executor
    val source = ResultTaskSource<Any?>()
    try {
        executor.execute(CallableRunnable(source, callable))
    } catch (e: Exception) {
        source.setException(e)
    }
    return source.task
}

// Runs the callable on the thread pool; a rejected submission fails the task
fun callOnThreadPool(callable: Callable<*>): ResultTask<*> {
    val threadPool: ThreadPoolExecutor = AppExecutors.instance.threadPool
    val source = ResultTaskSource<Any?>()
    try {
        threadPool.execute(CallableRunnable(source, callable))
    } catch (e: Exception) {
        source.setException(e)
    }
    return source.task
}

class WithinBoundsCondition : ReadCondition {
    override fun matches(state: ReadState): Boolean {
        // True only while the distance from start stays below size() and position stays below
        // limit().
        return state.position - state.start < state.size() && state.position < state.limit()
    }
}
