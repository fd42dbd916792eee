/*
 * Dialog callback that dismisses the dialog if one is given, then opens the account module from
 * the fragment's activity. requireActivity throws if the fragment is detached.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment

class LogoutDialogAction(private val fragment: WordPagePadFragment) : (DialogInterface?) -> Unit {

    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
        BaseApplication.application
            .openAccountModule(fragment.requireActivity(), null, null, null)
    }
}
