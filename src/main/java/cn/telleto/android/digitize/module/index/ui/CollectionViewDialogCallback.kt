/*
 * Dismisses the dialog if one is passed, then opens the account module from the held vocabulary
 * list activity with every other argument null.
 */
package cn.telleto.android.digitize.module.index.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

class CollectionViewDialogCallback(private val activity: VocabularyListActivity) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        BaseApplication.getApplication().openAccountModule(activity, null, null, null)
    }
}
