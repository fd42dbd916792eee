/*
 * Submits a judgement that is correct only for item "1", signals the parent view model, then
 * records the item as last input.
 */
package cn.telleto.android.digitize.module.reader.ui

class ReadTrainTaskFourCheckLambda(private val fragment: ReadTrainTaskFourFragment,
                                   private val item: String): () -> Unit {
    override fun invoke() {
        fragment.getViewModel().submitJudgement(item == "1")
        fragment.parentViewModel.emitEvent("event_check_result")
        // A non-numeric item posts 1, so "abc" is stored as 1.
        fragment.getViewModel().lastInput.postValue(item.toIntOrNull() ?: 1)
    }
}
