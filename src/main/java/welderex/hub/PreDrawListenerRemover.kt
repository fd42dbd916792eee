package welderex.hub

import android.view.View
import android.view.ViewTreeObserver

/**
 * This removal handler takes a Throwable cause. It runs the same for any cause, including null,
 * and always removes the listener.
 */
internal class PreDrawListenerRemover(
    private val viewHost: ViewHost<View>,
    private val observer: ViewTreeObserver,
    private val listener: ViewPreDrawListener
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        // A dead observer can no longer be used; fall back to the view's current one
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            viewHost.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
