/*
 * The enable, pause, stop and reset hooks that a controlled view implements.
 */
package welderex.hub

interface ViewController {
    fun setEnabled(enabled: Boolean)
    fun onPause()
    fun onStop()
    fun reset()
}
