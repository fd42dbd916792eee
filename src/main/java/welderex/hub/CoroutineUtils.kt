/*
 * Creates continuations for suspend blocks, with or without a receiver, without running them. It
 * also routes a continuation through its interceptor and tells which HTTP methods carry a request
 * body. The file-level suppression gives this code access to internal standard-library coroutine
 * types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.hub

import kotlin.SinceKotlin
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.JvmStatic

object CoroutineUtils {
    @SinceKotlin("1.3")
    public fun <T> createCoroutine(
        completion: Continuation<T>,
        block: Function1<Continuation<T>, Any?>
    ): Continuation<Unit> {
        // A block that is already a continuation implementation builds a fresh one bound to
        // completion. Any other block is wrapped, and the wrapper is picked by whether
        // completion's context is EmptyCoroutineContext.
        val continuation = if (block is BaseContinuationImpl) {
            block.create(completion)
        } else {
            val context = completion.context
            if (context == EmptyCoroutineContext)
                CoroutineWithoutContext(completion, block)
            else
                CoroutineWithContext(completion, context, block)
        }
        return continuation
    }

    @SinceKotlin("1.3")
    public fun <R, T> createCoroutineWithReceiver(
        block: Function2<R, Continuation<T>, Any?>,
        receiver: R,
        completion: Continuation<T>
    ): Continuation<Unit> {
        val continuation = if (block is BaseContinuationImpl) {
            block.create(receiver, completion)
        } else {
            val context = completion.context
            if (context == EmptyCoroutineContext)
                CoroutineWithReceiverWithoutContext(block, receiver, completion)
            else
                CoroutineWithReceiverWithContext(completion, context, block, receiver)
        }
        return continuation
    }

    /**
     * Only ContinuationImpl instances get intercepted; any other continuation comes back
     * unchanged.
     */
    @SinceKotlin("1.3")
    public fun <T> Continuation<T>.intercept() =
        (this as? ContinuationImpl)?.intercepted() ?: this

    /**
     * The check is case-sensitive: "GET" and "HEAD" give false, while "get" or "POST" give true.
     */
    @JvmStatic
    fun requiresRequestBody(method: String) =
        (method != "GET") && (method != "HEAD")
}
