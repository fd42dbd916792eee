package cn.telleto.android.digitize.widgets.swip

/**
 * Trigger the UI refresh/reset event.
 */
interface SwipeTrigger {
    /**
     * The headers here reset flipped and hide the arrow in this callback.
     */
    fun onPrepare()

    /**
     * When the content view is moving. As the content view moving, you can
     * move the something to reflect moving.
     *
     * @param y          the offset of the content view moving.
     * @param isComplete is move end.
     * @param automatic  the moving is automatic to the offset or not.
     */
    fun onMove(y: Int, isComplete: Boolean, automatic: Boolean)

    fun onRelease()

    /**
     * The implementations here make the arrow visible again and hide the progress bar.
     */
    fun onComplete()

    /**
     * Reset to the first step.
     */
    fun reset()
}
