/*
 * A Lazy whose value is always null cast to T and which always reports itself initialized.
 */
package welderex.hub

import java.io.Serializable

    class UninitializedLazy<out T>: Lazy<T>, Serializable {

        // 值始终为null
        @Suppress("UNCHECKED_CAST")
        override val value: T = null as T

        override fun isInitialized(): Boolean {
            return true
        }

        override fun toString(): String {
            // On a null value this gives the string "null".
            return value.toString()
        }
    }
