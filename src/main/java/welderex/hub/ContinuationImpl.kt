/*
 * Continuation base that carries its own coroutine context and caches the interceptor's wrapped
 * form of itself. intercepted() builds that wrapper once and then reuses it. releaseIntercepted()
 * hands a wrapper that differs from this back to the same context's interceptor and leaves
 * CompletedMarker in the cache.
 */
package welderex.hub

import kotlin.SinceKotlin
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

@SinceKotlin("1.3")
abstract class ContinuationImpl : BaseContinuation {
    /**
     * Not serialized; holds this itself when the context has no interceptor.
     */
    @Transient
    private var intercepted: Continuation<Any?>? = null

    private val _context: CoroutineContext?

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context) {}

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        this._context = context
    }

    /**
     * Throws if no context was supplied, e.g. when the one-argument constructor is given a null
     * completion.
     */
    override val context: CoroutineContext
        get() = _context!!

    fun intercepted(): Continuation<Any?> {
        var current: Continuation<Any?>? = intercepted
        if (current == null) {
            val ctx: CoroutineContext = this.context
            val interceptor: ContinuationInterceptor? = ctx[ContinuationInterceptor]
            current = if (interceptor != null) interceptor.interceptContinuation(this) else this
            this.intercepted = current
        }
        return current!!
    }

    override fun releaseIntercepted() {
        var current: Continuation<*>? = intercepted
        if (current != null && current !== this) {
            val ctx: CoroutineContext = this.context
            val interceptor: ContinuationInterceptor = ctx[ContinuationInterceptor]!!
            interceptor.releaseInterceptedContinuation(current)
        }
        // After release the cache is non-null, so a later intercepted() returns the marker instead
        // of building a new wrapper.
        intercepted = CompletedMarker
    }

}
