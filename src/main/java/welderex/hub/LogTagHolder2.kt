/*
 * Holds a log tag computed lazily on first access as the simple class name "LogTagHolder2".
 */
package welderex.hub

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
internal object LogTagHolder2 {
    val logTag by lazy(LogTagProvider)

    private object LogTagProvider : () -> String {
        override fun invoke(): String {
            return LogTagHolder2::class.java.simpleName
        }
    }
}
