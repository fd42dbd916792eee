/*
 * When the view model has a source, loads reading material for it on an IO coroutine in the view
 * model's scope; a null source does nothing.
 */
package cn.telleto.android.digitize.module.reader.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadTrainingSubmitLambda(private val activity: ReadTrainingActivity): () -> Unit {

    override fun invoke() {
        activity.viewModel.source?.let { it ->
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadReadingMaterialData(it)
            }
        }
    }
}
