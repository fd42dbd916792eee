package cn.telleto.android.digitize.utils

/**
 * Used as a wrapper for data that represents an event.
 */
open class Event<out T>(val content: T?) {

    var handled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // Content may itself be null, so a null return does not show whether the event was already
        // handled.
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

    /**
     * Returns the content, even if it has already been handled.
     */
    @Suppress("UNCHECKED_CAST")
    fun peekContent(): T = content as T

}
