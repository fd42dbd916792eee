/*
 * Dialog callback that dismisses the given dialog when it is non-null, then has the application
 * open the account module from the fragment's activity.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

internal class OpenAccountDialogListener(private val fragment: WordsIndexListFragment): (DialogInterface?) -> Unit {

    override fun invoke(dialog: DialogInterface?) {

        dialog?.dismiss()
        BaseApplication.getApplication().openAccountModule(fragment.activity, null, null, null)
    }
}
