/*
 * Checks a password-reset account and code off the main thread. On success it stores the returned
 * token on the activity and switches the screen from the verify step to the reset step. Otherwise
 * it shows the server message in a snackbar.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.account.ui.WelderexForgetPasswordActivity
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.forgetPasswordSubmit(activity: WelderexForgetPasswordActivity, account:String, vcode:String){
    activity.showLoading(R.string.validating)
    // Only the request runs on the IO dispatcher; the loading and view calls around it stay on the
    // caller's dispatcher.
    val rs=async (Dispatchers.IO){ resetPwdRequest(account, vcode) }.await()
    if (rs.state==1){
        activity.hideLoading()
        activity.resetToken = rs.token
        activity.binding.verifyStep.container.visibility = View.GONE
        activity.binding.resetStep.container.visibility = View.VISIBLE
        activity.binding.titleText.setText(R.string.title_confirm)
        activity.binding.resetStep.passwordInput.requestFocus()
    }else{
        activity.hideLoading()
        WelderexAppUiApi.showSnackbar(activity.window, rs.msg)
    }

}
