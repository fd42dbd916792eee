/*
 * Enumerates the load states a caller can track, from ready to failed.
 */
package welderex.hub

enum class LoadState2 {
    Ready,
    NotReady,
    Done,
    Failed

}
