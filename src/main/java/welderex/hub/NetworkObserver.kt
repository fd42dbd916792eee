/*
 * Tracks whether the network is available for an image loader that it holds only weakly, and
 * passes memory trim callbacks on to that loader's memory cache. The monitor is chosen once, at
 * construction: a connectivity-based monitor when monitoring is requested and the service and
 * permission checks pass, otherwise DeviceIdDataEncoder. The starting online flag comes from that
 * monitor. Each callback first checks whether the loader can still be reached; once the loader has
 * been collected, the callback calls shutdown, which unregisters the component callbacks and shuts
 * the monitor down a single time.
 */
package welderex.hub

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 监听 Network 状态和 ComponentCallback2.
 */
internal class NetworkObserver(
    delegate: RealImageLoader,
    private val context: Context,
    monitorNetwork: Boolean
) : Shutdownable.Listener, ComponentCallbacks2 {

    /**
     * Held weakly so this observer does not keep the loader alive; every callback treats a cleared
     * reference as the signal to shut down.
     */
    private val owner = WeakReference(delegate)
    private val monitor = if (monitorNetwork) createNetworkMonitor() else DeviceIdDataEncoder()
    /**
     * Volatile so that a write from onStateChanged is seen by any thread that reads isOnline.
     */
    @Volatile private var _isOnline = monitor.isAvailable()
    private val isShutdown = AtomicBoolean(false)

    val isOnline: Boolean get() = _isOnline

    override fun onStateChanged(isOnline: Boolean) {
        if (owner.get() != null) {
            _isOnline = isOnline
        } else {
            shutdown()
        }
    }

    fun shutdown() {
        // getAndSet lets only the first call through; later calls from other callbacks return at
        // once, so unregistering and the monitor shutdown run at most once.
        if (isShutdown.getAndSet(true)) return
        context.unregisterComponentCallbacks(this)
        monitor.shutdown()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (owner.get() == null) shutdown()
    }

    /**
     * Low memory is passed on as the strongest trim level, so the cache handles it like a complete
     * trim.
     */
    override fun onLowMemory() {
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        val imageLoader = owner.get()
        if (imageLoader != null) {
            // If memoryCacheFactory or its value is null, nothing is trimmed.
            imageLoader.memoryCacheFactory?.value?.trimMemory(level)
        } else {
            shutdown()
        }
    }

    /** Creates the network monitor. Falls back to [DeviceIdDataEncoder] if we find any issues. */
    private fun createNetworkMonitor(): Shutdownable {
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        val hasPermission = connectivityManager != null &&
            ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0
        // A missing ConnectivityManager or a denied permission (0 is the granted code) falls back
        // to DeviceIdDataEncoder.
        if (!hasPermission) return DeviceIdDataEncoder()

        return try {
            // Passes this observer as the listener, so state changes arrive in onStateChanged; any
            // exception while building the monitor falls back to DeviceIdDataEncoder.
            ConnectivityNetworkMonitor(connectivityManager!!, this)
        } catch (e: Exception) {
            DeviceIdDataEncoder()
        }
    }
}
