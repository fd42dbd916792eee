/*
 * Function object with the signature of a dialog-button callback: it closes the dialog it
 * receives, if any, then asks the application to open the account module from the adapter's
 * context.
 */
package cn.telleto.android.digitize.widgets.view

import android.app.Activity
import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

/**
 * Dismisses the dialog and opens the account module.
 */
class ConvertCollectDialog(private val adapter: WordShowSearchView.WordShowListAdapter) :
    (DialogInterface?) -> Unit {
    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
        // The adapter's context is passed only when it is an Activity; any other context sends
        // null to openAccountModule.
        BaseApplication.getApplication().openAccountModule(adapter.context as? Activity)
    }
}
