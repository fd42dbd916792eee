/*
 * Static state-resolution helpers for a SnapshotMutationPolicy. resolveState passes its arguments
 * to resolveStateOrNull, which ignores all of them and returns null.
 */
package welderex.hub

import androidx.compose.runtime.SnapshotMutationPolicy

class ComposeStateHelper<T> {
    companion object {
        @JvmStatic
        fun <T> resolveStateOrNull(@Suppress("UNUSED_PARAMETER") policy: SnapshotMutationPolicy<T>, @Suppress("UNUSED_PARAMETER") writable: T, @Suppress("UNUSED_PARAMETER") previous: T, @Suppress("UNUSED_PARAMETER") current: T): T? = null

        /**
         * Because of that delegation, callers get null whatever they pass.
         */
        @JvmStatic
        fun <T> resolveState(policy: SnapshotMutationPolicy<T>, writable: T, previous: T, current: T): T?
            = resolveStateOrNull(policy, writable, previous, current)
    }
}
