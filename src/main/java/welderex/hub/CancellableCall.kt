/*
 * Defines an enqueueable, cancellable call, plus a factory that turns requests into call handles.
 */
package welderex.hub

internal interface CancellableCall : Cloneable {
    fun enqueue(callback: Callback)
    fun cancel()

    interface CallFactory {
        fun newCall(request: HttpRequest): CallHandle
    }
}
