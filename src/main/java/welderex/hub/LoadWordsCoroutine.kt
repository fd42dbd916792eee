/*
 * Launches BackgroundLoader as a coroutine on the IO dispatcher in the view model's scope, so
 * clearing that view model cancels the load.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun loadWords(viewModel: AiTranslationRepository) {
    @Suppress("UNCHECKED_CAST")
    val loader = BackgroundLoader(viewModel, null) as suspend CoroutineScope.() -> Unit
    viewModel.viewModelScope.launch(Dispatchers.IO, block = loader)
}
