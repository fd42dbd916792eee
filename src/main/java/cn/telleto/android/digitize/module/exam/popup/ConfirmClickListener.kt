/*
 * Handles a dialog button click: the clicked dialog is dismissed first, and only the positive
 * button starts a background plan reset for the view model's book.
 */
package cn.telleto.android.digitize.module.exam.popup

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfirmClickListener(private val dialog: ExamQuizSettingDialog) : Function2<DialogInterface?, Int, Unit> {
    override fun invoke(di: DialogInterface?, which: Int) {
        di?.dismiss()
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val vm = dialog.viewModel
            // bookId is read and turned into a string on the click thread, before the IO coroutine
            // starts.
            val p = dialog.viewModel.bookId.toString()
            val dismissAction = DismissDialogAction(dialog)
            vm.viewModelScope.launch(Dispatchers.IO) { vm.resetCurrPlan(p, dismissAction) }
        }
    }
}
