/*
 * Lists the content display states; only the default state is a class, and it holds a fixed value
 * of 1.
 */
package welderex.hub

internal sealed interface ContentState {
    class DefaultState : ContentState {
        val value: Int = 1
    }
    object LoadingState : ContentState
    object EmptyState : ContentState
    object ErrorState : ContentState
    object IdleState : ContentState
}
