/*
 * Dismisses the dialog it is invoked with, if there is one, then asks the activity's view model to
 * clear the translation history.
 */
package com.welderex.lib.ocr

import android.content.DialogInterface

class ClearTranslationHistoryDialogListener(
    private val activity: VoiceTranslationActivity
) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        activity.viewModel.clearTranslationHistory()
    }
}
