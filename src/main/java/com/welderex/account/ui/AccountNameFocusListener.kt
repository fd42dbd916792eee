/*
 * Validates the email typed into the sign-up form when that field loses focus. If validation
 * passes, it asks the sign-up activity to check whether the account is usable; focus changes on
 * any other view are ignored.
 */
package com.welderex.account.ui

import android.view.View
import com.welderex.account.repo.system.AccountValidateApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountNameFocusListener(private val activity: WelderexSignUpActivity) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            if (v == activity.binding.emailRegisteredView.inputUserEmail) {
                // A null text becomes an empty string, so validation always receives a non-null
                // value.
                val accountName = activity.binding.emailRegisteredView.inputUserEmail.text?.toString() ?: ""
                if (AccountValidateApi.validateEmailInput(activity, accountName)) {
                    // The usability check runs in a coroutine on the main dispatcher, started from
                    // the activity's own scope.
                    activity.launch(Dispatchers.Main) {
                        //检查账号是否可用
                        with(activity) { checkSignUpAccountUsable(accountName) }
                    }
                }
            }
        }
    }
}
