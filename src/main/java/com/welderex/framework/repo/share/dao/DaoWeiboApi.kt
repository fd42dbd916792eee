/*
 * Shares text, an image or a web link to Weibo through the Weibo SDK. Each share method checks, in
 * order, that Weibo is installed, that AppResourceBuilder yields an SDK handle and that its
 * required content is non-empty; it shows a toast and returns at the first failure. It then builds
 * a fresh WeiboMultiMessage and, when the activity is an AppDispatcherActivity, installs a result
 * hook before calling shareMessage. That hook passes the returned intent to doResultIntent with
 * the shared weiboShareCallback, which shows a toast for the outcome and recycles pendingBitmap.
 */
package com.welderex.framework.repo.share.dao

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.share.impl.AppShareImpl
import com.welderex.log.api.WelderexLogApi
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.share.WbShareCallback

/**
 * 每一次发送新浪微博都重新实例化一个 WeiboMultiMessage 对象
 */
internal object DaoWeiboApi : AppShareImpl {
    internal val TAG by lazy { "DaoWeiboApi" }

    /**
     * One callback instance serves all three share methods. Each of its outcomes logs, shows a
     * matching toast and passes pendingBitmap to recycleBitmap, so that bitmap is handed off for
     * release whether the share succeeds, fails or is cancelled.
     */
    private val weiboShareCallback = object : WbShareCallback {
        override fun onComplete() {
            WelderexLogApi.error(TAG, "onComplete()")

            with(WelderexAppUiApi) {
                showToast(R.string.hub_share_success)
                recycleBitmap(pendingBitmap)
            }
        }

        override fun onError(error: UiError?) {
            WelderexLogApi.error(TAG, "onError() errorCode=${error?.errorCode} errorMessage=${error?.errorMessage}")

            with(WelderexAppUiApi) {
                showToast(R.string.hub_share_error)
                recycleBitmap(pendingBitmap)
            }
        }

        override fun onCancel() {
            WelderexLogApi.error(TAG, "onCancel()")

            with(WelderexAppUiApi) {
                showToast(R.string.hub_share_cancle)
                recycleBitmap(pendingBitmap)
            }
        }
    }

    /**
     * This is the bitmap handed to recycleBitmap once Weibo reports a result. Within this object
     * it is read only by weiboShareCallback; none of the share methods here assign it.
     */
    internal var pendingBitmap: Bitmap? = null

    fun shareText(activity: Activity, text: String) {
        if(!WelderexAppShareApi.isWeiboInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_sina_weibo_not_install)
            return
        }

        val weiboAPI = AppResourceBuilder.initWeiboApi() ?: run {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }

        if(text.isEmpty()) {
            WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
            return
        }
        val message = WeiboMultiMessage()
        val textObj = TextObject()
        textObj.text = text
        message.textObject = textObj

        // The hook is stored before shareMessage runs, so it is in place when the Weibo client
        // returns a result. An activity of another type still shares, but this code never routes
        // its result to weiboShareCallback, so no outcome toast is shown.
        if (activity is AppDispatcherActivity) {
            activity.secondActivityResultCallback = { _, _, intent -> // 将 onActivityResult 的结果交给微博 SDK 处理
                weiboAPI.doResultIntent(intent, weiboShareCallback)
            }
        } else {
            WelderexLogApi.eLog("$TAG->shareText() failed " + "context($activity) must be AppDispatcherActivity!")
        }
        // shareMessage passes control to the Weibo client. The outcome is reported later through
        // the hook set above.
        weiboAPI.shareMessage(activity, message, true)
    }

    fun shareImage(activity: Activity, bmp: Bitmap?) {
        if(!WelderexAppShareApi.isWeiboInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_sina_weibo_not_install)
            return
        }

        val weiboAPI = AppResourceBuilder.initWeiboApi() ?: run {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }
        if(bmp == null) {
            WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
            return
        }
        val message = WeiboMultiMessage()
        val imageObj = ImageObject()
        // The same ImageObject is set as both the message's imageObject and its mediaObject.
        imageObj.setImageData(bmp)
        message.imageObject = imageObj
        message.mediaObject = imageObj
        if (activity is AppDispatcherActivity) {
            activity.secondActivityResultCallback = { _, _, intent -> // 将 onActivityResult 的结果交给微博 SDK 处理
                weiboAPI.doResultIntent(intent, weiboShareCallback)
            }
        } else {
            WelderexLogApi.eLog("$TAG->shareText() failed " + "context($activity) must be AppDispatcherActivity!")
        }
        weiboAPI.shareMessage(activity, message, true)
    }

    fun shareWebPage(activity: Activity, title: String, actionUrl: String, defaultText: String, bitmap: Bitmap?) {
        if(!WelderexAppShareApi.isWeiboInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_sina_weibo_not_install)
            return
        }

        val weiboAPI = AppResourceBuilder.initWeiboApi() ?: run {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }
        // For a web page the required field is actionUrl. An empty title is still shared.
        if(actionUrl.isEmpty()) {
            WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
            return
        }
        val msg = WeiboMultiMessage()
        val webPage = WebpageObject()
        // The device UUID from WelderexAppEnvApi is used as the page's identify value. The
        // description is always empty, and the caller's text goes into defaultText instead.
        webPage.identify = WelderexAppEnvApi.getWelderexDeviceUUID()
        webPage.title = title
        webPage.description = ""
        // A null bitmap falls back to the drawable whose resource id is stored in shared
        // preferences, defaulting to 0. Whichever bitmap is chosen is then compressed to PNG bytes
        // for thumbData.
        val thumbBitmap = bitmap ?: run {
            val logoResId: Int by AppSharedPreferenceApi("0024", 0)
            BitmapFactory.decodeResource(AppBaseApplication.instance.resources, logoResId)
        }
        webPage.thumbData = WelderexAppFileApi.getBitmapBytes(thumbBitmap, Bitmap.CompressFormat.PNG, true)
        webPage.actionUrl = actionUrl
        webPage.defaultText = defaultText
        msg.mediaObject = webPage

        if (activity is AppDispatcherActivity) {
            // Each call replaces the hook with a new lambda bound to this call's weiboAPI. Only
            // the SDK handle of the most recent share therefore processes the returned intent.
            activity.secondActivityResultCallback = { _, _, intent ->
                weiboAPI.doResultIntent(intent, weiboShareCallback)
            }
        } else {
            WelderexLogApi.eLog("$TAG->shareText() failed " + "context($activity) must be AppDispatcherActivity!")
        }
        weiboAPI.shareMessage(activity, msg, true)
    }
}
