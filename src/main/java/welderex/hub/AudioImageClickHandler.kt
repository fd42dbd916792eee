/*
 * When invoked, flags the owner adapter as playing, starts its audio view, and passes any set
 * onDismissAction a reset action bound to that same owner.
 */
package welderex.hub

class AudioImageClickHandler(
    private val owner: ItemAdapter
) : AbstractLambda2(1), ParamFunction<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        owner.apply {

            isPlaying = true
            audioView!!.startPlaying()

            onDismissAction?.invoke(
                ResetAudioViewAction(
                    owner
                )
            )
        }
        return Unit
    }
}
