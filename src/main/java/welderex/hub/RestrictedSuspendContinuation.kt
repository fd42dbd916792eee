/*
 * Continuation base fixed to EmptyCoroutineContext: construction throws IllegalArgumentException
 * unless completion is null or its context is exactly EmptyCoroutineContext, compared by identity.
 */
package welderex.hub

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedSuspendContinuation(completion: Continuation<Any?>?) : BaseSuspendContinuation(completion) {

    init {
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext".toString()
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
