/*
 * Lets the user prove control of the current mobile number with an SMS or voice code, then hands
 * off to the screen for binding a new number. initViews fills and locks the number from the
 * intent, then wires the click listeners. onClick validates the input and calls
 * getVerificationCode or verfityMobile. Both launch a coroutine on Main, run the AccountRequestApi
 * call on IO, treat state 1 as success and otherwise show bean.msg. One shared countdownTimer
 * blocks the SMS button for 60 seconds and then offers the voice option; onDestroy cancels it.
 */
package com.welderex.account.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.welderex.account.R
import com.welderex.account.databinding.ActivityUnbindMobileBinding
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.account.repo.system.AccountValidateApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WelderexUnBindMobileActivity : AppBaseViewBindingActivity<ActivityUnbindMobileBinding>(),
    View.OnClickListener {

    /**
     * Created on the first successful code request and reused for later ones; null until then.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Read once in initViews from the "extra_old_mobile" intent extra.
     */
    var oldMobile: String? = null

    override fun initViews() {
        oldMobile = intent.getStringExtra("extra_old_mobile")
        // With a supplied number the field is filled and disabled, so codes are requested for
        // exactly that number; otherwise the user types one.
        if (!oldMobile.isNullOrEmpty()) {
            binding.mobileLoginView.inputUserMobile.setText(oldMobile)
            binding.mobileLoginView.inputUserMobile.isEnabled = false
        }
        binding.mobileLoginView.inputUserCode.requestFocus()
        binding.mobileLoginView.tvGetCode.setOnClickListener(this)
        binding.mobileLoginView.llVoiceCodeView.tvGetVoiceCode.setOnClickListener(this)
        binding.btnCommit.setOnClickListener(this)

        //设置品牌
        val iconId: Int by AppSharedPreferenceApi("0024", 0)
        // iconId comes from the preference stored under key "0024" with default 0; only a positive
        // value is used as a drawable resource id.
        if (iconId > 0) {
            binding.includeLogo?.appIcon?.visibility = View.VISIBLE
            binding.includeLogo?.appIcon?.setImageResource(iconId)
        }

        binding.toolbarInclude.title.text = getString(R.string.account_change_bind_phone)
        binding.toolbarInclude.backIcon.setOnClickListener {
            finish()
        }
    }

    override fun initData3() {
    }

    private fun getVerificationCode(phoneNum: String, isVoiceVCode: Boolean) {
        // Checked before the coroutine starts, so nothing on screen changes while offline.
        if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
            WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
            return
        }

        launch(Dispatchers.Main) {
            // The SMS button is disabled for voice requests too; only the failure branch or the
            // countdown's onFinish make it clickable again.
            binding.mobileLoginView.tvGetCode.isClickable = false
            if (!isVoiceVCode) {
                binding.mobileLoginView.tvGetCode.text = getString(R.string.vcode_sending)
            }
            showLoading(R.string.register_get_sms_ing)

            // The request runs on IO and await resumes on Main, so the view updates below run on
            // the main thread.
            val bean = async(Dispatchers.IO) {
                AccountRequestApi.getUnBindMobileVcode(phoneNum, isVoiceVCode)
            }.await()

            // state 1 means success; any other value is a failure, and its msg is shown to the
            // user.
            if (bean.state == 1) {
                dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(
                    window,
                    getString(R.string.get_vcode_success_mobile, phoneNum)
                )
                if (isVoiceVCode) {
                    // For voice, the calling hint replaces the description and the voice button,
                    // so the button cannot be tapped again during the call.
                    binding.mobileLoginView.llVoiceCodeView.tvVoiceCodeCalling.visibility = View.VISIBLE
                    binding.mobileLoginView.llVoiceCodeView.tvVoiceCodeDesc.visibility = View.GONE
                    binding.mobileLoginView.llVoiceCodeView.tvGetVoiceCode.visibility = View.GONE
                } else {
                    binding.mobileLoginView.tvGetCode.text =
                        getString(R.string.register_get_sms_code)
                }
                // After a later successful request, the existing timer is cancelled and the
                // start() below restarts it from the full 60 seconds, so only one timer ever
                // ticks.
                if (countdownTimer != null) {
                    countdownTimer?.cancel()
                } else {
                    countdownTimer = object : CountDownTimer(
                        60000L, 1000
                    ) {
                        // Shows whole seconds remaining, e.g. 42500 ms left gives 42500 / 1000 =
                        // 42 in the vcode_countdown text.
                        override fun onTick(millisUntilFinished: Long) {
                            binding.mobileLoginView.tvGetCode.text = getString(
                                R.string.vcode_countdown,
                                millisUntilFinished / 1000
                            )
                        }

                        // After 60 s the SMS button works again and the voice code option appears,
                        // with its calling hint hidden.
                        override fun onFinish() {
                            binding.mobileLoginView.tvGetCode.isClickable = true
                            binding.mobileLoginView.tvGetCode.text = getString(
                                R.string.register_get_sms_code
                            )
                            binding.mobileLoginView.llVoiceCodeView.llVoiceCodeView.visibility = View.VISIBLE
                            binding.mobileLoginView.llVoiceCodeView.tvVoiceCodeCalling.visibility = View.GONE
                            binding.mobileLoginView.llVoiceCodeView.tvVoiceCodeDesc.visibility = View.VISIBLE
                            binding.mobileLoginView.llVoiceCodeView.tvGetVoiceCode.visibility = View.VISIBLE
                        }
                    }
                }
                countdownTimer?.start()
                WelderexLogApi.uLog(if (isVoiceVCode) "unbind mob get voice code onsuccess." else "bind mob get sms code onsuccess.")
            } else {
                dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(window, bean.msg)
                // Restores the button so the user can retry, and returns the voice widgets to
                // their offerable state.
                binding.mobileLoginView.tvGetCode.isClickable = true
                if (isVoiceVCode) {
                    binding.mobileLoginView.llVoiceCodeView.tvVoiceCodeCalling.visibility = View.GONE
                    binding.mobileLoginView.llVoiceCodeView.tvVoiceCodeDesc.visibility = View.VISIBLE
                    binding.mobileLoginView.llVoiceCodeView.tvGetVoiceCode.visibility = View.VISIBLE
                } else {
                    binding.mobileLoginView.tvGetCode.text =
                        getString(R.string.register_get_sms_code)
                }
                WelderexLogApi.uLog(if (isVoiceVCode) "unbind mob get voice code ${bean.msg}." else "bind mob get sms code ${bean.msg}.")
            }
        }
    }

    private fun verfityMobile(mob: String, code: String) {
        launch(Dispatchers.Main) {
            showLoading(R.string.verify_mobile)
            val bean = async(Dispatchers.IO) {
                // Sends the entered number and code; state 1 means the current number was
                // released.
                AccountRequestApi.unBindMobile(mob, code)
            }.await()
            if (bean.state == 1) {
                dismissLoadingDialog()
                // Opens the bind screen for a new number, then closes this one; the caller
                // receives RESULT_OK from the overridden finish.
                startActivityForResult(
                    Intent(this@WelderexUnBindMobileActivity, WelderexBindMobileActivity::class.java),
                    10001
                )
                finish()
            } else {
                dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(window, bean.msg)
            }
        }
    }

    /**
     * Every close path, including the toolbar back icon and the exit after verifying, sets
     * RESULT_OK, so a caller cannot tell a cancel from a completion by resultCode.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result from the launched screen closes this activity, whatever its request or result
        // code.
        finish()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Focus moves to the code field so the user can type the code as soon as it arrives.
            R.id.tv_get_code -> {//手机短信
                binding.mobileLoginView.inputUserCode.requestFocus()
                // An empty or null field becomes "", so validatePhoneNumberInput decides whether
                // to go on.
                val phoneNum = binding.mobileLoginView.inputUserMobile.text?.toString() ?: ""
                if (AccountValidateApi.validatePhoneNumberInput(this, phoneNum)) {
                    getVerificationCode(phoneNum, false)
                }
            }
            R.id.tv_get_voice_code -> {//语音验证码
                binding.mobileLoginView.inputUserCode.requestFocus()
                val phoneNum = binding.mobileLoginView.inputUserMobile.text?.toString() ?: ""
                if (AccountValidateApi.validatePhoneNumberInput(this, phoneNum)) {
                    getVerificationCode(phoneNum, true)
                }
            }
            R.id.iv_mobile_del -> {//删除
                binding.mobileLoginView.inputUserMobile.setText("")
            }
            R.id.btn_commit -> {//提交
                val phoneNum = binding.mobileLoginView.inputUserMobile.text?.toString() ?: ""
                val vCode = binding.mobileLoginView.inputUserCode.text?.toString() ?: ""
                // Input is validated before connectivity is checked, so a missing number or code
                // is handled first even when offline.
                if (AccountValidateApi.validatePhoneNumberInput(this, phoneNum) &&
                    AccountValidateApi.validateVerificationCodeInput(this, vCode)
                ) {
                    // Clearing focus from the code field before the request is sent.
                    binding.mobileLoginView.inputUserCode.clearFocus()
                    if (WelderexAppRequestApi.isNetworkAvailable(this)) {
                        verfityMobile(phoneNum, vCode)
                    } else {
                        WelderexAppUiApi.showSnackbar(
                            window, getString(R.string.no_network)
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME)

        // On devices where isSupportPad is true, orientation follows the sensor; otherwise it is
        // left unchanged.
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun onDestroy() {
        // Cancelling here stops onTick and onFinish from touching binding views after the activity
        // is destroyed.
        countdownTimer?.cancel()

        super.onDestroy()
    }
}
