package welderex.hub

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * A [Lifecycle] that is always resumed; observers are moved to the resumed state as soon as they are added.
 */
object GlobalLifecycle : Lifecycle() {

    val OWNER = AppLifecycleOwner()

    override fun addObserver(observer: LifecycleObserver) {
        require(observer is DefaultLifecycleObserver) {
            "$observer must implement androidx.lifecycle.DefaultLifecycleObserver."
        }
        // Callbacks run at once, in create, start, resume order, on the calling thread.
        observer.onCreate(OWNER)
        observer.onStart(OWNER)
        observer.onResume(OWNER)
    }

    /**
     * Removal does nothing, so observers never see pause, stop or destroy.
     */
    override fun removeObserver(observer: LifecycleObserver) {}

    override val currentState: Lifecycle.State
        get() = Lifecycle.State.RESUMED

    override fun toString() = "coil.request.GlobalLifecycle"
}
