package cn.telleto.android.digitize.repo.web.js

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

private class DismissDialogAction(
    private val bji: BaseJsInterface
) : ((DialogInterface?) -> Unit) {
    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
        BaseApplication.session.reset()
        BaseApplication.openAccountModule(bji.getContext(), null, null, null)
    }
}
