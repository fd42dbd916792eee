/*
 * Adds suppressed exceptions through a reflective addSuppressed lookup, and supplies a fallback
 * Random; both methods are open to override.
 */
package welderex.hub

import java.lang.reflect.Method
import kotlin.jvm.JvmField
import kotlin.random.Random

internal open class SuppressionHelper {
    private object SuppressMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            // The lookup runs once, on first use of the holder; if no match exists, the field is
            // null and addSuppressedException does nothing.
            addSuppressedMethod = throwableMethods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }

    open fun addSuppressedException(cause: Throwable, exception: Throwable) {
        cause.let { SuppressMethodHolder.addSuppressedMethod?.invoke(it, exception) }
    }

    open fun createFallback(): Random = ThreadLocalRandomSource()
}
