/*
 * Runs a two-step password reset screen in which the commit button first trades an account and
 * verification code for a reset token, then sends the new password with that token. The account
 * may be a phone number or, when the stored email flag is on, an email address. Code requests run
 * the account API on the IO dispatcher, resume on Main to update the UI, and start a single shared
 * 60-second CountDownTimer that locks the send button. The nullable token field picks which step a
 * commit tap performs, and setting it swaps the account form for the password form. A successful
 * reset returns RESULT_OK with the account, the back icon returns RESULT_CANCELED, and onDestroy
 * cancels the timer and detaches the watcher.
 */
package com.welderex.account.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.welderex.account.R
import com.welderex.account.databinding.ActivityForgetPwdBinding
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.account.repo.system.AccountValidateApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 重置密码：通过（手机号和邮箱）和验证码
 */
class WelderexForgetPasswordActivity : AppBaseViewBindingActivity<ActivityForgetPwdBinding>(), View.OnClickListener  {
    // 是否支持邮箱账号
    private var isSupportEmailAccount: Boolean by AppSharedPreferenceApi("0016", false)
    // 为获取倒数时间
    var countdownTimer: CountDownTimer? = null
    // 验证码校验后返回的token值
    var token: String? = null

    /**
     * Keeps the clear button in step with the account field: it is shown whenever the field holds
     * any text.
     */
    private val mobileInputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // For example, deleting the last character leaves s empty, so the clear button becomes
            // GONE; typing one character makes it VISIBLE again.
            val result = !s.isNullOrEmpty()
            // 切换清空按钮可见性
            binding.mobileLoginLayout.ivMobileDel.visibility = if(result) View.VISIBLE else View.GONE
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun initData3() { }

    /**
     * Every button is routed to this activity's onClick, which dispatches on the view id, so the
     * ids checked there must match these views' layout ids.
     */
    override fun initViews() {
        binding.mobileLoginLayout.inputUserMobile.addTextChangedListener(mobileInputWatcher)
        binding.mobileLoginLayout.ivMobileDel.setOnClickListener(this)
        binding.mobileLoginLayout.tvGetCode.setOnClickListener(this)
        binding.mobileLoginLayout.llVoiceCodeView.tvGetVoiceCode.setOnClickListener(this)
        binding.updatePasswordLayout.ivShowNewPwd.setOnClickListener(this)
        binding.updatePasswordLayout.ivShowNewPwdConfirm.setOnClickListener(this)
        binding.emailIntroText.setOnClickListener(this)
        binding.commitButton.setOnClickListener(this)

        // The logo resource id comes from the delegated preference under key "0024" with default
        // 0. Only a positive id is applied, so with the default the logo keeps its layout
        // settings.
        val iconId: Int by AppSharedPreferenceApi("0024", 0)
        if ( iconId > 0) {
            binding.logoLayout?.appIcon?.visibility = View.VISIBLE
            binding.logoLayout?.appIcon?.setImageResource(iconId)
        }
        // 返回按钮
        binding.toolbarLayout.backIcon.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // 标题
        binding.toolbarLayout.title.text = getString(R.string.getpwd_title)

        // With email support on, the field switches to plain text input so letters and symbols can
        // be typed. Otherwise the input type defined in the layout stays in effect.
        if (isSupportEmailAccount) {
            // 输入框Hint
            binding.mobileLoginLayout.inputUserMobile.hint = getString(R.string.login_input_mobile_or_email)
            binding.mobileLoginLayout.inputUserMobile.inputType = InputType.TYPE_CLASS_TEXT
        }
        // 获取焦点
        binding.mobileLoginLayout.inputUserMobile.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set after super.onCreate. On pads the orientation follows the sensor; other
        // devices keep the manifest setting.
        setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME)
        if( WelderexAppEnvApi.isSupportPad() ) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    /**
     * A null view yields a null id, which matches no branch, so the tap is ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when {
            id == R.id.iv_mobile_del -> {
                // 手机/邮箱输入框，清空按钮
                binding.mobileLoginLayout.inputUserMobile.setText("")
            }
            id == R.id.tv_get_code -> {
                // 获取文字验证码
                answerVCode(false)
            }
            id == R.id.tv_get_voice_code -> {
                // 获取语音验证码
                answerVCode(true)
            }
            id == R.id.iv_show_new_pwd -> {
                // 密码明文显示/隐藏
                togglePasswordVisibility(binding.updatePasswordLayout.ivShowNewPwd, binding.updatePasswordLayout.inputNewPwd)
            }
            id == R.id.iv_show_new_pwd_confirm -> {
                // 密码明文显示/隐藏
                togglePasswordVisibility(binding.updatePasswordLayout.ivShowNewPwdConfirm, binding.updatePasswordLayout.inputNewPwdConfirm)
            }
            id == R.id.tv_email_intro -> {
                // 点击显示介绍文本
                binding.emailIntroText.text = getString(R.string.email_code_intro_expend)
                binding.emailIntroText.setTextColor(WelderexAppUiApi.getCompatColor(R.color.account_font_color_hint))
            }
            // The commit button serves both steps, and the token decides which one runs.
            id == R.id.btn_commit -> {
                // 获取输入
                val account = binding.mobileLoginLayout.inputUserMobile.text?.toString() ?: ""
                val code = binding.mobileLoginLayout.inputUserCode.text?.toString() ?: ""
                val resetPsw = binding.updatePasswordLayout.inputNewPwd.text?.toString() ?: ""
                val resetPswConfirm = binding.updatePasswordLayout.inputNewPwdConfirm.text?.toString() ?: ""

                // A null or empty token means step one: the account and code are validated, then a
                // token is requested. Once getForgetPwdToken stores a token, the next tap
                // validates the two password fields and resets the password.
                if( (token ?: "").isNotEmpty() ) {
                    // 开始重置密码
                    if( AccountValidateApi.validatePasswordConfirmInput(this, resetPsw, resetPswConfirm) ) {
                        val authToken = token
                        resetPasswordByMobile(account, resetPsw, authToken, code) // 通过手机号重置密码
                    } else {
                        // When the passwords fail validation, nothing is sent and only the
                        // keyboard is hidden.
                        WelderexAppKeyboardApi.hideKeyboard(currentFocus)
                    }
                } else {
                    // 校验账号输入(账号，验证码)
                    if( AccountValidateApi.validateLoginAccountInput(this, account, false) &&
                        AccountValidateApi.validateVerificationCodeInput(this, code)) {
                        // 获取token
                        getForgetPwdToken(account, code)
                    }
                }
            }
        }
    }

    /**
     * Cancelling the timer here stops onTick and onFinish from writing to the binding after the
     * activity is destroyed. The watcher is removed before super.onDestroy runs.
     */
    override fun onDestroy() {
        binding.mobileLoginLayout.inputUserMobile.removeTextChangedListener(mobileInputWatcher)
        // 清理销毁计时器
        countdownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * 通过验证码，获取重置密码Token
     */
    private fun getForgetPwdToken(account: String, vCode: String) {
        // With no network, only a snackbar is shown; no loading dialog appears and no coroutine is
        // started.
        if( !WelderexAppRequestApi.isNetworkAvailable(this) ) {
            WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
            return
        }
        // The call runs in async on IO and is awaited, so everything after await runs on the main
        // thread and may touch views.
        launch(Dispatchers.Main) {
            // 显示加载
            showLoading(R.string.validating)
            val result = async(Dispatchers.IO) {
                AccountRequestApi.resetPwdGetToken(account, vCode)
            }.await()

            // State 1 counts as success. Any other state, or a null result, dismisses the loading
            // dialog and shows result?.msg, which may itself be null.
            if(result?.state == 1) {
                dismissLoadingDialog()
                // 存储Token
                this@WelderexForgetPasswordActivity.token = result?.token
                this@WelderexForgetPasswordActivity.binding.mobileLoginLayout.mobileLoginRoot.visibility = View.GONE
                this@WelderexForgetPasswordActivity.binding.updatePasswordLayout.updatePasswordRoot.visibility = View.VISIBLE
                this@WelderexForgetPasswordActivity.binding.commitButton.setText(R.string.title_confirm)
                this@WelderexForgetPasswordActivity.binding.updatePasswordLayout.inputNewPwd.requestFocus()
            } else {
                dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(window, result?.msg)
            }
        }
    }

    /**
     * 通过手机号重置密码
     */
    private fun resetPasswordByMobile(mobile: String, password: String, resetToken: String?, vCode: String) {
        if( !WelderexAppRequestApi.isNetworkAvailable(this) ) {
            WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
            return
        }
        // Same pattern as getForgetPwdToken: a loading dialog, an IO call awaited on Main, then
        // the UI result.
        launch(Dispatchers.Main) {
            // 显示加载
            showLoading(R.string.loading)
            val result = async(Dispatchers.IO) {
                AccountRequestApi.resetPwdByMobile(mobile, password, resetToken, vCode)
            }.await()

            if(result?.state == 1) {
                dismissLoadingDialog()
                // 提示密码设置成功
                WelderexAppUiApi.showToast(getString(R.string.set_pwd_success))
                val resultData = Intent()
                // The caller receives the account under "extra_show_account", so it can show the
                // account whose password was reset.
                resultData.putExtra("extra_show_account", mobile)
                setResult(Activity.RESULT_OK, resultData)
                finish()
            } else {
                dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(window, result?.msg)
            }
        }
    }

    /**
     * 请求验证码
     */
    private fun answerVCode(isVoiceVCode:Boolean){
        // 隐藏键盘
        WelderexAppKeyboardApi.hideKeyboard(currentFocus)
        val account = binding.mobileLoginLayout.inputUserMobile.text?.toString() ?: ""
        // 校验账户输入
        val isValid = if (isVoiceVCode) {
            AccountValidateApi.validatePhoneNumberInput(this, account)
        } else {
            AccountValidateApi.validateLoginAccountInput(this, account, false)
        }
        if (isValid) {
            // 发送请求
            requestVerificationCode(account, isVoiceVCode)
        }
    }

    /**
     * 获取短信验证码请求
     */
    private fun requestVerificationCode(account: String, isVoiceVCode:Boolean) {
        if( !WelderexAppRequestApi.isNetworkAvailable(this) ) {
            WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
            return
        }
        // The text-code button is disabled for both text and voice requests. It is enabled again
        // only on failure or when the countdown finishes.
        launch(Dispatchers.Main) {
            // 防止多次点击
            this@WelderexForgetPasswordActivity.binding.mobileLoginLayout.tvGetCode.isClickable = false
            // 判断短信验证码还是语音验证码
            if( !isVoiceVCode ) {
                // 获取短信验证码按钮关闭显示
                binding.mobileLoginLayout.tvGetCode.text = getString(R.string.vcode_sending)
            }
            // 隐藏邮箱发送提示
            binding.codeSendFinishText.visibility = View.GONE
            // Resets the email intro to its short text and blue colour, undoing the expanded text
            // set by a tv_email_intro tap.
            binding.emailIntroText.visibility = View.GONE
            binding.emailIntroText.text = getString(R.string.email_code_intro)
            binding.emailIntroText.setTextColor(WelderexAppUiApi.getCompatColor(R.color.account_main_blue))
            // 显示加载
            if( isVoiceVCode) {
                showLoading(R.string.register_get_voice_sms_ing)
            } else {
                showLoading(R.string.register_get_sms_ing)
            }
            val result = async(Dispatchers.IO) {
                AccountRequestApi.getForgetPwdVcode(account, isVoiceVCode)
            }.await()

            if(result.state == 1) {
                dismissLoadingDialog()
                // An all-digit account is treated as a phone number and anything else as an email,
                // which decides the success message and the hints shown.
                val isMobile = AccountValidateApi.isDigits(account)
                // 提示验证码发送成功
                WelderexAppUiApi.showSnackbar(window, if( isMobile ) { getString(R.string.get_vcode_success_mobile, account) } else { getString(R.string.get_vcode_success_email, account) })
                // 判断短信验证码还是语音验证码
                if( isVoiceVCode ) {
                    // 显示语音验证码已发送
                    binding.mobileLoginLayout.llVoiceCodeView.tvVoiceCodeCalling.visibility = View.VISIBLE
                    binding.mobileLoginLayout.llVoiceCodeView.tvVoiceCodeDesc.visibility = View.GONE
                    binding.mobileLoginLayout.llVoiceCodeView.tvGetVoiceCode.visibility = View.GONE
                } else {
                    // 显示重新获短信发验证码
                    binding.mobileLoginLayout.tvGetCode.text = getString(R.string.register_get_sms_code)
                }
                // For an email, a lasting "code sent" line is shown as well as the snackbar.
                if( !isMobile ) {
                    // 显示邮箱发送完成提示
                    binding.codeSendFinishText.text =getString(R.string.get_vcode_success_email, account)
                    binding.codeSendFinishText.visibility = View.VISIBLE
                }

                // 检测是否已经启动计时器，此处输入变化点击后重新计时
                if (countdownTimer != null) {
                    // 已经启动，则取消后，重新计算
                    countdownTimer!!.cancel()
                } else {
                    // The timer is created once and reused: a repeat success cancels the running
                    // timer and start() restarts it from 60 seconds. onTick shows whole seconds
                    // left by integer division, so 45300 ms remaining shows 45.
                    countdownTimer = object : CountDownTimer(60000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // 显示倒计时
                            this@WelderexForgetPasswordActivity.binding.mobileLoginLayout.tvGetCode.text = this@WelderexForgetPasswordActivity.getString(
                                R.string.vcode_countdown, millisUntilFinished / 1000)
                        }

                        // When the countdown ends, the button is enabled and relabelled, and the
                        // hints are reset.
                        override fun onFinish() {
                            // 倒数结束，恢复获取验证码按钮
                            this@WelderexForgetPasswordActivity.binding.mobileLoginLayout.tvGetCode.isClickable = true
                            this@WelderexForgetPasswordActivity.binding.mobileLoginLayout.tvGetCode.text = this@WelderexForgetPasswordActivity.getString(
                                R.string.register_get_sms_code)
                            // 校验显示按钮
                            val account = this@WelderexForgetPasswordActivity.binding.mobileLoginLayout.inputUserMobile.text?.toString() ?: ""
                            // This reads the field's current text, not the account the code was
                            // sent to. If the user edited the field during the countdown, the hint
                            // chosen here follows the new input: the voice-code row for digits,
                            // the email intro otherwise.
                            if( AccountValidateApi.isDigits(account) ) {
                                // 手机号
                                this@WelderexForgetPasswordActivity.binding.mobileLoginLayout.llVoiceCodeView.llVoiceCodeView.visibility = View.VISIBLE
                                this@WelderexForgetPasswordActivity.binding.mobileLoginLayout.llVoiceCodeView.tvVoiceCodeCalling.visibility = View.GONE
                                this@WelderexForgetPasswordActivity.binding.mobileLoginLayout.llVoiceCodeView.tvVoiceCodeDesc.visibility = View.VISIBLE
                                this@WelderexForgetPasswordActivity.binding.mobileLoginLayout.llVoiceCodeView.tvGetVoiceCode.visibility = View.VISIBLE
                            } else {
                                // 邮箱
                                this@WelderexForgetPasswordActivity.binding.mobileLoginLayout.llVoiceCodeView.llVoiceCodeView.visibility = View.GONE
                                this@WelderexForgetPasswordActivity.binding.emailIntroText.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // 开始或启动计时器
                countdownTimer!!.start()
                // App日志
                WelderexLogApi.uLog(if( isVoiceVCode ) {"bind mob get voice code onsuccess." } else {"bind mob get sms code onsuccess." })
            } else {
                dismissLoadingDialog()
                // An empty or missing server message falls back to the no-network text, so the
                // snackbar never shows blank.
                WelderexAppUiApi.showSnackbar(window, if( !result.msg.isNullOrEmpty() ) { result.msg } else { getString(R.string.no_network) })
                // 重置获取验证按钮
                this@WelderexForgetPasswordActivity.binding.mobileLoginLayout.tvGetCode.isClickable = true
                // Restores the controls that the request hid or relabelled: the voice-code prompt
                // and button for voice requests, or the original label on the text-code button.
                if( isVoiceVCode ) {
                    binding.mobileLoginLayout.llVoiceCodeView.tvVoiceCodeCalling.visibility = View.GONE
                    binding.mobileLoginLayout.llVoiceCodeView.tvVoiceCodeDesc.visibility = View.VISIBLE
                    binding.mobileLoginLayout.llVoiceCodeView.tvGetVoiceCode.visibility = View.VISIBLE
                } else {
                    binding.mobileLoginLayout.tvGetCode.text = getString(R.string.register_get_sms_code)
                }
                // App日志
                WelderexLogApi.uLog(if( isVoiceVCode ) {"bind mob get voice code ${result.msg}."} else {"bind mob get sms code ${result.msg}."} )

                // The same digits test as in onFinish brings back the voice-code row for phone
                // numbers or the email intro for emails, since the request step hid the email
                // intro.
                if( AccountValidateApi.isDigits(account) ) {
                    // 手机号
                    binding.mobileLoginLayout.llVoiceCodeView.llVoiceCodeView.visibility = View.VISIBLE
                } else {
                    // 邮箱
                    binding.emailIntroText.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 开启/关闭密码明文显示
     */
    fun togglePasswordVisibility(showPswButton: ImageView, inputEditText: EditText) {
        // The button's isSelected flag holds the current state: selected means the password is
        // shown as plain text. Each tap flips the flag, the icon and the input type together.
        if (!showPswButton.isSelected) {
            showPswButton.isSelected = true
            showPswButton.setImageResource(R.drawable.ic_visibility_on)
            inputEditText.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        } else {
            showPswButton.isSelected = false
            showPswButton.setImageResource(R.drawable.ic_visibility_off)
            inputEditText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        }
        // The cursor is moved back to the end of the text after the input type changes. This is
        // skipped for empty text, where there is nothing to move past.
        val strPsw = inputEditText.text.toString()
        if (strPsw.isNotEmpty()) {
            // 保持光标位置处于输入框尾
            inputEditText.setSelection(strPsw.length)
        }
    }
}
