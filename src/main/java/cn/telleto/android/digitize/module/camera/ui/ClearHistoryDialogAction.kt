/*
 * Callback run from the clear-history dialog. When the activity's history fragment exists, it
 * deletes the stored records, resets the fragment's initialized flag, empties the list and shows
 * the empty-history text. It then dismisses the dialog.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.content.DialogInterface
import android.view.View
import cn.telleto.android.digitize.R
import com.welderex.framework.repo.db.impl.AppDaoLearningRecordImpl

class ClearHistoryDialogAction(private val activity: BookScanHistoryActivity) : (DialogInterface?) -> Unit {

    override fun invoke(di: DialogInterface?) {
        activity.historyFragment?.apply {
            // remove the stored scan history records
            AppDaoLearningRecordImpl.cancelLearningRecordsByType("4")
            viewModel.initialized.value = false
            adapter!!.setNewInstance(null)
            dataBinding.apply {
                tvEmpty.text = getString(R.string.scan_history_empty)
                tvEmpty.visibility = View.VISIBLE
            }
        }
        // Runs even when historyFragment is null, so the dialog still closes; a null
        // DialogInterface is skipped.
        di?.dismiss()
    }
}
