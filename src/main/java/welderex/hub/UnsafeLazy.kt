/*
 * A Lazy that runs its initializer once on the first read of value, then drops it; the
 * OaidSupplier object marks the not-yet-initialized state, and nothing is synchronized.
 */
package welderex.hub

import java.io.Serializable

class UnsafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {

    private var initializer: (() -> T)? = initializer
    private var _value: Any? = OaidSupplier

    override val value: T
        get() {
            if (_value === OaidSupplier) {
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== OaidSupplier

    /**
     * Reads value only when already set, so printing never triggers the initializer.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
