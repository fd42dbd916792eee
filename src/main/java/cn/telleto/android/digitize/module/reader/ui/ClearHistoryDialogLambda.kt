/*
 * Dismisses the dialog, then clears reading histories on an IO coroutine, handing over a submit
 * callback built from the same activity.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearHistoryDialogLambda(private val activity: ReadTrainingActivity): (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        val viewModel = activity.viewModel
        val submitLambda = ReadTrainingSubmitLambda(activity)
        // Launched in viewModelScope, so clearing is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.clearReadingHistories(submitLambda)
        }
    }
}
