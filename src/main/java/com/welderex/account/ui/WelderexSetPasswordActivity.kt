/*
 * Sets a login password through a single field with its own visibility toggle. Two intent extras,
 * read in initViews, decide whether a skip action appears in the toolbar and whether skipping
 * opens a logout confirmation instead of closing. Commit checks the input and the network, then
 * calls setPassword on the IO dispatcher behind a loading dialog. When the result has state 1, the
 * screen returns RESULT_OK and finishes.
 */
package com.welderex.account.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.InputType
import android.view.View
import com.welderex.account.R
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.account.databinding.ActivitySetPasswordBinding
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

class WelderexSetPasswordActivity : AppBaseViewBindingActivity<ActivitySetPasswordBinding>(),
    View.OnClickListener {

    /**
     * Filled from "extra_exit_account" in initViews; it decides only what the toolbar skip action
     * does.
     */
    private var exitAccount = false

    companion object {}

    override fun onClick(v: View?) {
        when (v?.id) {
            // Uses the same toggle logic as
            // WelderexResetPasswordActivity.togglePasswordVisibility, written out inline for the
            // single field.
            R.id.iv_show_pwd -> {
                val show = binding.ivShowPwd
                val inputPwd = binding.inputPwd
                if (!show.isSelected) {
                    show.isSelected = true
                    show.setImageResource(R.drawable.ic_visibility_on)
                    inputPwd.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    show.isSelected = false
                    show.setImageResource(R.drawable.ic_visibility_off)
                    inputPwd.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                val curValue = inputPwd.text.toString()
                if (curValue.isNotEmpty()) {
                    inputPwd.setSelection(curValue.length)
                }
            }

            R.id.btn_commit -> {
                val password = binding.inputPwd.text?.toString()
                // The true flag is passed to the validator as given. The !! below assumes that a
                // passing check means the text is non-null; a null here would throw.
                if (AccountValidateApi.validatePasswordInput(this, password, true)) {
                    val passWord = password!!
                    if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
                        WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
                        return
                    }
                    // Runs on Main for the dialog and UI updates, while only setPassword runs on
                    // IO; the dialog is closed before either outcome is handled.
                    launch(Dispatchers.Main) {
                        showLoading(R.string.setting_pwd_loading)
                        val result = async(Dispatchers.IO) {
                            AccountRequestApi.setPassword(passWord)
                        }.await()
                        dismissLoadingDialog()
                        // On success the screen shows a snackbar, then returns RESULT_OK and
                        // finishes.
                        if (result.state == 1) {
                            WelderexAppUiApi.showSnackbar(window, getString(R.string.set_pwd_success))
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            WelderexAppUiApi.showSnackbar(window, result.msg)
                        }
                    }
                }
            }

            // This toolbar text is shown only when setting is not forced. With exitAccount it
            // opens the logout confirmation; otherwise it returns RESULT_OK, the same result as a
            // successful set.
            R.id.tv_toolbar_right1 -> {
                if (exitAccount) {
                    WelderexAccountModuleApi.showLoginOutConfirmDialog(this, true)
                } else {
                    setResult(RESULT_OK)
                    finish()
                }
            }

            else -> {

            }
        }
    }

    /**
     * Uses the light theme, and on pads lets the sensor drive orientation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME)
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun initData3() {

    }

    override fun initViews() {
        binding.toolbarInclude.title.setText(getString(R.string.set_login_pwd))
        // Both extras have defaults: a forced setting (true) and no exit (false), so the skip text
        // stays hidden unless the caller passes false. Its click listener is registered either
        // way.
        val forceSetting = intent.getBooleanExtra("extra_force_setting", true)
        exitAccount = intent.getBooleanExtra("extra_exit_account", false)
        if (!forceSetting) {
            binding.toolbarInclude.rightText1.visibility = View.VISIBLE
            binding.toolbarInclude.rightText1.setText(getString(R.string.jump_over))
        }
        binding.ivShowPwd.setOnClickListener(this)
        binding.btnCommit.setOnClickListener(this)
        binding.toolbarInclude.rightText1.setOnClickListener(this)
        // Same preference lookup as the reset screen: a positive value under "0024" is shown as
        // the logo drawable.
        val iconId by AppSharedPreferenceApi("0024", 0)
        if (iconId > 0) {
            binding.includeLogo?.appIcon?.visibility = View.VISIBLE
            binding.includeLogo?.appIcon?.setImageResource(iconId)
        }
        // Back goes through the dispatcher, so this screen sets no result on that path.
        binding.toolbarInclude.backIcon.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
