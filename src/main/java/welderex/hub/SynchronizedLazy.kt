/*
 * Lazily computes a value once and caches it, using double-checked locking on itself so concurrent
 * readers share one result.
 */
package welderex.hub

import java.io.Serializable

@Suppress("RemoveRedundantQualifierName")
class SynchronizedLazy<T>(initializer: ResultSupplier<T>) : Any(),
    LazyValue<T>,
    Serializable {
    @Volatile
    @JvmField
    var cachedValue: Any? = UninitializedMarker
    @JvmField
    var initializer: ResultSupplier<T>? = initializer
    @JvmField
    val lock: Any = this

    override val value: T
        get() {
            var v1: Any? = cachedValue
            // Fast path: once cached, readers return without taking the lock.
            if (v1 !== UninitializedMarker) {
                return v1 as T
            }
            synchronized(lock) {
                // Re-read under the lock, since another thread may have initialized between the
                // first check and acquiring the lock.
                v1 = cachedValue
                return if (v1 !== UninitializedMarker) v1 as T
                else {
                    val initializer = initializer.let {
                        val value = it!!.invoke()
                        cachedValue = value
                        // The initializer is released after its single use.
                        this.initializer = null

                        value
                    }

                    initializer
                }
            }
        }


    override val isInitialized: Boolean
        get() = cachedValue !== UninitializedMarker


    override fun toString(): String {
        // Avoids triggering initialization just to print.
        return if (isInitialized) {
            this.value.toString()
        } else {
            "Lazy value not initialized yet."
        }
    }
}
