/*
 * Computes a value once and publishes it with a compare-and-set on field b, with OaidSupplier as
 * the not-yet-set marker. Concurrent readers may each run the initializer, but only the first
 * successful swap is kept, and every caller then returns that stored value.
 */
package welderex.hub

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer

    // Named "b" because VALUE_UPDATER looks this field up by name
    @Volatile
    private var b: Any? = OaidSupplier

    override val value: T
        get() {
            val cached = b
            // Any value other than the marker counts as ready, including null.
            if (cached !== OaidSupplier) return cached as T

            // Local variable for smart cast
            val initializerValue = initializer
            if (initializerValue != null) {
                val val2 = initializerValue.invoke()
                // Only the first writer succeeds; clearing the initializer afterwards drops
                // whatever it captured.
                if (VALUE_UPDATER.compareAndSet(this, OaidSupplier, val2)) {
                    initializer = null
                    return val2
                }
            }
            // Reached when another thread won the swap or had already cleared the initializer; in
            // both cases b already holds the winner's value.
            return b as T
        }

    /**
     * Only checks the marker and never runs the initializer.
     */
    override fun isInitialized(): Boolean = b !== OaidSupplier

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SafeLazy::class.java, Any::class.java, "b"
        )
    }
}
