/*
 * Connects a book-activation web page to native account handling: the page calls changeUser and
 * activateSucc, and native code pushes state back through noGenuine and showUser via callJsMethod.
 * changeUser signs the current account out and re-authorizes on the activity's lifecycle scope,
 * then refreshes the page's user before opening the account module. Each of these four methods
 * catches its own exceptions, so none reaches the WebView bridge.
 */
package cn.telleto.android.digitize.repo.web.js

import android.webkit.JavascriptInterface

import androidx.lifecycle.lifecycleScope

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.camera.vm.BookActivateWebViewModel
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds on BaseJsInterface, which supplies the context, webView and callJsMethod used here.
 */
class BookActivateJsInterface @JvmOverloads constructor(
    context: BaseActivity?, viewModel: BookActivateWebViewModel
) : BaseJsInterface(context) {
    var onSwitchAppListener: OnSwitchAppListener? = null

    companion object {
        private val TAG by lazy { "BookActivateJsInterface" }
    }

    @JavascriptInterface
    fun changeUser(cdata: String) {
        WelderexLogApi.error(TAG, "changeUser: $cdata")
        // This only covers synchronous failures; errors inside the launched coroutine surface
        // later and are handled by the inner catch.
        try {
            val isLogin = WelderexAppAccountApi.isLogin()
            // With a null context nothing happens, and the account module is not opened.
            context?.let {
                WelderexLogApi.uLog("changeUser() cdata=$cdata isLogin=$isLogin")
                if (isLogin) {
                    // Log out the current account and re-authorize before opening the account module
                    it.lifecycleScope.launch(Dispatchers.Main) {
                        it.showLoadingDialog(" ", false)
                        try {
                            // Both blocking account calls run on IO so the main thread stays free,
                            // and sign-out always comes before re-authorization.
                            withContext(Dispatchers.IO) {
                                WelderexAppAccountApi.quitCurrentAccount()

                                WelderexAppRequestApi.auth()
                            }
                        } catch (e: Throwable) {
                            // Cancellation is rethrown so a destroyed activity stops the coroutine
                            // instead of going on to open the account module.
                            if (e is CancellationException) throw e
                            // A failed sign-out or re-authorization is logged and the account
                            // module still opens.
                            WelderexLogApi.exception(TAG, e)
                        }
                        // Back on Main after IO completes, so the page reflects the account state
                        // after sign-out and re-authorization.
                        showUser()
                        it.dismissLoadingDialog()
                        BaseApplication.instance.openAccountModule(it, null, null, null)
                    }
                } else {
                    // Logged out: the module opens at once, with no loading dialog or
                    // re-authorization.
                    BaseApplication.instance.openAccountModule(it, null, null, null)
                }
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    @JavascriptInterface
    fun activateSucc(cdata: String) {
        WelderexLogApi.error(TAG, "activateSucc: $cdata")
        try {
            // The dialog is shown before auth, so a failing auth still leaves the dialog
            // displayed.
            DialogFactory.showBookScanActivateDialog(context, true)
            WelderexAppRequestApi.auth()

        } catch (e: Throwable) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    /**
     * Without the JavascriptInterface annotation this is callable only from native code; it calls
     * the page's noGenuine with no arguments.
     */
    fun noGenuine() {
        try {
            this.callJsMethod("noGenuine")
        } catch (e: Throwable) {
            // failures are ignored
        }
    }

    interface OnSwitchAppListener {
        fun onSwitch(dtype: String, durl: String, scheme: String)
    }

    /**
     * Logged in with a username gives showUser('name'), logged out gives showUser(''), and logged
     * in with no user info or username sends nothing.
     */
    fun showUser() {
        try {
            val isLogin = WelderexAppAccountApi.isLogin()
            WelderexLogApi.debug(TAG, "showUser() isLogin=$isLogin")
            if (isLogin) {
                val loginUser = WelderexAppAccountApi.getLoginUserInfo()
                loginUser?.username?.let { name ->
                    // escape the name so it stays a single JS string literal
                    val escapedName = name.replace("\\", "\\\\").replace("'", "\\'")
                    // Backslashes are doubled before quotes are escaped, so a\b'c becomes
                    // 'a\\b\'c' and the added quote escape is not doubled again.
                    this.callJsMethod("showUser", "'$escapedName'")
                }
            } else {
                this.callJsMethod("showUser", "''")
            }
        } catch (e: Throwable) {
            // failures are ignored
        }
    }

    override fun release() {
        webView?.release()
    }

}
