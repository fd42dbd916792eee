/*
 * Runs WeChat login while a loading indicator is shown. AccountUtils is called on the IO
 * dispatcher and awaited. Back on the calling context, state 1 completes login with the result's
 * nickname and headimgurl. Any other state shows the result's msg in a snackbar.
 */
package welderex.hub

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.account.repo.network.pojo.AccountWxLoginBean
import com.welderex.account.ui.WelderexOtherLoginActivity
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 微信登录流程
 * 在 IO 线程登录后台，成功则完成登录，失败则提示
 */
suspend fun WelderexOtherLoginActivity.weixinLoginCoroutine(code: String, appId: String) {
    showLoading(R.string.loading)
    // coroutineScope suspends until the async fetch finishes, and a failure in the fetch is
    // rethrown here.
    val result: AccountWxLoginBean = coroutineScope {
        async(Dispatchers.IO) {
            // 微信登录
            val accountUtils = AccountUtils.instance
            return@async accountUtils.fetchWeixinLogin(code, appId)
        }.await()
    }
    // Both branches hide loading first, so the indicator is gone before login completes or the
    // message appears.
    if (result.state == 1) {
        hideLoading()
        WelderexOtherLoginActivity.completeLogin(
            this@weixinLoginCoroutine, 2, code, result.nickname, result.headimgurl
        )
        // 打印登陆日志
        WelderexLogApi.nLog("handlerWeixinLogin weixin login success")
    } else {
        hideLoading()
        WelderexAppUiApi.showSnackbar(window, result.msg)
    }
}
