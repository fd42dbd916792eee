package welderex.hub

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/** Binds a request for a view target to the view's request manager and to [lifecycle]. */
class ViewRequestDisposable(
        val request: ImageLoader2,
        val imageLoader: IconSpec,
        val target: ViewProvider<*>,
        val lifecycle: Lifecycle,
        val job: Job,
) : RequestDisposable() {

    /**
     * Does nothing while the view is attached. When detached, it makes this the view's current
     * request, cancelling the previous one, and then throws.
     */
    override fun restart() {
        if (target.view.isAttachedToWindow) {
            return
        }
        val manager = ViewRequestUtils.getRequestManager(target.view)
        // Cancel and detach the request that was bound to this view before.
        val previous = manager.currentRequest
        if (previous != null) {
            previous.job.cancel()
            val previousTarget = previous.target
            if (previousTarget is LifecycleObserver) {
                previous.lifecycle.removeObserver(previousTarget)
            }
            previous.lifecycle.removeObserver(previous)
        }
        manager.currentRequest = this
        // The request is already registered on the manager when this throw ends the caller's work.
        throw CancellationException("'ViewTarget.view' must be attached to a window.")
    }

    override fun start() {
        lifecycle.addObserver(this)
        if (target is LifecycleObserver) {
            // Removing before adding keeps the target registered once if start() runs repeatedly.
            lifecycle.removeObserver(target)
            lifecycle.addObserver(target)
        }
        val manager = ViewRequestUtils.getRequestManager(target.view)
        // Cancel and detach the request that was bound to this view before.
        val previous = manager.currentRequest
        if (previous != null) {
            previous.job.cancel()
            val previousTarget = previous.target
            if (previousTarget is LifecycleObserver) {
                previous.lifecycle.removeObserver(previousTarget)
            }
            previous.lifecycle.removeObserver(previous)
        }
        manager.currentRequest = this
    }

    /**
     * When the lifecycle is destroyed, the view's request manager is cleared.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        ViewRequestUtils.getRequestManager(target.view).clear()
    }
}
