/*
 * Lets the user type a new nickname and submit it to the account service. A text watcher shows the
 * clear icon only while the field has text; it is registered in initViews and removed in
 * onDestroy. Taps on the clear icon and the commit button both go to onClick. On commit the name
 * passes local checks and a network check, then the update runs on the IO dispatcher behind a
 * loading dialog, and the page closes with RESULT_OK when the server reports success.
 */
package com.welderex.account.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.welderex.account.R
import com.welderex.account.databinding.ActivitySetUsernameBinding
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

/**
 * 用户昵称设置页面.
 */
class WelderexSetUserNameActivity : AppBaseViewBindingActivity<ActivitySetUsernameBinding>(),
	View.OnClickListener {

	/**
	 * 输入框监听.
	 */
	private val userNameInputWatcher = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
		}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			// Hides the clear icon as soon as the field becomes empty, for example after the clear
			// button sets the text to "".
			binding.ivNameDel.visibility =
				if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
		}

		override fun afterTextChanged(s: Editable?) {
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// 账号分支设置强制默认亮白风格，无暗黑模式.
		setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME)
		if (WelderexAppEnvApi.isSupportPad()) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
		}
	}

	override fun onDestroy() {
		// The watcher is detached before super.onDestroy so it no longer fires against this
		// binding.
		binding.inputName.removeTextChangedListener(userNameInputWatcher)
		super.onDestroy()
	}

	override fun initData3() {
	}

	override fun initViews() {
		binding.inputName.addTextChangedListener(userNameInputWatcher)
		binding.toolbarInclude.title.text = getString(R.string.register_name_title)

		binding.ivNameDel.setOnClickListener(this)
		binding.btnCommit.setOnClickListener(this)
		/**
		 * 登录页面icon.
		 */
		val iconId: Int by AppSharedPreferenceApi("0024", 0)
		if (iconId > 0) {
			// includeLogo is nullable, so this step is skipped in layout variants that lack the
			// logo block.
			binding.includeLogo?.appIcon?.visibility = View.VISIBLE
			binding.includeLogo?.appIcon?.setImageResource(iconId)
		}

		binding.toolbarInclude.backIcon.setOnClickListener { finish() }
	}

	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.iv_name_del -> {
				binding.inputName.setText("")
			}
			R.id.btn_commit -> {
				var userName = binding.inputName.text?.toString() ?: ""
				// Empty input does nothing and shows no message.
				if (userName.isNotEmpty()) {
					// The checks run in order and the first failure shows its message and stops:
					// all-blank text such as "   ", digits only, an "@", and finally the byte
					// length.
					when {
						(userName.trim().isEmpty()) -> {
							WelderexAppUiApi.showSnackbar(window, R.string.register_input_username_null)
							return
						}
						(AccountValidateApi.isNumeric(userName)) -> {
							WelderexAppUiApi.showSnackbar(window, R.string.register_input_username_number)
							return
						}
						(userName.contains("@")) -> {
							WelderexAppUiApi.showSnackbar(window, R.string.register_input_username_specialchar)
							return
						}
						(userName.toByteArray().size !in 2..12) -> {
							WelderexAppUiApi.showSnackbar(window, R.string.register_input_username_error)
							return
						}
					}
					if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
						WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
						return
					}
					// The loading dialog is shown on the main thread, and await suspends until the
					// request running on IO finishes, without blocking the UI.
					launch(Dispatchers.Main) {
						showLoading(R.string.register_upload_name)
						val requestBean = async(Dispatchers.IO) {
							AccountRequestApi.updateUserInfoBrief(1024, userName, null, null)
						}.await()
						dismissLoadingDialog()
						// A state of 1 counts as success; any other state shows the server's
						// message and keeps the page open so the user can retry.
						if (requestBean.state == 1) {
							WelderexAppUiApi.showSnackbar(window, R.string.register_name_success)
							setResult(RESULT_OK)
							finish()
						} else {
							WelderexAppUiApi.showSnackbar(window, requestBean.msg)
						}
					}
				}
			}
		}
	}
}
