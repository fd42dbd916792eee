/*
 * Lets the user bind an email address to their account. initViews wires the input watcher, click
 * handlers, optional logo and privacy checkbox, and onClick drives the submit path. Submitting
 * checks the privacy checkbox, the email format and the network in that order, then runs the bind
 * request on the IO dispatcher while a loading dialog shows. Only a response state of 1 sets
 * RESULT_OK and finishes; any other state shows the server message and keeps the screen open. The
 * text watcher is added in initViews and removed in onDestroy.
 */
package com.welderex.account.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.welderex.account.R
import com.welderex.account.databinding.ActivityBindEmailBinding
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
import welderex.callback.BindEmailClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * @desc: 绑定邮箱Activity
 */
class WelderexBindEmailActivity : AppBaseViewBindingActivity<ActivityBindEmailBinding>(),
    View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME)
        // On devices that are not pads, requestedOrientation is left untouched here.
        if (WelderexAppEnvApi.isSupportPad()) {
            //平板设备 跟随传感器旋转
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_account_del -> {
                binding.accountInput.setText("")
            }

            R.id.btn_commit -> {
                // apply is inline, so the return inside it leaves onClick itself; if the checkbox
                // is not found (null), the privacy check is skipped and submission continues.
                findViewById<AppCompatCheckBox>(R.id.tv_privacy_title)?.apply {
                    if (!isChecked) {
                        //隐私政策未选中
                        WelderexAppKeyboardApi.hideKeyboard(currentFocus)
                        WelderexAppUiApi.showToast(R.string.copy_right_check_and_agree_before_logging_in)
                        return
                    }
                }
                // A null Editable becomes an empty string, which still goes through the validator
                // like any other input.
                val email = binding.accountInput.text?.toString() ?: ""
                // A false result stops submission here; this method adds no feedback of its own.
                if (!AccountValidateApi.validateEmailInput(this@WelderexBindEmailActivity, email)) {
                    return
                }
                if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
                    //没有网络
                    WelderexAppUiApi.showSnackbar(window, R.string.no_network)
                    return
                }
                // The coroutine starts on Main so the dialog and result handling run on the UI
                // thread, while async moves the network call to IO and await suspends without
                // blocking.
                launch(Dispatchers.Main) {
                    //显示对话框
                    showLoading(R.string.phone_binding)
                    val registerRequest = async(Dispatchers.IO) {
                        return@async AccountRequestApi.bindUserEmail(email)
                    }
                    val response = registerRequest.await()
                    // State 0 and any unexpected state are handled the same way: the dialog
                    // closes, the message is shown and the screen stays open.
                    when (response.state) {
                        0 -> {
                            dismissLoadingDialog()
                            WelderexAppUiApi.showSnackbar(window, response.msg)
                        }

                        1 -> {
                            dismissLoadingDialog()
                            WelderexAppUiApi.showToast(getString(R.string.bind_userinfo_success))
                            // The caller receives RESULT_OK only on state 1.
                            setResult(RESULT_OK)
                            finish()
                        }

                        else -> {
                            dismissLoadingDialog()
                            WelderexAppUiApi.showSnackbar(window, response.msg)
                        }
                    }
                }
            }
        }
    }

    override fun initData3() {
    }


    override fun onDestroy() {
        // 移除TextWatcher
        binding.accountInput.removeTextChangedListener(emailInputWatcher)
        super.onDestroy()
    }

    override fun initViews() {
        binding.toolbarBinding.title.text = getString(R.string.account_bind_email)
        binding.accountInput.addTextChangedListener(emailInputWatcher)
        binding.clearButton.setOnClickListener(this)
        binding.commitButton.setOnClickListener(this)
        // Preference-backed value read under key "0024" with default 0. Only a positive value is
        // used as a drawable resource id, so 0 leaves the icon as it is.
        val iconId: Int by AppSharedPreferenceApi("0024", 0)
        if (iconId > 0) {
            binding.logoBinding?.appIcon?.visibility = View.VISIBLE
            binding.logoBinding?.appIcon?.setImageResource(iconId)
        }

        // 返回
        binding.toolbarBinding.backIcon.setOnClickListener(
            BindEmailClickListener(this, 0)
        )
        //登录服务协议
        binding.privacyBinding.userProtocol.setOnClickListener(
            BindEmailClickListener(this, 1)
        )
        //同意请点击下一步按钮
        binding.privacyBinding.secretProtocol.setOnClickListener(
            BindEmailClickListener(this, 2)
        )

        // Any failure while applying the educational-device defaults is logged and swallowed, so
        // view setup still completes.
        try {
            //教育设备时将隐私政策默认同意
            if (WelderexAppEnvApi.isEducationalDevices()) {
                val tvPrivacyTitle =
                    findViewById<AppCompatCheckBox>(R.id.tv_privacy_title)
                val llPrivacyLink = findViewById<LinearLayout>(R.id.ll_welderex_privacy)
                // Pre-checking the box lets the commit path pass the privacy check without user
                // action, and the links row is hidden.
                tvPrivacyTitle?.isChecked = true
                llPrivacyLink?.setVisible(false)
            }
        } catch (throwable: Throwable) {
            WelderexLogApi.exception(tag, throwable)
        }

    }

    /**
     * The property initializer runs during construction, so this same instance exists before
     * initViews adds it and when onDestroy removes it.
     */
    private val emailInputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // 在文本改变之前的回调
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // 文本改变时的回调
            // 根据输入框是否有内容来显示或隐藏清空按钮
            binding.clearButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        override fun afterTextChanged(s: Editable?) {
            // 在文本改变之后的回调
        }
    }
}
