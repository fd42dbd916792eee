/*
 * Reloads the fragment's data, then submits "1" or "0" from the pass flag with the current
 * progress as index, posts that progress as last input and signals the parent view model.
 */
package cn.telleto.android.digitize.module.reader.ui

class ReadTrainTaskOneCheckLambda(fragment: ReadTrainTaskOneFragment,
                                  isPass: Boolean): () -> Unit {

    private val fragment: ReadTrainTaskOneFragment = fragment
    private val isPass: Boolean = isPass

    override fun invoke() {
        fragment.initData2()
        val index = fragment.getViewModel().progress.value
        val answer = if (isPass) "1" else "0"
        fragment.getViewModel().submitResult(answer, index.toString())
        fragment.getViewModel().lastInput.postValue(index)
        fragment.parentViewModel.emitEvent("event_check_result")
    }
}
