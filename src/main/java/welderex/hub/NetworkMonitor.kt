package welderex.hub

import androidx.annotation.MainThread

interface NetworkMonitor {
    fun isAvailable(): Boolean

    fun shutdown()

    /**
     * State change callback, called on the main thread.
     */
    fun interface Listener {
        // The annotation lets lint flag calls made off the main thread.
        @MainThread
        fun onStateChanged(isAvailable: Boolean)
    }
}
