/*
 * Dismisses the given dialog if it is non-null, then opens the application's account module over
 * chn's host activity, passing null for the remaining arguments.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

internal class DismissAndOpenAccountAction(val chn: DialogWordShowForChn) :
    (DialogInterface?) -> Unit {
    override fun invoke(it: DialogInterface?) {
        it?.dismiss()
        BaseApplication.getApplication().openAccountModule(chn.activity, null, null, null)
    }
}
