/*
 * Turns a callback-style call into a coroutine result. A response or failure resumes the
 * continuation, and invoke, the cancellation handler, cancels the underlying call.
 */
package welderex.hub

import kotlinx.coroutines.CancellableContinuation
import java.io.IOException

internal class ContinuationCallback(
    private val call: CancellableCall,
    private val continuation: CancellableContinuation<ServerResponse>
) : ResponseCallback,
    Function1<Throwable?, Unit> {

    override fun onResponse(call: CallHandle, response: ServerResponse) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(call: CallHandle, e: IOException) {
        // A failure on a call that was already cancelled is dropped, so the cancellation path
        // decides how the continuation ends.
        if (!call.canceled) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (e: Throwable) {
            // Failures while cancelling are ignored
        }
    }
}
