/*
 * Serves as the positive button of the unbind warning. It dismisses the dialog and then calls
 * bindThirdPartAccount on the activity with the stored fields and true as the fourth argument.
 */
package welderex.callback

import android.content.DialogInterface
import com.welderex.account.ui.WelderexUserInfoActivity

/**
 * 用户点击解绑
 */
class UnbindAccountListener(val activity: WelderexUserInfoActivity,
                            val bindType: Int,
                            val account: String?,
                            val extraOne: String?,
                            val extraTwo: String?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.bindThirdPartAccount(account, bindType, extraOne, true, extraTwo)
    }

}
