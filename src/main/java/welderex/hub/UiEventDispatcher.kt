/*
 * Routes each image load state to the matching optional callback: Loading to onCommand, Success to
 * onStatus, Error to onError.
 */
package welderex.hub

internal class UiEventDispatcher(
    private val onCommand: ((AsyncImageStates.State2.Loading) -> Unit)?,
    private val onStatus: ((AsyncImageStates.State2.Success) -> Unit)?,
    private val onError: ((AsyncImageStates.State2.Error) -> Unit)?
) : (AsyncImageStates.State2) -> Unit {
    override fun invoke(state: AsyncImageStates.State2) {
        // Other states, and states whose callback is null, are dropped silently.
        when (state) {
            is AsyncImageStates.State2.Loading -> onCommand?.invoke(state)
            is AsyncImageStates.State2.Success -> onStatus?.invoke(state)
            is AsyncImageStates.State2.Error -> onError?.invoke(state)
            is AsyncImageStates.State2.Other -> {}
        }
    }
}
