/*
 * Runs after the first unbind confirmation: it dismisses that dialog and opens a second alert
 * whose text names the bound account. Its positive button hands the unbind on to
 * UnbindAccountListener.
 */
package welderex.callback

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.welderex.account.R
import com.welderex.account.ui.WelderexUserInfoActivity
import com.welderex.framework.api.WelderexAppStringApi

//点击解绑后确定按钮
class UnbindAccountConfirmListener(val activity: WelderexUserInfoActivity,
                                   val bindType: Int,
                                   val account: String,
                                   val extraOne: String?,
                                   val extraTwo: String?,
                                   val extraThree: String?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()

        // bindType picks the message: 0, 1, 2, 7 and 3 each have their own string with the account
        // filled in. Any other type gives an empty message.
        val tipString: String = when (bindType) {
            0 -> activity.getString(R.string.has_bind_qq_account_commit, account)
            1 -> activity.getString(R.string.has_bind_weibo_account_commit, account)
            2 -> activity.getString(R.string.has_bind_weixin_account_commit, account)
            7 -> activity.getString(R.string.has_bind_honor_account_commit, account)
            3 -> activity.getString(R.string.has_bind_huawei_account_commit, account)
            else -> ""
        }
        //弹出解绑警示框
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(WelderexAppStringApi.text2Html(tipString))
        // Arguments are passed by position. extraOne fills the next listener's account parameter,
        // extraTwo fills its extraOne, and extraThree fills its extraTwo. This listener's own
        // account is not passed on.
        builder.setPositiveButton(R.string.unbind_account_confirm, UnbindAccountListener(activity, bindType, extraOne, extraTwo,
            extraThree)
        )
        builder.setNegativeButton(R.string.title_cancel, DialogDismissCallback(5))
        builder.show()
    }

}
