/*
 * Stops the adapter's audio view animation and marks playback stopped; audioView must be non-null.
 */
package welderex.hub

class ResetAudioViewAction(private val owner: ItemAdapter) : () -> Unit {
    override fun invoke() {
        val adapter = owner
        val audioView = adapter.audioView!!
        audioView.stopAnimation()
        adapter.isPlaying = false
    }
}
