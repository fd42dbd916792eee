/*
 * Handles confirmation in the delete dialog on the OCR history screen. It dismisses the dialog and
 * collects the checked adapter items, using an empty list if the items are null. It then launches
 * the deletion coroutine on the IO dispatcher in the view model's scope.
 */
package welderex.hub

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.welderex.lib.ocr.OcrHistoryActivity
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class OcrHistoryDeleteConfirm(private val activity: OcrHistoryActivity) :
        Lambda<Unit>(1),
        Function1<DialogInterface?, Unit> {
    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
        val selectedList = activity.viewModel
        val checkedList = activity.adapterState.items?.filter {
            it.checked
        } ?: emptyList()
        selectedList.viewModelScope.launch(Dispatchers.IO,
                block = DeleteTranslationsCoroutine(selectedList, checkedList, null))
        // The dialog flag is cleared right after launching, without waiting for the deletion to
        // finish.
        activity.viewModel.dialogVisible.postValue(false)
    }
}
