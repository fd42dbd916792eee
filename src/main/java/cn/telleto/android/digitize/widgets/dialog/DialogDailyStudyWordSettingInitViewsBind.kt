package cn.telleto.android.digitize.widgets.dialog

import android.view.View

/**
 * Click handlers of the daily word setting dialog's views.
 */
internal object DialogDailyStudyWordSettingInitViewsBind {

    /** The close button: dismiss, which saves the chosen settings. */
    fun onCloseClicked(dialog: DialogDailyStudyWordSetting, v: View?) {
        dialog.dismiss()
    }
}
