/*
 * Suspends until a view's size is known. A size that can already be resolved returns at once;
 * otherwise a pre-draw listener resumes the coroutine on a later draw pass.
 */
package welderex.hub

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewDrawAwaiter<T : View>(
    override val view: T,
    private val ignorePadding: Boolean
) : ViewSizeProvider<T> {

    override val hasPadding: Boolean
        get() = ignorePadding

    override suspend fun handle(): Size {
        tryResolveActualSize()?.let {
            return it
        }

        return suspendCancellableCoroutine { continuation ->
            val observer = view.viewTreeObserver
            val listener =
                PreDrawContinuationListener(this, observer, continuation)
            observer.addOnPreDrawListener(listener)
            // On cancellation the listener is removed from the same observer it was added to, so
            // it is not left registered.
            continuation.invokeOnCancellation(
                PreDrawListenerRemover(this, observer, listener),
            )
        }
    }

    /**
     * Equality checks view and hasPadding, which matches hashCode, since that mixes the view with
     * the same ignorePadding flag.
     */
    override fun equals(other: Any?): Boolean {
        return (this === other)
                || (other is ViewDrawAwaiter<*>
                && view == other.view
                && hasPadding == other.hasPadding)
    }

    override fun hashCode(): Int {
        return 31 * view.hashCode() + ignorePadding.hashCode()
    }
}
