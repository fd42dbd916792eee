/*
 * Login screen with two forms, account and password or mobile and code; the launching intent picks
 * one once. initViews reads intent extras and preferences, wires the click handlers and may add a
 * third-party login view. onClick validates input, runs the request on Dispatchers.IO and updates
 * the UI back on Main, and a successful login finishes the activity.
 */
package com.welderex.account.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.welderex.account.R
import com.welderex.account.databinding.ActivitySignOnBinding
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.account.repo.system.AccountValidateApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import welderex.callback.SignOnClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 帐号登录页：帐号密码登录或手机验证码登录，下方为第三方登录入口。
 */
class WelderexSignOnActivity : AppBaseViewBindingActivity<ActivitySignOnBinding>(), View.OnClickListener {
    /**
     * Optional intent to start after a successful login, read from the action_next_intent extra;
     * pendingIntent only exposes it.
     */
    var nextIntent: Intent? = null
    val pendingIntent: Intent? get() = nextIntent
    private var isMobileLogin = false

    override fun initViews() {
        nextIntent = intent?.getParcelableExtra("action_next_intent")
        // A missing intent or extra gives false, so the account-and-password form is the default.
        isMobileLogin = intent?.getBooleanExtra("action_switch_mobile_login", false) == true
        val pageTitle = intent?.getStringExtra("extra_page_title")
        val accountId = intent?.getStringExtra("extra_account_id")
        pageTitle?.let { binding.toolbarInclude.title.text = it }
        accountId?.let { binding.accountLoginView.accountInput.setText(it) }
        // Reads an int preference under key "0024"; the default 0 fails the check below, so the
        // layout's own logo stays.
        val iconId by AppSharedPreferenceApi("0024", 0)
        if (iconId > 0) {
            binding.includeLogo.appIcon.setImageResource(iconId)
        }
        // Toolbar back, register and both privacy links go to SignOnClickListener with distinct
        // codes, while forget-password, get-code and login go to onClick here.
        binding.toolbarInclude.backIcon.setOnClickListener(SignOnClickListener(this, 1))
        binding.toolbarInclude.rightText1.text = getString(R.string.button_registered)
        binding.toolbarInclude.rightText1.setOnClickListener(SignOnClickListener(this, 4))
        binding.llWelderexPrivacy.userProtocol.setOnClickListener(SignOnClickListener(this, 2))
        binding.llWelderexPrivacy.secretProtocol.setOnClickListener(SignOnClickListener(this, 3))
        binding.accountLoginView.forgetPwdText.setOnClickListener(this)
        binding.mobileLoginView.tvGetCode.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        // Exactly one of the two forms is visible, matching isMobileLogin.
        binding.accountLoginView.root.setVisible(!isMobileLogin)
        binding.mobileLoginView.root.setVisible(isMobileLogin)
        // Third-party login is added only when the boolean preference under key "0023" is true.
        val isSupportOtherLogin by AppSharedPreferenceApi("0023", false)
        if (isSupportOtherLogin) {
            binding.llThirdPartRoot.addView(OtherLoginView(false, this, pageTitle, accountId, nextIntent,
                intent?.getStringExtra("action_flashmob"), intent?.getStringExtra("action_flashticket"), !isMobileLogin) {
                // A lambda, so each call reads the checkbox's current state rather than its state
                // at creation.
                binding.llWelderexPrivacy.privacyCheckBox.isChecked
            })
        }
    }

    override fun initData3() {
    }

    /**
     * The request code is not checked, so RESULT_OK from any screen started for a result finishes
     * this one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 注册或第三方登录成功后关闭登录页
        if (resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against the bound views; any other view does nothing.
        when (v) {
            binding.accountLoginView.forgetPwdText -> startActivity(Intent(this, WelderexForgetPasswordActivity::class.java))
            binding.mobileLoginView.tvGetCode -> {
                val mobile = binding.mobileLoginView.inputUserMobile.text?.toString().orEmpty()
                // An invalid number stops here and no request is sent.
                if (!AccountValidateApi.validatePhoneNumberInput(this, mobile)) return
                launch(Dispatchers.Main) {
                    // The request runs on IO and the snackbar appears back on Main; state 1 counts
                    // as success, anything else shows the server's msg.
                    val bean = async(Dispatchers.IO) { AccountRequestApi.getMobileLoginVcode(mobile, false) }.await()
                    WelderexAppUiApi.showSnackbar(window, if (bean.state == 1) getString(R.string.get_vcode_success_mobile) else bean.msg)
                }
            }
            binding.btnLogin -> {
                // The privacy checkbox is checked before any field, so nothing is validated or
                // sent until it is ticked.
                if (!binding.llWelderexPrivacy.privacyCheckBox.isChecked) {
                    WelderexAppKeyboardApi.hideKeyboard(currentFocus)
                    WelderexAppUiApi.showToast(R.string.copy_right_check_and_agree_before_logging_in)
                    return
                }
                // Only the field for the current mode is filled; the other of password and vcode
                // stays null when passed to login.
                val account: String
                var password: String? = null
                var vcode: String? = null
                if (isMobileLogin) {
                    account = binding.mobileLoginView.inputUserMobile.text?.toString().orEmpty()
                    vcode = binding.mobileLoginView.inputUserCode.text?.toString().orEmpty()
                    if (!AccountValidateApi.validatePhoneNumberInput(this, account)
                        || !AccountValidateApi.validateVerificationCodeInput(this, vcode)) return
                } else {
                    account = binding.accountLoginView.accountInput.text?.toString().orEmpty()
                    password = binding.accountLoginView.pwdInput.text?.toString().orEmpty()
                    if (!AccountValidateApi.validateLoginAccountInput(this, account, true)
                        || !AccountValidateApi.validatePasswordInput(this, password, false)) return
                }
                launch(Dispatchers.Main) {
                    showLoading(R.string.logining)
                    val loginBean = async(Dispatchers.IO) {
                        AccountRequestApi.login(account, null, password, vcode, null, 4, null)
                    }.await()
                    // Dismissed before the result is inspected, so the dialog closes on failure
                    // too.
                    dismissLoadingDialog()
                    // A null result counts as failure and shows a snackbar with a null message.
                    if (loginBean?.state == 1) {
                        // Stores 1 under key "0019" before leaving.
                        AppSharedPreferenceApi.putValue("0019", 1)
                        WelderexAppUiApi.showToast(R.string.login_success)
                        // The next screen starts before this one finishes, and RESULT_OK tells a
                        // caller that started this page for a result that login succeeded.
                        nextIntent?.let { startActivity(it) }
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        WelderexAppUiApi.showSnackbar(window, loginBean?.msg)
                    }
                }
            }
        }
    }
}
