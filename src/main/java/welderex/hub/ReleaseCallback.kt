/*
 * Calls the target's onStart when invoked; a null target does nothing.
 */
package welderex.hub

class ReleaseCallback(
    val target: AiTranslationListener?
) : Function0<Unit> {
    override fun invoke() {
        target?.onStart()
    }
}
