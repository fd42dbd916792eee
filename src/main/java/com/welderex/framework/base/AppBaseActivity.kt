package com.welderex.framework.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welderex.framework.R
import com.welderex.framework.constant.AppBaseConstant
import com.welderex.framework.ui.dialog.BaseLoadingDialog
import com.welderex.log.api.WelderexLogApi

/**
 * desc   : App基础Activity类，提供基础通用能力
 */
abstract class AppBaseActivity : AppDispatcherActivity() {
    /**
     * 主题样式
     */
    enum class ThemeStyle {
        STYLE_LIGHT_THEME,//白色主题
        STYLE_DARK_THEME,//黑色主题
        STYLE_COMPOSE //Jetpack/Compose支持
    }

    private var loadingDialog: BaseLoadingDialog? = null
    var lightStatusBar: Boolean = false
    var supportViewBinding = false // 是否支持ViewBinding
    @set:JvmName("themeStyle") var themeStyle = ThemeStyle.STYLE_LIGHT_THEME // 白色主题

    fun setThemeStyle(style: ThemeStyle) {
        themeStyle = style
    }

    /**
     * 显示一个加载转圈圈弹窗
     */
    fun showLoading(@StringRes messageId: Int): BaseLoadingDialog? {
        return if (messageId > 0) showLoadingDialog(getString(messageId), true) else null
    }

    /**
     * 显示一个加载转圈圈弹窗
     */
    fun showLoadingDialog(msg: String, cancelable: Boolean): BaseLoadingDialog? {
        if (msg.isNotEmpty()) {
            dismissLoadingDialog()
            if (loadingDialog == null) {
                loadingDialog =
                    BaseLoadingDialog(this, R.style.com_welderex_hub_dialog_loading, cancelable, msg)
            } else {
                loadingDialog!!.updateMessage(msg)
            }
            loadingDialog?.show()
            return loadingDialog
        }
        return null
    }

    fun showLoading(msg: String, cancelable: Boolean): BaseLoadingDialog? = showLoadingDialog(msg, cancelable)

    fun dismissLoading() = dismissLoadingDialog()

    /**
     * 隐藏一个加载转圈圈弹窗
     */
    fun dismissLoadingDialog() {
        try {
            if (null != loadingDialog) {
                loadingDialog!!.dismiss()
            }
        } catch (t: Exception) {
            WelderexLogApi.exception(getLogTag(), t)
            loadingDialog = null
        }
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    abstract fun initViews()
    abstract fun initData3()

    final override fun attachBaseContext(newBase: Context?) {
        try {
            // 避免App受系统字体大小影响
            val resMetrics = newBase?.resources?.displayMetrics
            val newConfig = Configuration()
            newConfig.setToDefaults() //Set to system default
            if (resMetrics != null) {
                newConfig.densityDpi = resMetrics.densityDpi
            }
            super.attachBaseContext(newBase?.createConfigurationContext(newConfig))
        } catch (t: Exception) {
            WelderexLogApi.exception(getLogTag(), t)
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WelderexLogApi.debug(getLogTag(), "isSupportViewBinding=$supportViewBinding")
        if (supportViewBinding) return
        val layoutId = getLayoutId()
        if (layoutId > 0) {
            setContentView(layoutId)
            initViews()//初始化视图，不要调用太多耗时操作
            initData3()
        }
    }

    private val authStateListeners = ArrayList<() -> Unit>()
    private var authStateReceiver: BroadcastReceiver? = null

    /**
     * listener runs each time the server confirms the user's auth again (after a purchase or a
     * login), until the activity is destroyed.
     */
    fun addAuthStateListener(listener: () -> Unit) {
        authStateListeners.add(listener)
        if (authStateReceiver == null) {
            authStateReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    authStateListeners.toList().forEach { it() }
                }
            }
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(authStateReceiver!!, IntentFilter(AppBaseConstant.getAuthStatusReceiver()))
        }
    }

    /** Like [addAuthStateListener]; the listener gets true, the state being "auth confirmed". */
    fun addStateListener(listener: (Boolean) -> Unit) = addAuthStateListener { listener(true) }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog = null
        authStateReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        authStateReceiver = null
        authStateListeners.clear()
    }

    override fun onPause() {
        super.onPause()
        dismissLoadingDialog()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (themeStyle == ThemeStyle.STYLE_COMPOSE) return
            var statusBarColor = 0
            if (lightStatusBar) {
                statusBarColor = statusBarColor or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //M支持系统字体进度条配色(黑色主题)
                if (themeStyle == ThemeStyle.STYLE_LIGHT_THEME) {
                    statusBarColor = statusBarColor or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
            window.decorView.systemUiVisibility = statusBarColor
        }
    }

    fun getLogTag() = TAG

    fun finishActivity() {
        super.finish()
    }
}
