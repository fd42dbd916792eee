/*
 * Callback interface for player events, from start and prepare through loading, seeking and
 * completion.
 */
package welderex.hub

interface PlayerListener {

    fun onStart()

    fun onPrepared()

    fun onLoadingBegin()

    fun onLoadingProgress(i: Int)

    fun onLoadingEnd()

    fun onSeekComplete()

    fun onCompletion()

    fun onInfo(i: Int)
}
