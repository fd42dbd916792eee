/*
 * Binds a mobile number to the current account, or logs in by phone using a third-party openId,
 * depending on the account type in the launching intent. initViews reads the intent extras, sets
 * the wording and wires the click handlers and the number watcher, and onClick sends each tap
 * either to requestVerificationCode (SMS or voice) or to the commit path. Both network paths
 * launch a coroutine from the activity, run the request on Dispatchers.IO and update views back on
 * Main. One shared CountdownTimerImpl blocks new code requests for 60 seconds, and finishBinding
 * ends the flow. onDestroy must release the watcher and the timer.
 */
package com.welderex.account.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.welderex.account.R
import com.welderex.account.databinding.ActivityBindMobileBinding
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.account.repo.system.AccountValidateApi
import com.welderex.account.repo.system.OtherAccountApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.BindMobileClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelderexBindMobileActivity : AppBaseViewBindingActivity<ActivityBindMobileBinding>(), View.OnClickListener {

    /**
     * Created only on the first successful code request and reused after that; onDestroy cancels
     * it.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Optional intent taken from "action_next_intent"; finishBinding starts it, if present, just
     * before the activity finishes.
     */
    private var nextIntent: Intent? = null
    /**
     * The value 4 selects the bind-mobile endpoints, and any other value selects the login
     * endpoints together with openId.
     */
    private var accountType: Int = 0
    private var openId: String? = null
    /**
     * accountName and accountIcon fill in the logged-in user's nickname and icon only where those
     * fields are empty after login.
     */
    private var accountName: String? = null
    private var accountIcon: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME)

        // Only pads get sensor rotation; on other devices the orientation stays as the manifest
        // declares it.
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun onDestroy() {
        // The watcher writes into binding views, so it is removed before super tears the activity
        // down.
        binding.loginBinding.inputUserMobile.removeTextChangedListener(mobileInputWatcher)
        // Stops the timer so it no longer holds this activity or writes to tvGetCode after
        // destruction.
        countdownTimer?.cancel()
        super.onDestroy()
    }

    override fun initViews() {
        openId = intent.getStringExtra("extra_openid")
        accountName = intent.getStringExtra("extra_account_name")
        accountIcon = intent.getStringExtra("extra_account_icon")
        // A missing type defaults to 4, so the screen then behaves as a plain bind-mobile flow.
        accountType = intent.getIntExtra("extra_account_type", 4)
        nextIntent = intent.getParcelableExtra("action_next_intent")

        binding.loginBinding.inputUserMobile.requestFocus()
        binding.loginBinding.inputUserMobile.setHint(
            getString(if (openId.isNullOrEmpty()) R.string.login_input_new_mobile else R.string.login_input_mobile)
        )
        binding.loginBinding.inputUserMobile.addTextChangedListener(mobileInputWatcher)

        binding.toolbarBinding.title.text = getString(R.string.account_bind_phone)
        binding.commitButton.setText(if (openId.isNullOrEmpty()) R.string.title_confirm else R.string.account_bind_phone)

        binding.loginBinding.ivMobileDel.setOnClickListener(this)
        binding.loginBinding.tvGetCode.setOnClickListener(this)
        binding.loginBinding.llVoiceCodeView.tvGetVoiceCode.setOnClickListener(this)
        binding.commitButton.setOnClickListener(this)

        // The icon resource id is read from shared preferences under the given key with default 0,
        // and only a positive id is shown.
        val iconId: Int by AppSharedPreferenceApi("0024", 0)
        if (iconId > 0) {
            binding.logoBinding?.appIcon?.visibility = View.VISIBLE
            binding.logoBinding?.appIcon?.setImageResource(iconId)
        }

        // The back icon and the two protocol links share one listener type, each with its own
        // index (0, 1, 2).
        binding.toolbarBinding.backIcon.setOnClickListener(BindMobileClickListener(this, 0))
        binding.privacyBinding.userProtocol.setOnClickListener(BindMobileClickListener(this, 1))
        binding.privacyBinding.secretProtocol.setOnClickListener(BindMobileClickListener(this, 2))

        // On educational devices the privacy box is pre-checked and its row hidden, so the
        // agreement check in onClick passes without user action. Any failure here is logged
        // instead of crashing initViews.
        runCatching {
            if (WelderexAppEnvApi.isEducationalDevices()) {
                findViewById<AppCompatCheckBox>(R.id.tv_privacy_title)?.apply {
                    isChecked = true
                }
                findViewById<LinearLayout>(R.id.ll_welderex_privacy)?.setVisible(false)
            }
        }.onFailure { WelderexLogApi.exception(getLogTag(), it) }
    }

    override fun initData3() {
    }

    /**
     * 倒计时器
     */
    class CountdownTimerImpl(private val activity: WelderexBindMobileActivity) : CountDownTimer(60000, 1000) {
        /**
         * Shows whole seconds left, e.g. 42,300 ms remaining displays 42 through the
         * vcode_countdown format.
         */
        override fun onTick(millisUntilFinished: Long) {
            activity.binding.loginBinding.tvGetCode.text =
                activity.getString(R.string.vcode_countdown, millisUntilFinished / 1000)
        }

        /**
         * After the full 60 s the button is clickable again and the voice-code option appears,
         * with the "calling" text hidden.
         */
        override fun onFinish() {
            activity.binding.loginBinding.tvGetCode.isClickable = true
            activity.binding.loginBinding.tvGetCode.text =
                activity.getString(R.string.register_get_sms_code)

            activity.binding.loginBinding.llVoiceCodeView.llVoiceCodeView.visibility = View.VISIBLE
            activity.binding.loginBinding.llVoiceCodeView.tvVoiceCodeCalling.visibility = View.GONE
            activity.binding.loginBinding.llVoiceCodeView.tvVoiceCodeDesc.visibility = View.VISIBLE
            activity.binding.loginBinding.llVoiceCodeView.tvGetVoiceCode.visibility = View.VISIBLE
        }
    }

    /**
     * 手机号输入监听
     */
    private val mobileInputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // The clear icon shows whenever there is text. The get-code colour switches to the main
        // colour only for exactly 11 numeric characters; ten digits keep the hint colour. Only the
        // colour changes here, and validation happens in onClick.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.loginBinding.ivMobileDel.visibility =
                if (s.isNullOrEmpty()) View.GONE else View.VISIBLE

            binding.loginBinding.tvGetCode.setTextColor(
                if (s != null && s.length == 11 && AccountValidateApi.isNumeric(s.toString())) {
                    WelderexAppUiApi.getCompatColor(R.color.account_font_color_main)
                } else {
                    WelderexAppUiApi.getCompatColor(R.color.account_font_color_hint)
                }
            )
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * 获取验证码
     */
    private fun requestVerificationCode(phoneNum: String, isVoiceVCode: Boolean) {
        // Checked before any UI change, so when offline the button stays clickable and its text is
        // unchanged.
        if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
            WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
            return
        }

        this.launch(Dispatchers.Main) {
            // Disabled while the request runs to stop duplicate sends; the failure branch or the
            // timer's onFinish enables it again.
            binding.loginBinding.tvGetCode.isClickable = false
            if (!isVoiceVCode) binding.loginBinding.tvGetCode.text = getString(R.string.vcode_sending)
            showLoading(if (isVoiceVCode) R.string.register_get_voice_sms_ing else R.string.register_get_sms_ing)

            val bean =
                this.async(Dispatchers.IO) {
                    // Type 4 asks for a bind-mobile code, and other types ask for a login code.
                    if (accountType == 4) {
                        AccountRequestApi.getBindMobileVcode(phoneNum, isVoiceVCode) // 绑定手机验证码
                    } else {
                        AccountRequestApi.getMobileLoginVcode(phoneNum, isVoiceVCode) // 登录验证码
                    }
                }.await()
            // Only state 1 counts as success; any other state shows the server's msg.
            if (bean.state == 1) {
                dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(window, getString(R.string.get_vcode_success_mobile, phoneNum))
                if (isVoiceVCode) {
                    // For a voice code, the calling notice replaces the voice-code prompt and
                    // button while the countdown runs.
                    binding.loginBinding.llVoiceCodeView.tvVoiceCodeCalling.visibility = View.VISIBLE
                    binding.loginBinding.llVoiceCodeView.tvVoiceCodeDesc.visibility = View.GONE
                    binding.loginBinding.llVoiceCodeView.tvGetVoiceCode.visibility = View.GONE
                } else {
                    binding.loginBinding.tvGetCode.text = getString(R.string.register_get_sms_code)
                }

                // cancel() returns Unit, so the elvis branch runs only when no timer exists yet.
                // Either way, start() then restarts the full 60-second countdown.
                countdownTimer?.cancel() ?: let { countdownTimer = CountdownTimerImpl(this@WelderexBindMobileActivity) }
                countdownTimer?.start()

                WelderexLogApi.uLog(if (isVoiceVCode) "${"bind mob"} get voice code onsuccess." else "${"bind mob"} get sms code onsuccess.")
                return@launch
            } else {
                dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(window, bean.msg)
                // On failure the button is enabled again at once, since no countdown is started.
                binding.loginBinding.tvGetCode.isClickable = true
                if (isVoiceVCode) {
                    binding.loginBinding.llVoiceCodeView.tvVoiceCodeCalling.visibility = View.GONE
                    binding.loginBinding.llVoiceCodeView.tvVoiceCodeDesc.visibility = View.VISIBLE
                    binding.loginBinding.llVoiceCodeView.tvGetVoiceCode.visibility = View.VISIBLE
                } else {
                    binding.loginBinding.tvGetCode.text = getString(R.string.register_get_sms_code)
                }
                WelderexLogApi.uLog("${"bind mob "}${if (isVoiceVCode) "get voice code " else "get sms code "}${bean.msg}.")
                return@launch
            }
        }
    }

    /**
     * 点击事件的处理
     */
    override fun onClick(view: View?) {
        // A null view or an unmatched id falls through and does nothing.
        when (view?.id) {
            R.id.iv_mobile_del -> binding.loginBinding.inputUserMobile.setText("")

            R.id.tv_get_code -> {
                // Focus moves to the code field before validation, so it lands there even when the
                // number is rejected.
                binding.loginBinding.inputUserCode.requestFocus()
                if (!AccountValidateApi.validatePhoneNumberInput(this, binding.loginBinding.inputUserMobile.text?.toString().orEmpty())) return
                requestVerificationCode(binding.loginBinding.inputUserMobile.text?.toString().orEmpty(), false)
            }

            R.id.tv_get_voice_code -> {
                binding.loginBinding.inputUserCode.requestFocus()
                if (!AccountValidateApi.validatePhoneNumberInput(this, binding.loginBinding.inputUserMobile.text?.toString().orEmpty())) return
                requestVerificationCode(binding.loginBinding.inputUserMobile.text?.toString().orEmpty(), true)
            }

            R.id.btn_commit -> {
                // If the checkbox is missing, apply is skipped and the agreement check is skipped
                // too. An unchecked box hides the keyboard, shows a toast and stops the commit.
                findViewById<AppCompatCheckBox>(R.id.tv_privacy_title)?.apply {
                    if (!isChecked) {
                        WelderexAppKeyboardApi.hideKeyboard(currentFocus)
                        WelderexAppUiApi.showToast(R.string.copy_right_check_and_agree_before_logging_in)
                        return
                    }
                }

                val mobile = binding.loginBinding.inputUserMobile.text?.toString().orEmpty()
                val smsCode = binding.loginBinding.inputUserCode.text?.toString().orEmpty()

                // Both the number and the code must pass validation, or the tap does nothing more.
                if (AccountValidateApi.validatePhoneNumberInput(this, mobile)
                    && AccountValidateApi.validateVerificationCodeInput(this, smsCode)
                ) {
                    binding.loginBinding.inputUserMobile.clearFocus()
                    binding.loginBinding.inputUserCode.clearFocus()

                    // Checked after focus is cleared but before any loading dialog, so being
                    // offline leaves no dialog open.
                    if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
                        WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
                        return
                    }

                    this.launch(Dispatchers.Main) {
                        showLoading(R.string.phone_binding)
                        val bean =
                            this.async(Dispatchers.IO) {
                                // Type 4 binds the number to the current account; other types log
                                // in with the phone, the SMS code, openId and accountType.
                                if (accountType == 4) {
                                    AccountRequestApi.bindUserMobile(mobile, smsCode)
                                } else {
                                    AccountRequestApi.login(
                                        mobile, null,
                                        null, smsCode,
                                        openId, accountType,
                                        null
                                    )
                                }
                            }.await()

                        // A null bean fails this check and goes to the failure path with a null
                        // message.
                        if (bean?.state == 1) { // 请求成功

                            // Binding needs no profile work and finishes at once; login goes on to
                            // merge the third-party name and icon first.
                            if (accountType == 4) {
                                finishBinding(this@WelderexBindMobileActivity)
                                return@launch
                            }

                            val dataName = this@WelderexBindMobileActivity.accountName
                            val dataIcon = this@WelderexBindMobileActivity.accountIcon
                            val userInfo = WelderexAppAccountApi.loginUserInfo

                            // Fills only empty fields: if the server already has a nickname,
                            // accountName is ignored.
                            if (!dataName.isNullOrEmpty() && userInfo?.nickname.isNullOrEmpty()) {
                                userInfo?.nickname = dataName
                            }

                            if (!dataIcon.isNullOrEmpty() && userInfo?.iconUrl.isNullOrEmpty()) {
                                userInfo?.iconUrl = dataIcon
                            }

                            WelderexAppAccountApi.saveUserInfo(userInfo)

                            // A separate coroutine pushes the profile and refreshes the login info
                            // on IO, then finishes on Main. The loading dialog stays open until
                            // finishBinding dismisses it.
                            this@WelderexBindMobileActivity.launch(Dispatchers.Main) {
                                withContext(Dispatchers.IO) {
                                    // When userInfo is null, the values from the intent extras are
                                    // sent instead.
                                    AccountRequestApi.updateUserInfoBrief(1024, userInfo?.nickname ?: dataName, userInfo?.iconUrl ?: dataIcon, null)

                                    AccountRequestApi.updateLoginUserInfo()
                                }
                                finishBinding(this@WelderexBindMobileActivity)
                            }
                            return@launch
                        }

                        /*请求失败*/
                        dismissLoadingDialog()
                        // Failure path: the dialog is closed and the server message is shown, and
                        // the user can try again.
                        WelderexAppUiApi.showSnackbar(window, bean?.msg)
                    }
                    // Returns right after launching; the request keeps running in its coroutine.
                    return
                }
            }
        }
    }

    /**
     * Private to this class, so finishBinding can read the activity's private nextIntent.
     */
    private companion object {
        /**
         * 结束绑定手机
         */
        private fun finishBinding(activity: WelderexBindMobileActivity) {
            // RESULT_OK is set before finish() so the caller receives it. Any forwarded nextIntent
            // starts before this activity finishes.
            activity.dismissLoadingDialog()
            WelderexAppUiApi.showToast(activity.getString(R.string.bind_userinfo_success))
            activity.setResult(Activity.RESULT_OK)
            OtherAccountApi.clearAuthPage()

            activity.nextIntent?.let { nextIntent ->
                activity.startActivity(nextIntent)
            }

            activity.finish()
        }
    }
}
