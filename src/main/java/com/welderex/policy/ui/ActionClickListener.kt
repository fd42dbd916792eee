/*
 * Routes one click to one of two actions chosen by type. With type 0 the target is cast to the
 * account-cancellation dialog, which is locked behind its loading layout before a main-dispatcher
 * coroutine submits through the listener held by WelderexUserPolicyApi. With any other type the
 * target is cast to the feedback activity, the keyboard is hidden, and non-blank input is
 * submitted in a coroutine. The target must match the type, because both branches cast it without
 * a check.
 */
package com.welderex.policy.ui

import android.text.Editable
import android.view.View
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.R
import com.welderex.policy.api.WelderexUserPolicyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//type 0: 注销账号确认，其他: 提交意见反馈
class ActionClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (type) {
            0 -> {
                val dialog = target as UserAccountCancellationConfirmDialog
                val onAccountCancellationListener =
                    WelderexUserPolicyApi.onWelderexAccountCancellationListener
                // With no listener registered, nothing is shown or locked and the click only logs
                // an error.
                if (onAccountCancellationListener == null) {
                    WelderexLogApi.eLog("submitAccountCancellation() failed onWelderexAccountCancellationListener=null!")
                } else {
                    dialog.loadingLayout?.visibility = View.VISIBLE
                    // The loading layout is shown and the dialog is made non-cancelable before
                    // launching, so back or outside taps cannot close it while the submission
                    // runs.
                    dialog.isCancelable = false
                    dialog.launch(Dispatchers.Main) {
                        dialog.submitAccountCancellation(onAccountCancellationListener)
                    }
                }
            }

            else -> {
                val activity = this.target as UserFeedBackActivity
                val index = UserFeedBackActivity.INITIAL_INDEX
                WelderexAppKeyboardApi.hideKeyboard(activity.binding.etInput)
                val editable: Editable? = activity.binding.etInput.text
                // isNullOrEmpty catches null and empty text, and isBlank also rejects
                // whitespace-only input such as "  ". Such input gets the empty-feedback toast and
                // is not sent.
                if (editable.isNullOrEmpty() || editable.isBlank()) {
                    WelderexAppUiApi.showToast(activity.getString(R.string.feedback_msg_empty))
                } else {
                    activity.launch(Dispatchers.Main) {
                        activity.submitUserMsgData(editable)
                    }

                }
            }
        }


    }
}
