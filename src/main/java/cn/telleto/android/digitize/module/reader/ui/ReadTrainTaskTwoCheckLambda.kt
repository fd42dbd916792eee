/*
 * Only signals a check result to the parent view model, submitting nothing.
 */
package cn.telleto.android.digitize.module.reader.ui

class ReadTrainTaskTwoCheckLambda(private val fragment: ReadTrainTaskTwoFragment): () -> Unit {

    override fun invoke() {
        fragment.parentViewModel.emitEvent("event_check_result")
    }
}
