/*
 * Dismisses the given dialog, clears the activity's reading histories and passes a reload of the
 * same book's material as the clearing callback.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.content.DialogInterface

class ReadTrainingDismissCallback(
    private val activity: ReadTrainingActivity
) : Function1<DialogInterface?, Unit> {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        activity.viewModel.clearReadingHistories {
            activity.viewModel.source?.let {
                activity.viewModel.loadReadingMaterialData(it)
            }
        }
    }
}
