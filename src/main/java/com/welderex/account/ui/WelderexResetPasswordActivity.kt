/*
 * Lets a user change their password by typing the old password, a new one and a confirmation. The
 * visibility toggle in the companion handles all three eye icons, and the listeners set in
 * initViews send every tap to onClick. On commit, the code checks the input and the network, shows
 * a loading dialog, and runs the update request on the IO dispatcher. A result with state 1 shows
 * a toast and closes the screen; any other state shows the server's message in a snackbar.
 */
package com.welderex.account.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.welderex.account.R
import com.welderex.account.databinding.ActivityResetPasswordBinding
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.account.repo.system.AccountValidateApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WelderexResetPasswordActivity : AppBaseViewBindingActivity<ActivityResetPasswordBinding>(),
    View.OnClickListener {

    companion object {
        /**
         * Switches one field between masked and plain text. The icon's selected flag records which
         * mode is current. For example, an unselected icon becomes selected, shows the "on" image,
         * and its field switches to the visible-password type.
         */
        fun togglePasswordVisibility(
            ivShowPwd: ImageView,
            inputPwd: EditText
        ) {
            if (!ivShowPwd.isSelected) {
                ivShowPwd.isSelected = true
                ivShowPwd.setImageResource(R.drawable.ic_visibility_on)
                inputPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                ivShowPwd.isSelected = false
                ivShowPwd.setImageResource(R.drawable.ic_visibility_off)
                inputPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Setting inputType can move the cursor, so it is put back after the last character so
            // typing keeps appending; empty text is skipped.
            val curValue = inputPwd.text.toString()
            if (curValue.isNotEmpty()) {
                inputPwd.setSelection(curValue.length)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_show_old_pwd -> {
                togglePasswordVisibility(binding.resetPwdView.ivShowOldPwd, binding.resetPwdView.inputOldPwd)
            }
            R.id.iv_show_new_pwd -> {
                togglePasswordVisibility(binding.resetPwdView.ivShowNewPwd, binding.resetPwdView.inputNewPwd)
            }
            R.id.iv_show_new_pwd_confirm -> {
                togglePasswordVisibility(binding.resetPwdView.ivShowNewPwdConfirm, binding.resetPwdView.inputNewPwdConfirm)
            }
            R.id.btn_commit -> {
                // orEmpty turns a null Editable into "", so the checks below compare strings and
                // never see null.
                val oldPwd = binding.resetPwdView.inputOldPwd.text?.toString().orEmpty()
                val newPwd = binding.resetPwdView.inputNewPwd.text?.toString().orEmpty()
                val newPwdConfirm = binding.resetPwdView.inputNewPwdConfirm.text?.toString().orEmpty()
                // An empty old password returns without any message.
                if (TextUtils.isEmpty(oldPwd)) return
                if (!AccountValidateApi.validatePasswordConfirmInput(this, newPwd, newPwdConfirm)) return
                if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
                    WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
                    return
                }
                // The coroutine runs on Main so the dialog and result handling touch views on the
                // UI thread. Only updatePwd runs on IO, and await suspends without blocking the UI
                // thread.
                launch(Dispatchers.Main) {
                    showLoading(R.string.loading)
                    val result = async(Dispatchers.IO) {
                        AccountRequestApi.updatePwd(oldPwd, newPwd)
                    }.await()
                    // The dialog is closed before branching, so it disappears on both success and
                    // failure.
                    dismissLoadingDialog()
                    // Only state 1 counts as success; every other value is shown through
                    // result.msg.
                    if (result.state == 1) {
                        WelderexAppUiApi.showToast(getString(R.string.account_modify_password_success))
                        finish()
                    } else {
                        WelderexAppUiApi.showSnackbar(window, result.msg)
                    }
                }
            }
            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME)
        // On pads, rotation follows the sensor; otherwise the orientation is left as configured
        // elsewhere.
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun initData3() {

    }

    override fun initViews() {
        binding.resetPwdView.ivShowOldPwd.setOnClickListener(this)
        binding.resetPwdView.ivShowNewPwd.setOnClickListener(this)
        binding.resetPwdView.ivShowNewPwdConfirm.setOnClickListener(this)
        binding.btnCommit.setOnClickListener(this)
        // Reads an int stored under preference key "0024", defaulting to 0, through a property
        // delegate. A positive value is used as a drawable resource id. The safe calls cover
        // layouts without includeLogo.
        val iconId by AppSharedPreferenceApi("0024", 0)
        if (iconId > 0) {
            binding.includeLogo?.appIcon?.visibility = View.VISIBLE
            binding.includeLogo?.appIcon?.setImageResource(iconId)
        }
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        binding.toolbarInclude.backIcon.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
