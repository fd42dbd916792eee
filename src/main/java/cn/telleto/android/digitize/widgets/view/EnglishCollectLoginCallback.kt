package cn.telleto.android.digitize.widgets.view

import android.app.Activity
import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

/**
 * Sign-on prompt of the English word list: dismisses the dialog and opens the account module.
 */
class EnglishCollectLoginCallback(private val adapter: EnglishWordShowSearchView.WordShowListAdapter) :
    (DialogInterface?) -> Unit {
    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
        BaseApplication.getApplication().openAccountModule(adapter.context as? Activity)
    }
}
