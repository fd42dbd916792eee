/*
 * Callback for a Request2 load reporting failure or result items; DEFAULT holds a
 * DefaultLoadCallback.
 */
package welderex.hub

interface LoadCallback2 {
    fun onFailure(request2: Request2)

    fun onResult(request2: Request2, list: MutableList<ResultItem>)

    companion object {
        @JvmField
        val DEFAULT = DefaultLoadCallback()
    }
}
