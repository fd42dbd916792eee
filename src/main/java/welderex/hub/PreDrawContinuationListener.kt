/*
 * Waits on pre-draw passes until the provider can resolve a size, then unregisters itself and
 * resumes the waiting coroutine with that size.
 */
package welderex.hub

import android.view.View
import android.view.ViewTreeObserver

import kotlinx.coroutines.CancellableContinuation

class PreDrawContinuationListener(
    private val owner: ViewSizeProvider<View>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<ImageSize>
) : ViewTreeObserver.OnPreDrawListener {
    private var drawn = false
    override fun onPreDraw(): Boolean {
        val size = ViewSizeProvider.Defaults.resolveSize(owner)
        if (size != null) {
            // A dead observer cannot be edited, so removal falls back to the view's current
            // observer.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                owner.view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            // Guards against resuming twice, which a continuation does not allow.
            if (!drawn) {
                drawn = true
                continuation.resumeWith(Result.success(size))
            }
        }
        return true
    }
}
