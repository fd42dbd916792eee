/*
 * Callback that calls onStop on the listener, or does nothing if it is null.
 */
package welderex.hub

class ClearCacheAction(
    val cache: AiTranslationListener?
) : () -> Unit {
    override fun invoke() {
        cache?.onStop()
    }
}
