/*
 * Responds to a confirmation dialog: the positive button deletes user tags through DBUserTagApi,
 * then reloads the fragment's mark data on the IO dispatcher, and any button closes the dialog.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.repo.database.api.DBUserTagApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearAllConfirmListener(
    private val fragment: WordIndexV5MarksFragment
) : (DialogInterface?, Int) -> Unit {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            DBUserTagApi.deleteUserTag(0, -1)
            fragment.apply {
                // The reload runs in viewModelScope, so it is cancelled if the view model is
                // cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.loadIndexMarkDatas()
                }
            }
        }
        // The dialog is dismissed for every button, not only the positive one.
        dialog?.dismiss()
    }
}
