/*
 * Reloads the fragment's data, then emits the check-result event to the parent view model.
 */
package cn.telleto.android.digitize.module.reader.ui

class ReadTrainTaskThreeCheckLambda(private val fragment: ReadTrainTaskThreeFragment): () -> Unit {

    override fun invoke() {
        fragment.initData2()
        fragment.parentViewModel.emitEvent("event_check_result")
    }
}
