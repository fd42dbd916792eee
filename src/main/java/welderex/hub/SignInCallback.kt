package welderex.hub

import android.app.Activity
import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

/**
 * Confirm action of the sign-in prompt shown when a signed-out user taps collect in an English
 * word row: dismisses the dialog and opens the account module.
 */
class SignInCallback(private val adapter: EnglishWordShowView.WordAdapter) : ParamFunction<DialogInterface?, Unit> {
    override fun invoke(p0: DialogInterface?) {
        p0?.dismiss()
        BaseApplication.getApplication().openAccountModule(adapter.context as? Activity)
    }
}
