/*
 * Runs clipboard copy-search as a started, unbound service that turns its clipboard listener on or
 * off according to a string command in the start intent. onCreate fetches the window and clipboard
 * managers, which ClipChangedListener later uses to build and attach its overlays. The overlay
 * views and the view model live in this service, so they persist across clip changes until
 * onDestroy. onDestroy detaches any attached overlays and clears the service-owned ViewModelStore.
 * Commands "1" and "4" register the listener, and "2" and "3" hide the overlays, unregister and
 * stop the service.
 */
package cn.telleto.android.digitize.service

import android.app.Service
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.repo.notify.NotificationApi
import cn.telleto.android.digitize.widgets.view.EnglishWordShowSearchView
import cn.telleto.android.digitize.widgets.view.WordShowSearchView
import com.welderex.log.api.WelderexLogApi

class ClipboardSearchService : Service() {
    companion object {
        private val tagLazy by lazy { "ClipboardSearchService" }
        fun getTag() = tagLazy
    }

    /**
     * A service has no ViewModelStore of its own, so it keeps one here, created only when
     * viewModelLazy is first read.
     */
    private val viewModelStoreLazy: Lazy<ViewModelStore> = lazy {
        ViewModelStore()
    }

    /**
     * Resolved once from the service's store, so every clip change and both overlays share the
     * same BaseViewModel instance.
     */
    val viewModelLazy: Lazy<BaseViewModel> = lazy {
        ViewModelProvider(
            viewModelStoreLazy.value,
            BaseViewModelFactory()
        ).get(BaseViewModel::class.java)
    }

    //剪贴板管理
    var clipboardManager: ClipboardManager? = null

    //窗口管理类
    var windowManager: WindowManager? = null
    /**
     * Null until ClipChangedListener first needs that overlay, and then reused for the life of the
     * service.
     */
    var wordShowView: WordShowSearchView? = null
    var englishWordShowView: EnglishWordShowSearchView? = null

    /**
     * Returning null means clients cannot bind, and the service is driven only through
     * startService intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        WelderexLogApi.error(getTag(), "onCreate()")
        // The safe casts leave a field null rather than throwing; every later use goes through a
        // safe call.
        windowManager = getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    }

    override fun onDestroy() {
        // Only attached views are removed, because WindowManager.removeView throws for a view that
        // is not attached.
        wordShowView?.takeIf { it.isAttachedToWindow }?.let { windowManager?.removeView(it) }
        englishWordShowView?.takeIf { it.isAttachedToWindow }?.let { windowManager?.removeView(it) }
        // Checking isInitialized avoids creating a store only to clear it when no clip was ever
        // shown.
        if (viewModelStoreLazy.isInitialized()) {
            viewModelStoreLazy.value.clear()
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        WelderexLogApi.error(getTag(), "onStartCommand()")
        // A sticky restart can deliver a null intent. That case registers the listener again and
        // keeps the sticky start mode.
        if (null == intent) {
            clipboardManager?.addPrimaryClipChangedListener(clipListener)
            NotificationApi.updateClipboardSearchNotification(true)
            return Service.START_STICKY
        }
        // A missing or empty command is treated as "1", so a plain start intent begins listening.
        var command = intent.getStringExtra("extra_key_command")
        if (command.isNullOrEmpty()) {
            command = "1"
        }
        // "4" is ClipBoardWebActivity's restart when it stops (ServiceUtil.sendActivityCommand).
        if ("1" == command || "4" == command) {
            //开始监听剪贴板变化
            WelderexLogApi.error(getTag(), "startClipListener")
            try {
                clipboardManager?.addPrimaryClipChangedListener(clipListener)
                NotificationApi.updateClipboardSearchNotification(true)
                return Service.START_STICKY //服务进程被删除后，会被系统自动重启
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
                // The listener may not have been added, but sticky mode is still requested.
                return Service.START_STICKY
            }
        } else if ("2" == command || "3" == command) {
            //停止监听剪贴板变化
            WelderexLogApi.error(getTag(), "stopClipListener")
            try {
                // The views are hidden before the listener is removed and the service stops. The
                // overlays are removed from the window in onDestroy.
                wordShowView?.visibility = View.GONE
                englishWordShowView?.visibility = View.GONE
                clipboardManager?.removePrimaryClipChangedListener(clipListener)
                // "3" is ClipBoardWebActivity's pause while it shows: copy-search stays switched on
                // ("075" and the notification are kept), so its "4" at stop starts listening again.
                if ("2" == command) NotificationApi.updateClipboardSearchNotification(false)
                // stopSelf leads to onDestroy, which detaches the hidden overlays.
                stopSelf()
                // Not sticky, so the system does not restart a service that was stopped on
                // purpose.
                return Service.START_NOT_STICKY
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
                return Service.START_NOT_STICKY
            }
        }
        // Any other command leaves the listener untouched and returns Service's default start
        // mode.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Declared last, yet only `this` is stored at construction; the service's fields are read
     * later, during callbacks.
     */
    private val clipListener = ClipChangedListener(this)

}
