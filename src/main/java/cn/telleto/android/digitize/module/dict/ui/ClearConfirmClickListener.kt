/*
 * Handles the clear-all confirmation dialog: the positive button deletes user tags and reloads the
 * fragment's bookmark list, and any button dismisses the dialog.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.repo.database.api.DBUserTagApi

class ClearConfirmClickListener(private val fragment: WordIndexV5MarksFragment):(DialogInterface?, Int)->Unit {
    override fun invoke(di: DialogInterface?, i: Int) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            DBUserTagApi.deleteUserTag(0, -1)
            fragment.viewModel.loadIndexMarkDatas()

        }
        di?.dismiss()
    }
}
