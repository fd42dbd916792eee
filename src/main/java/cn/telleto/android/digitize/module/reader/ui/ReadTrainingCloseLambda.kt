/*
 * Clears the training activity's loading flag by posting false.
 */
package cn.telleto.android.digitize.module.reader.ui

class ReadTrainingCloseLambda(private val activity: ReadTrainingActivity): () -> Unit {

    override fun invoke() {
        activity.viewModel.loading.postValue(false)
    }
}
