package cn.telleto.android.digitize.module.camera.ui

import android.content.DialogInterface
import android.view.View
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import welderex.hub.LearningRecordStore

/**
 * Confirm action for clearing all scan history. It marks the stored type "4" records deleted, marks
 * history empty and shows the empty message.
 */
class DeleteConfirmHandler(
    private val activity: BookScanHistoryActivity,
) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        val historyFragment = activity.scanHistoryFragment
        // If the fragment was never created, nothing is cleared and the dialog is only dismissed.
        if (historyFragment != null) {
            LearningRecordStore.instance.markTypeDeleted("4")
            historyFragment.viewModel2.hasHistory.value = false
            // Requires the fragment's adapter to be set. setNewInstance(null) empties the list.
            historyFragment.adapter!!.setNewInstance(null)
            historyFragment.binding.tvEmpty.text = historyFragment.getString(R.string.scan_history_empty)
            historyFragment.binding.tvEmpty.visibility = View.VISIBLE
        }
        dialog?.dismiss()
    }
}
