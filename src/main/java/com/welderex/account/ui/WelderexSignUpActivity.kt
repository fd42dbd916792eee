/*
 * Drives an email sign-up screen: one click handler serves the email clear icon, two password
 * show/hide toggles and the register button. Registering checks the privacy checkbox, validates
 * the three inputs and the network, then runs registration and login as two background requests in
 * sequence. Login is attempted only after registration reports state 1. On success it stores a
 * preference flag, starts any intent passed in under "action_next_intent", returns RESULT_OK and
 * finishes. The email watcher added in initViews is removed again in onDestroy.
 */
package com.welderex.account.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.welderex.account.R
import com.welderex.account.databinding.ActivitySignUpBinding
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.account.repo.system.AccountValidateApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.SignUpClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WelderexSignUpActivity : AppBaseViewBindingActivity<ActivitySignUpBinding>(), View.OnClickListener {
    /**
     * Forwarded intent read in initViews; started only after both requests succeed, and left null
     * when the caller passed none.
     */
    private var nextIntent: Intent? = null

    companion object {
        /**
         * The icon's selected state records whether the password is shown, and each call swaps
         * both the drawable and the input type between the visible-password and password
         * variations. Changing inputType can move the cursor, so the caret is put back at the end
         * when there is text; for "abc" the selection goes to 3.
         */
        private fun togglePasswordVisibility(view: ImageView, text: EditText) {
            if (!view.isSelected) {
                view.isSelected = true
                view.setImageResource(R.drawable.ic_visibility_on)
                text.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                view.isSelected = false
                view.setImageResource(R.drawable.ic_visibility_off)
                text.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            val pwd = text.text.toString()
            if (pwd.isNotEmpty()) {
                text.setSelection(pwd.length)
            }
        }
    }

    /**
     * Shows the email clear icon only while the field holds at least one character, and uses GONE
     * so the icon takes no layout space when hidden.
     */
    private val emailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.emailRegisteredView.ivEmailDel.visibility =
                if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
        }

        override fun afterTextChanged(s: Editable?) {}
    }


    /**
     * Reads the forwarded intent, attaches the listeners, shows a stored logo resource and adapts
     * the privacy row and toolbar to device type and orientation.
     */
    override fun initViews() {
        nextIntent = intent?.getParcelableExtra("action_next_intent")
        binding.emailRegisteredView.inputUserEmail.addTextChangedListener(emailWatcher)
        binding.emailRegisteredView.inputUserEmail.onFocusChangeListener = AccountNameFocusListener(this)
        binding.emailRegisteredView.ivEmailDel.setOnClickListener(this)
        binding.emailRegisteredView.ivShowPwd.setOnClickListener(this)
        binding.emailRegisteredView.ivShowPwdConfirm.setOnClickListener(this)
        binding.btnRegistered.setOnClickListener(this)

        // 初始化 title
        val iconId by AppSharedPreferenceApi("0024", 0)
        if (iconId > 0) {
            binding.includeLogo?.appIcon?.visibility = View.VISIBLE
            binding.includeLogo?.appIcon?.setImageResource(iconId)
        }
        // One listener class serves back, user protocol and privacy protocol, told apart by the
        // integer passed.
        binding.toolbarInclude.backIcon.setOnClickListener(SignUpClickListener(this, 0))

        binding.llWelderexPrivacy?.userProtocol?.setOnClickListener(SignUpClickListener(this, 1))
        binding.llWelderexPrivacy?.secretProtocol?.setOnClickListener(SignUpClickListener(this, 2))

        // 适配教育设备的隐私协议样式
        try {
            if (WelderexAppEnvApi.isEducationalDevices()) {
                val checkBox = findViewById<AppCompatCheckBox>(R.id.tv_privacy_title)
                val dataLayout = findViewById<LinearLayout>(R.id.ll_welderex_privacy)
                checkBox?.isChecked = true
                dataLayout?.setVisible(false)
            }
        } catch (th: Throwable) {
            WelderexLogApi.exception(tag, th)
        }

        // In landscape the title is shifted right by a third of the screen width plus 48dp; for a
        // 2400px-wide screen that is 800px plus 48dp converted to pixels.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val screenWidth = WelderexAppUiApi.getScreenWidth(this, false) / 3
            binding.toolbarInclude.title.setPadding(WelderexAppUiApi.dip2px(48F) + screenWidth, 0, 0, 0)
        }

        binding.emailRegisteredView.inputUserEmail.requestFocus()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_email_del -> {
                binding.emailRegisteredView.inputUserEmail.setText("")
            }

            R.id.iv_show_pwd -> {
                togglePasswordVisibility(binding.emailRegisteredView.ivShowPwd, binding.emailRegisteredView.inputUserPwd)
            }

            R.id.iv_show_pwd_confirm -> {
                togglePasswordVisibility(binding.emailRegisteredView.ivShowPwdConfirm, binding.emailRegisteredView.inputUserPwdConfirm)
            }

            // A missing checkbox (null) is treated as agreed; only a present, unchecked box blocks
            // registration, and the keyboard is hidden before the toast is shown.
            R.id.btn_registered -> {
                val tvPrivacyTitle = findViewById<AppCompatCheckBox>(R.id.tv_privacy_title)
                if (tvPrivacyTitle != null && !tvPrivacyTitle.isChecked) {
                    WelderexAppKeyboardApi.hideKeyboard(currentFocus)
                    WelderexAppUiApi.showToast(R.string.copy_right_check_and_agree_before_logging_in)
                    return
                }

                val strEmailAccount = binding.emailRegisteredView.inputUserEmail.text?.toString().orEmpty()
                val strEmailPassword = binding.emailRegisteredView.inputUserPwd.text?.toString().orEmpty()
                val strEmailPasswordConfirm = binding.emailRegisteredView.inputUserPwdConfirm.text?.toString().orEmpty()
                // The validators short-circuit, so checking stops at the first failure: email,
                // then password with the flag true, then password against its confirmation.
                if (AccountValidateApi.validateEmailInput(this, strEmailAccount)
                    && AccountValidateApi.validatePasswordInput(this, strEmailPassword, true)
                    && AccountValidateApi.validatePasswordConfirmInput(this, strEmailPassword, strEmailPasswordConfirm)) {
                    if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
                        WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
                        return
                    }

                    // Runs on the main dispatcher so dialogs and snackbars touch views there,
                    // while each request runs on IO and is awaited, keeping registration strictly
                    // before login.
                    launch(Dispatchers.Main) {
                        showLoading(R.string.register_doing)

                        // 进行 email 注册操作
                        val emailRegisterBean = async(Dispatchers.IO) {
                            AccountRequestApi.emailRegister(strEmailAccount, strEmailPassword)
                        }.await()
                        // Only state 1 counts as success; any other value shows the server's
                        // message.
                        if (emailRegisterBean.state == 1) {
                            // 注册成功，进行登录授权
                            dismissLoadingDialog()
                            showLoading(R.string.logining)
                            // Logs in with the credentials just registered; the loading text
                            // changes by dismissing one dialog and showing another.
                            val loginBean = async(Dispatchers.IO) {
                                AccountRequestApi.login(email = strEmailAccount,
                                    password = strEmailPassword)
                            }.await()
                            // A null login result and a state other than 1 both take the else
                            // branch, which passes the message, possibly null, to the snackbar.
                            if (loginBean?.state == 1) {
                                dismissLoadingDialog()
                                AppSharedPreferenceApi.putValue("0019", 1)
                                nextIntent?.let { startActivity(it) }
                                // RESULT_OK is set whether or not a next intent was forwarded.
                                setResult(Activity.RESULT_OK)
                                finish()
                            } else {
                                dismissLoadingDialog()
                                WelderexAppUiApi.showSnackbar(window, loginBean?.msg)
                            }
                        } else {
                            // 注册失败，tips 用户信息
                            dismissLoadingDialog()
                            WelderexAppUiApi.showSnackbar(window, emailRegisterBean.msg)
                        }
                    }
                }
            }
        }
    }

    override fun initData3() {
    }

    /**
     * Asks on IO whether the email is occupied and shows the server message when the state is not
     * 1, which also covers a null result. As a CoroutineScope extension it runs async in the
     * caller's scope.
     */
    internal suspend fun CoroutineScope.checkSignUpAccountUsable(account: String) {
        val emailOccupiedBean = async(Dispatchers.IO) {
            AccountRequestApi.checkEmailOccupied(account)
        }.await()
        if (emailOccupiedBean?.state != 1) {
            WelderexAppUiApi.showSnackbar(window, emailOccupiedBean?.msg)
        }
    }

    /**
     * Applies the light theme after super.onCreate; on devices reporting pad support, orientation
     * follows the sensor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME)
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    /**
     * Removes the watcher added in initViews before the base teardown.
     */
    override fun onDestroy() {
        binding.emailRegisteredView.inputUserEmail.removeTextChangedListener(emailWatcher)
        super.onDestroy()
    }
}
