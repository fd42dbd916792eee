/*
 * Shows the signed-in user's account settings and lets the user bind or change the mobile number,
 * email and password, bind or unbind third-party accounts, and request account cancellation.
 * initViews fills the screen from the locally stored account via refreshAccountInfo and
 * refreshBindStatus, then pulls fresh user info from the server when the network is up.
 * Third-party binding starts in onClick, goes through checkThirdPartBinding to either
 * startThirdPartLogin or showUnbindThirdPartDialog, and sign-in results come back through
 * OtherAccountApi.signInCallback or, for WeChat, through wxEventReceiver, both ending in
 * bindThirdPartAccount. Each server call runs in an IO-dispatched async block awaited from a
 * Main-dispatched coroutine, so every view update and dialog stays on the main thread. accountInfo
 * is a cached copy of WelderexAppAccountApi.getLoginUserInfo() that several methods reload before
 * reading it.
 */
package com.welderex.account.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welderex.account.R
import com.welderex.account.databinding.ActivityPersionInfoBinding
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.account.repo.network.pojo.AccountWeiXinLoginEvent
import com.welderex.account.repo.system.OtherAccountApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.constant.AppBaseConstant
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.listener.OnWelderexAccountCancellationListener
import welderex.callback.ClickDispatcher2
import welderex.callback.DialogDismissCallback
import welderex.callback.UnbindAccountConfirmListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Every bindable row registers this activity as its click listener in initViews, so all row clicks
 * go through onClick; accountInfo may still be null when a click arrives and is reloaded there,
 * while thirdPartChannel holds the channel picked by the last startThirdPartLogin so the sign-in
 * callback knows which account type to bind.
 */
class WelderexUserInfoActivity :
    AppBaseViewBindingActivity<ActivityPersionInfoBinding>(),
    View.OnClickListener
{
    // 保存当前用户信息
    private var accountInfo: AppAccountInfo? = null

    // 用户选择绑定的平台.
    private var thirdPartChannel: String? = null

    // 微信授权回调
    private val wxEventReceiver = object : BroadcastReceiver()
    {
        // Receives the WeChat authorization result over LocalBroadcastManager; it is registered in
        // initData3 and unregistered in onDestroy, so it only fires while this activity is alive.
        override fun onReceive(context: Context?, intent: Intent?)
        {
            if (intent != null && intent.action == AppBaseConstant.getWxEventReceiver()){
                // The extra must carry an AccountWeiXinLoginEvent under "wx_login_event"; a
                // broadcast without it is ignored and shows no loading dialog.
                val wxLoginEvent = intent.getParcelableExtra<AccountWeiXinLoginEvent>("wx_login_event")
                if (wxLoginEvent != null){
                    val wxOpenId = wxLoginEvent.openId
                    val wxAccessToken = wxLoginEvent.access_token

                    // 获取微信用户信息
                    launch(Dispatchers.Main) {
                        // The loading dialog is dismissed on both branches below before anything
                        // else is shown, and bindThirdPartAccount then opens its own.
                        this@WelderexUserInfoActivity.showLoading(R.string.loading)
                        // The openId and access_token are used to fetch the WeChat profile off the
                        // main thread; the nickname and headimgurl from it become the display name
                        // and photo for the bind.
                        val tempDeferred = async(Dispatchers.IO) {
                            return@async AccountRequestApi.getWxUserInfo(wxOpenId, wxAccessToken)
                        }
                        val tempBean = tempDeferred.await()
                        // Only state 1 counts as success and binds with account type 2, the code
                        // bindThirdPartAccount maps to the WeChat message; any other state shows
                        // the server message and binds nothing.
                        if (tempBean.state == 1){
                            this@WelderexUserInfoActivity.dismissLoadingDialog()
                            this@WelderexUserInfoActivity.bindThirdPartAccount(wxOpenId,2,tempBean.nickname, forceBind = false, photoUrl = tempBean.headimgurl)

                            WelderexLogApi.uLog("user info wx logining success.")
                        }else{
                            this@WelderexUserInfoActivity.dismissLoadingDialog()
                            WelderexAppUiApi.showSnackbar(window, tempBean.msg)
                        }
                    }
                }
            }
        }
    }

    /**
     * 发起第三方登录平台
     */
    fun startThirdPartLogin(channelName: String) {
        // Stored before the callback is set and the sign-in started, because the callback reads
        // thirdPartChannel when it runs, not when it is created.
        this.thirdPartChannel = channelName
        // Replaces any earlier callback each time a login starts; the second argument is ignored,
        // and channels without a branch here, such as "wechat", bind nothing through this
        // callback.
        OtherAccountApi.signInCallback =
            { openId: String?, _: String?, photoUrl: String?, nickname: String? ->
                when (thirdPartChannel) {
                    "huawei" -> {
                        bindThirdPartAccount(
                            openId,
                            3,
                            nickname,
                            forceBind = false,
                            photoUrl = photoUrl
                        )
                    }
                    "qq" -> {
                        bindThirdPartAccount(
                            openId,
                            0,
                            nickname,
                            forceBind = false,
                            photoUrl = photoUrl
                        )
                    }
                    "weibo" -> {
                        bindThirdPartAccount(
                            openId,
                            1,
                            nickname,
                            forceBind = false,
                            photoUrl = photoUrl
                        )
                    }
                    " honor" -> {
                        bindThirdPartAccount(
                            openId,
                            7,
                            nickname,
                            forceBind = false,
                            photoUrl = photoUrl
                        )
                    }
                }
            }
        // Only the five channel names handled here start a sign-in; any other name just updates
        // thirdPartChannel and the callback.
        when (channelName) {
            "huawei" -> {
                OtherAccountApi.signInWithHuawei(this)
            }
            "wechat" -> {
                // The WeChat result does not return through signInCallback; it arrives as a
                // broadcast handled by wxEventReceiver.
                OtherAccountApi.signInWithWeixin(this)
            }
            "qq" -> {
                OtherAccountApi.signInWithQQ(this)
            }
            "weibo" -> {
                WelderexLogApi.uLog("signInWithSinaWeibo()")
                // Weibo sign-in runs in SinaWeiboActivity rather than through an OtherAccountApi
                // call.
                startActivity(
                    Intent(this@WelderexUserInfoActivity, SinaWeiboActivity::class.java)
                )
            }
            " honor" -> {
                OtherAccountApi.signInWithHonor(this)
            }
        }
    }

    /**
     * 和服务器通信,绑定第三方账号
     */
    fun bindThirdPartAccount(
        openId: String?,
        accountType: Int,
        displayName: String?,
        forceBind: Boolean,
        photoUrl: String?
    ) {
        // Shows the loading dialog, submits the bind, and branches on the returned state: 1 saves
        // the profile and refreshes from the server, -9999 offers to unbind an older account,
        // anything else shows the server message.
        launch(Dispatchers.Main) {
            showLoading(R.string.loading)
            val deferred = async(Dispatchers.IO) {
                // forceBind is passed through unchanged; every call in this activity passes false.
                return@async AccountRequestApi.bindThirdAccount(
                    accountType,
                    openId,
                    forceBind
                )
            }
            val tempBean = deferred.await()
            when (tempBean.state) {
                1 -> {
                    dismissLoadingDialog()
                    val userInfo = WelderexAppAccountApi.getLoginUserInfo()
                    // The third-party nickname and photo only fill gaps: a stored nickname or
                    // iconUrl that is non-empty is kept, e.g. a stored nickname "Li" stays even
                    // when displayName is "Lee".
                    if (!displayName.isNullOrEmpty()
                        && (userInfo?.nickname == null || userInfo.nickname!!.isEmpty())
                    ) {
                        userInfo?.nickname = displayName
                    }
                    if (!photoUrl.isNullOrEmpty() && (userInfo?.iconUrl == null || userInfo.iconUrl!!.isEmpty())) {
                        userInfo?.iconUrl = photoUrl
                    }

                    // 保存更新用户信息
                    WelderexAppAccountApi.saveUserInfo(userInfo)

                    // 在绑定第三方账号成功后，到服务端重新拉取用户信息
                    this@WelderexUserInfoActivity.launch(Dispatchers.Main) {
                        // The user info is fetched again after a successful bind, so
                        // refreshBindStatus reads the thirdpart JSON the server now reports
                        // instead of the local copy.
                        val askDeferred = async(Dispatchers.IO) {
                            return@async AccountRequestApi.updateLoginUserInfo()
                        }
                        //重新拉取用户信息回执，处理如下
                        val askBean = askDeferred.await()
                        // Success and failure both close the loading dialog; only success
                        // refreshes the bind labels, so a failed fetch leaves them as they were.
                        if (askBean.state == 1) {
                            dismissLoadingDialog()
                            // 提示绑定成功.
                            WelderexAppUiApi.showSnackbar(
                                this@WelderexUserInfoActivity.window,
                                getString(R.string.bind_userinfo_success)
                            )
                            // 刷新界面
                            refreshBindStatus()
                        } else {
                            dismissLoadingDialog()
                            WelderexAppUiApi.showSnackbar(window, askBean.msg)
                        }
                    }
                }
                -9999 -> {
                    // State -9999 carries org_acc, the account the server reports as already
                    // bound; when org_acc is null or empty, only the loading dialog closes and
                    // nothing else is shown.
                    dismissLoadingDialog()
                    // 提示旧的第三方账号信息,提醒是否需要解绑.
                    val orgAcc = tempBean.org_acc
                    var tempStr : String
                    if (!orgAcc.isNullOrEmpty()) {
                        // Account type to message: 0 QQ, 1 Weibo, 2 WeChat, 3 Huawei, 7 Honor; any
                        // other type gives an empty message while the dialog is still shown.
                        tempStr = when (accountType){
                            0 -> {
                                getString(R.string.has_bind_qq_account,orgAcc)
                            }
                            1 -> {
                                getString(R.string.has_bind_weibo_account,orgAcc)
                            }
                            2 -> {
                                getString(R.string.has_bind_weixin_account,orgAcc)
                            }
                            3 -> {
                                getString(R.string.has_bind_huawei_account,orgAcc)
                            }
                            7 -> {
                                getString(R.string.has_bind_honor_account,orgAcc)
                            }
                            else -> ""
                        }
                        // 弹框提示，询问用户是否需要注销之前绑定的第三方账号。
                        AlertDialog.Builder(this@WelderexUserInfoActivity)
                            .setMessage(WelderexAppStringApi.text2Html(tempStr))
                            .setPositiveButton(
                                R.string.unbind_old_account,
                                UnbindAccountConfirmListener(this@WelderexUserInfoActivity,accountType, orgAcc, openId, displayName, photoUrl))
                            .setNegativeButton(R.string.title_cancel, DialogDismissCallback(4))
                            .show()
                    }
                }
                else -> {
                    // Covers every state other than 1 and -9999, including server errors, with the
                    // server's own message.
                    dismissLoadingDialog()
                    WelderexAppUiApi.showSnackbar(window, tempBean.msg)
                }
            }
        }
    }

    /**
     * 控制第三方登录的绑定和解绑点击事件
     */
    fun checkThirdPartBinding(channel: String){
        // 首先判断网络状态
        if (!WelderexAppRequestApi.isNetworkAvailable(this@WelderexUserInfoActivity)) {
            // Returns before any account lookup or sign-in, so nothing starts without a network.
            WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
            return
        }
        // Loads the stored account only when the cache is empty, so a cache already set by
        // refreshBindStatus or onActivityResult is reused.
        if (this.accountInfo == null) {
            this@WelderexUserInfoActivity.accountInfo = WelderexAppAccountApi.getLoginUserInfo()
        }
        try {
            // With no account or no thirdpart JSON, nothing can be bound yet, so the sign-in
            // starts directly.
            if (accountInfo == null || TextUtils.isEmpty(this.accountInfo!!.thirdpart)) {
                //未登录任何授权信息
                this@WelderexUserInfoActivity.startThirdPartLogin(channel)
                return
            }
            val thirdPart = this.accountInfo!!.thirdpart
            val obj = JSONObject(thirdPart!!)
            // optInt gives 0 for a missing key, e.g. thirdpart {"qq":1} with channel "qq" gives 1
            // and opens the unbind dialog, while "weibo" gives 0 and starts a sign-in.
            val thirdStatus = obj.optInt(channel)
            if (thirdStatus == 1) {
                // 解绑第三方账号操作.
                showUnbindThirdPartDialog(channel)
            } else {
                // 发起第三方登录.
                this@WelderexUserInfoActivity.startThirdPartLogin(channel)
            }
        } catch (e: Exception) {
            // Malformed thirdpart JSON lands here; it is only logged, and neither the dialog nor a
            // sign-in starts.
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * 解绑第三方账号
     */
    fun showUnbindThirdPartDialog(channel: String) {
        // Stays empty for a channel with no branch, and the dialog still opens with an empty
        // message.
        var displayText = ""
        when (channel) {
            "huawei" -> {
                displayText = getString(R.string.unbind_huawei_account)
            }
            "wechat" -> {
                displayText = getString(R.string.unbind_weixin_account)
            }
            "qq" -> {
                displayText = getString(R.string.unbind_qq_account)
            }
            "weibo" -> {
                displayText = getString(R.string.unbind_weibo_account)
            }
            " honor" -> {
                displayText = getString(R.string.unbind_honor_account)
            }
        }
        // 弹框提示,询问解绑
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.unbind_account)
            .setMessage(WelderexAppStringApi.text2Html(displayText))
            .setPositiveButton(R.string.unbind_account) { _, _ ->
                // 提交接口,处理解绑接口
                launch(Dispatchers.Main) {
                    // The confirm handler runs on the main thread and starts a new coroutine, so
                    // the dialog closes at once while the unbind request runs.
                    showLoading(R.string.unbind_account_loading)
                    // 发起请求处理解绑操作
                    val unbindDeferred = async(Dispatchers.IO) {
                        return@async AccountRequestApi.unbindThirdAccount(channel)
                    }
                    //返回解绑回执结果处理
                    val unbindBean = unbindDeferred.await()
                    // On failure only the server message is shown and the labels keep their old
                    // state.
                    if (unbindBean.state != 1) {
                        // 解绑失败
                        dismissLoadingDialog()
                        WelderexAppUiApi.showSnackbar(window, unbindBean.msg)
                    } else {
                        // 重新拉取用户信息
                        async(Dispatchers.IO) {
                            // The refreshed user info is awaited but its result is not checked, so
                            // the success message and label refresh follow even when this fetch
                            // fails.
                            return@async AccountRequestApi.updateLoginUserInfo()
                        }.await()
                        dismissLoadingDialog()
                        WelderexAppUiApi.showSnackbar(
                            window,
                            R.string.unbind_account_success
                        )
                        // 刷新页面
                        refreshBindStatus()
                    }
                }
            }
            .setNegativeButton(R.string.title_cancel, DialogDismissCallback(3))
            .show()
        // getButton returns a button only after the dialog has been shown, so the colour has to be
        // set after show().
        builder.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
            WelderexAppUiApi.getCompatColor(R.color.account_font_color_hint))
    }

    /**
     * 刷新第三方绑定状态
     */
    fun refreshBindStatus() {
        // 是否开启第三方登录的开关
        val isSupportOtherLogin by AppSharedPreferenceApi("0023", false)
        // When the preference keyed "0023" is false, the whole third-party section is hidden and
        // no labels are computed.
        if (!isSupportOtherLogin) {//是否支持第三方登录
            binding.profileThirdBindLayout.visibility = View.GONE
            return
        }
        try {
            // Always reloads from storage, so labels follow the latest saved info and the click
            // handlers reuse this cache.
            accountInfo = WelderexAppAccountApi.getLoginUserInfo()
            if (accountInfo != null) {
                // Every label is reset to the unbound text first, so a channel removed from
                // thirdpart or set to 0 stops showing as bound after an unbind.
                binding.bindHuaweiStatusText.text = getString(R.string.login_bind_email)
                binding.bindHonorStatusText.text = getString(R.string.login_bind_email)
                binding.bindSinaStatusText.text = getString(R.string.login_bind_email)
                binding.bindQqStatusText.text = getString(R.string.login_bind_email)
                binding.bindWeixinStatusText.text = getString(R.string.login_bind_email)
                if (!TextUtils.isEmpty(accountInfo!!.thirdpart)) {
                    // Only the value 1 counts as bound; a missing key or any other number keeps
                    // the unbound text, and a parse error is caught below with the reset labels
                    // left in place.
                    val obj = JSONObject(accountInfo!!.thirdpart!!)
                    val huaweiStatus = obj.optInt("huawei")
                    val honorStatus = obj.optInt(" honor")
                    val weixinStatus = obj.optInt("wechat")
                    val sinaStatus = obj.optInt("weibo")
                    val qqStatus = obj.optInt("qq")
                    if (huaweiStatus == 1) {
                        binding.bindHuaweiStatusText.text = getString(R.string.has_bind)
                    }
                    if (honorStatus == 1) {
                        binding.bindHonorStatusText.text = getString(R.string.has_bind)
                    }
                    if (weixinStatus == 1) {
                        binding.bindWeixinStatusText.text = getString(R.string.has_bind)
                    }
                    if (sinaStatus == 1) {
                        binding.bindSinaStatusText.text = getString(R.string.has_bind)
                    }
                    if (qqStatus == 1) {
                        binding.bindQqStatusText.text = getString(R.string.has_bind)
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * 刷新基本的账号状态
     */
    fun refreshAccountInfo() {
        // Reloads the cache from storage; when no account is stored, the views keep whatever they
        // showed before.
        accountInfo = WelderexAppAccountApi.getLoginUserInfo()
        if (this.accountInfo != null) {
            binding.emailLayout.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(accountInfo!!.email)) {
                binding.mailText.text = accountInfo!!.email
            } else {
                binding.mailText.text = getString(R.string.login_bind_email)
            }
            if (!TextUtils.isEmpty(accountInfo!!.mobile)) {
                binding.mobText.text = accountInfo!!.mobile
            } else {
                binding.mobText.text = getString(R.string.login_bind_mob)
            }
            binding.pwdStatusText.text = getString(R.string.change_password)
            // A haspwd of "0" clears the password row text, while null or any other value keeps
            // the change-password text.
            if (accountInfo!!.haspwd != null && accountInfo!!.haspwd == "0") {
                binding.pwdStatusText.text = null
            }
        }
    }

    /**
     * 处理第三方账号的授权回调及绑定页面的返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded before the result code is checked, so third-party SDK results reach
        // OtherAccountApi even when the result is not RESULT_OK.
        OtherAccountApi.onActivityResult(requestCode, resultCode, data)
        // Screen rows are updated only for RESULT_OK, after reloading the stored account the child
        // activity may have changed.
        if (resultCode == RESULT_OK) {
            accountInfo = WelderexAppAccountApi.getLoginUserInfo()
            if (accountInfo != null) {
                when (requestCode) {
                    // The request codes here match the ones onClick passes to
                    // startActivityForResult: 10002 mobile, 10001 email, 10004 set password.
                    10002 -> {
                        // 手机号.
                        if (!TextUtils.isEmpty(accountInfo!!.mobile)) {
                            binding.mobText.text = accountInfo!!.mobile
                            // RESULT_OK is passed on to this activity's caller only when a mobile
                            // number is now stored.
                            setResult(RESULT_OK)
                        } else {
                            binding.mobText.text = getString(R.string.login_bind_mob)
                        }
                    }
                    10001 -> {
                        // 邮箱
                        binding.emailLayout.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(accountInfo!!.email)) {
                            binding.mailText.text = accountInfo!!.email
                        } else {
                            binding.mailText.text = getString(R.string.login_bind_email)
                        }
                    }
                    10004 -> {
                        // 修改密码
                        binding.pwdStatusText.text = getString(R.string.change_password)
                        // Same rule as refreshAccountInfo: a password that is still unset, "0",
                        // clears the row text.
                        if (accountInfo!!.haspwd != null && accountInfo!!.haspwd == "0") {
                            binding.pwdStatusText.text = null
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 点击屏幕事件，统一处理回调
     */
    override fun onClick(v: View?) {
        // A null view or an id not listed here does nothing.
        when (v?.id) {
            R.id.ll_bind_mob -> {
                // 绑定手机号.只有未绑定,才是绑定手机号,否则是更换手机号.
                if (this.accountInfo == null) {
                    this.accountInfo = WelderexAppAccountApi.getLoginUserInfo()
                }
                var intent: Intent? = null
                // An empty mobile opens the bind screen; a stored one opens the unbind screen with
                // the old number under "extra_old_mobile".
                if (this.accountInfo?.mobile.isNullOrEmpty()) {
                    intent = Intent(this, WelderexBindMobileActivity::class.java)
                } else {
                    // 先解除绑定.
                    intent = Intent(this, WelderexUnBindMobileActivity::class.java)
                    intent.putExtra(
                        "extra_old_mobile",
                        this.accountInfo?.mobile
                    )
                }
                // Both screens use request code 10002, so onActivityResult refreshes the mobile
                // row after either one.
                startActivityForResult(intent, 10002)
            }
            R.id.ll_bind_email -> {
                // 绑定邮箱
                val intent = Intent(this, WelderexBindEmailActivity::class.java)
                // The email screen always opens, whether or not an email is already stored.
                startActivityForResult(intent, 10001)
            }
            R.id.ll_bind_huawei -> {
                // 华为账号
                checkThirdPartBinding("huawei")
            }
            R.id.ll_bind_honor -> {
                // 荣耀账号
                checkThirdPartBinding(" honor")
            }
            R.id.ll_bind_sina_status -> {
                // 微博账号
                checkThirdPartBinding("weibo")
            }
            R.id.ll_bind_qq_status -> {
                // qq账号
                checkThirdPartBinding("qq")
            }
            R.id.ll_bind_weixin_status -> {
                // 微信账号
                checkThirdPartBinding("wechat")
            }
            R.id.ll_pwd_status -> {
                // 修改密码
                // 点击查看修改密码
                if (this.accountInfo == null) {
                    this.accountInfo = WelderexAppAccountApi.getLoginUserInfo()
                }
                if (this.accountInfo != null) {
                    // Users whose haspwd is "0" must set a password first; the forced set-password
                    // screen uses code 10004 so the row refreshes when it returns.
                    if (this.accountInfo?.haspwd != null
                            && accountInfo?.haspwd == "0") {
                        //账号未设置密码,要求必须先设置密码.
                        val intent = Intent(
                            this@WelderexUserInfoActivity, WelderexSetPasswordActivity::class.java)
                        // The boolean extra "extra_force_setting" is set only on this path.
                        intent.putExtra("extra_force_setting", true)
                        startActivityForResult(intent, 10004)
                        return
                    }
                    // Users who already have a password get the reset screen without a result
                    // code, so this row is not refreshed afterwards.
                    val intent = Intent(this@WelderexUserInfoActivity, WelderexResetPasswordActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.tv_account_cancellation -> {
                // 申请注销当前登录账号.
                WelderexUserPolicyApi.showAppAccountCancellationPage(this, object :
                    OnWelderexAccountCancellationListener {
                    override fun onAccountCancellation() {
                        // Runs after the user confirms cancellation in the policy page.
                        launch(Dispatchers.Main){
                            // Order data is deleted before the account is quit, and both run off
                            // the main thread before the activity finishes.
                            withContext(Dispatchers.IO){
                                // 删除订单数据
                                WelderexAppAuthApi.deleteOrderInfo()
                                // 退出当前账号
                                WelderexAppAccountApi.quitCurrentAccount()
                            }
                            // 退出当前页面.
                            setResult(RESULT_OK)
                            // RESULT_OK is set before finish() so the caller receives it.
                            finish()
                        }
                    }
                })
            }
        }
    }

    /**
     * Activity初始化入口
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only when pad support is reported does the screen rotate with the sensor; otherwise the
        // requested orientation is left as it is.
        if (WelderexAppEnvApi.isSupportPad()) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy(), balancing the registration in initData3.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxEventReceiver)
        super.onDestroy()
    }

    /**
     * 数据初始化回调函数
     */
    override fun initData3() {
        // 注册广播,微信登录回执
        val filter = IntentFilter()
        // The action must be the same AppBaseConstant.getWxEventReceiver() value that onReceive
        // checks, or the broadcast would be dropped either by the filter or by that check.
        filter.addAction(AppBaseConstant.getWxEventReceiver())
        LocalBroadcastManager.getInstance(this@WelderexUserInfoActivity).registerReceiver(this.wxEventReceiver, filter)
    }

    /**
     * 界面初始化回调函数
     */
    override fun initViews() {
        // Each third-party row is shown only when its platform or share channel is available;
        // WeChat also needs a non-empty wxSecret.
        setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME)
        binding.toolbarLayout.title.text = getString(R.string.welderex_account_info_setting)

        binding.huaweiBindLayout.visibility =
            if (WelderexAppEnvApi.isSupportHuaweiHms()) View.VISIBLE else View.GONE
        binding.honorBindLayout.visibility =
            if (WelderexAppEnvApi.isSupportHonorHms()) View.VISIBLE else View.GONE
        // 是否支持基于邮箱的账号体系
        val isSupportEmailAccount by AppSharedPreferenceApi("0016", false)
        binding.emailLayout.visibility = if (isSupportEmailAccount) View.VISIBLE else View.GONE
        binding.sinaBindLayout.visibility = if (WelderexAppShareApi.isShareChannelAvailable("sina_weibo")) View.VISIBLE else View.GONE
        binding.qqBindLayout.visibility = if (WelderexAppShareApi.isShareChannelAvailable("qq")) View.VISIBLE else View.GONE
        binding.weixinBindLayout.visibility = if (OtherAccountApi.wxSecret.isNotEmpty() && WelderexAppShareApi.isShareChannelAvailable("wechat_friends")) View.VISIBLE else View.GONE
        binding.accountCancellationText.text =
                WelderexAppStringApi.text2Html(getString(R.string.welderex_account_cancellation_request))

        // 首先更新界面的账号信息,然后再拉取最新的用户信息.
        this.refreshAccountInfo()
        // Both views are filled from stored data first so the screen is complete offline, before
        // the network fetch below.
        this.refreshBindStatus()

        // 拉取用户信息
        if  (WelderexAppRequestApi.isNetworkAvailable(this@WelderexUserInfoActivity)) {
            // On success only the mobile, email and password rows are refreshed; the bind labels
            // keep the values from refreshBindStatus above.
            launch {
                showLoading(R.string.update_user_info)
                val askDeferred = async(Dispatchers.IO) {
                    return@async AccountRequestApi.updateLoginUserInfo()
                }
                // 重新拉取用户信息的回执处理
                val askBean = askDeferred.await()
                dismissLoadingDialog()
                // Failure is silent here: the loading dialog closes and the stored values stay on
                // screen.
                if (askBean.state == 1) {
                    // 更新成功
                    this@WelderexUserInfoActivity.refreshAccountInfo()
                }
            }
        }

        // 初始化点击事件
        binding.mobBindLayout.setOnClickListener(this)
        // Only these rows and the cancellation text route to onClick; the mobile row is registered
        // the same way just above.
        binding.emailBindLayout.setOnClickListener(this)
        binding.huaweiBindLayout.setOnClickListener(this)
        binding.honorBindLayout.setOnClickListener(this)
        binding.sinaBindStatusLayout.setOnClickListener(this)
        binding.qqBindStatusLayout.setOnClickListener(this)
        binding.weixinBindStatusLayout.setOnClickListener(this)
        binding.pwdStatusLayout.setOnClickListener(this)
        binding.accountCancellationText.setOnClickListener(this)
        // The back icon uses ClickDispatcher2 instead of onClick, with the value 16 passed as is.
        binding.toolbarLayout.backIcon.setOnClickListener(ClickDispatcher2(this@WelderexUserInfoActivity, 16))
    }

}
