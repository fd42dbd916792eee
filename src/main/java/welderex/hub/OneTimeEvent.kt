package welderex.hub

/**
 * Wraps a value that can be taken only once.
 */
class OneTimeEvent<out T>(private val value: T) {
    var consumed = false
        private set // Allow external read but not write

    /**
     * 获取数据,只在第一次调用时返回
     */
    fun take(): T? {
        // Every call after the first returns null. If T is nullable, a stored null cannot be told
        // apart from an already consumed event.
        return if (consumed) null
        else {
            consumed = true
            value
        }
    }
}
