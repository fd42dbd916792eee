/*
 * Dialog callback that dismisses the dialog if one is passed, then asks the application to open
 * the account module from the activity's current activity.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

internal class CollectionDismissAction(private val activity: WordPagesActivity) :
    (DialogInterface?) -> kotlin.Unit {

    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        BaseApplication.getApplication2()
            .openAccountModule(activity.currentActivity, null, null, null)
    }

}
